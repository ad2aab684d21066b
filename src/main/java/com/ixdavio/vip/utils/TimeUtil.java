/*
 * Works with second-based timestamp strings: comparing them, formatting them as dates or relative
 * times, and reading parts of the current date. Timer renders a countdown into its own TextView
 * and reposts itself every second until it reaches zero.
 */
package com.ixdavio.vip.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务器的时间都是秒级时间戳字符串
 */
public class TimeUtil {

    /**
     * 当前时间（秒）
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String getMonth() {
        // Calendar.MONTH is zero-based, so 1 is added; March gives "03".
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getDay() {
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为秒
     */
    public static long dateToSeconds(String time) {
        try {
            // Parsed in the device's default time zone; unparseable text returns 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * first 早于 second 时为true
     */
    public static boolean isBefore(String first, String second) {
        // Goes through toLong, so an empty or blank string counts as 0, and non-numeric text
        // throws NumberFormatException.
        return toLong(first) < toLong(second);
    }

    /**
     * 从start到end的秒数
     */
    public static long secondsBetween(String start, String end) {
        return toLong(end) - toLong(start);
    }

    /**
     * 秒 转为 "MM月dd日 HH:mm"
     */
    public static String formatMonthDayTime(String time) {
        // Seconds are multiplied by 1000 to get the milliseconds Date expects.
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(toLong(time) * 1000));
    }

    /**
     * 消息时间：刚刚、N分钟前、N小时前，更早的显示日期
     */
    public static String timeLogic(String time) {
        // A timestamp in the future gives a negative diff, which falls into "刚刚".
        long diff = System.currentTimeMillis() / 1000 - toLong(time);
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            // For example, a diff of 7,250 s gives 7250/3600 = "2小时前".
            return diff / 3600 + "小时前";
        }
        // Anything a day old or older shows the full date and minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(toLong(time) * 1000));
    }

    /**
     * 倒计时文字：pattern里的dd、HH、mm、ss换成剩余的天、时、分、秒，其余字符是间隔符，每秒刷新
     *
     * @param style  显示样式（这里只有文字一种）
     * @param millis 剩余毫秒
     * @param bgRes  文字背景，0为无
     */
    public static Timer getTimer(int style, Context context, long millis, String pattern, int bgRes) {
        // style is not read; the timer starts counting as soon as it is built.
        return new Timer(context, millis, pattern, bgRes);
    }

    private static long toLong(String time) {
        return StringUtils.isEmpty(time) ? 0 : Long.parseLong(time.trim());
    }

    /**
     * Owns the TextView it fills; the caller adds getmDateTv() to its layout.
     */
    public static class Timer implements Runnable {
        private final Context context;
        private final TextView mDateTv;
        private final String pattern;
        /**
         * An absolute end time keeps the countdown from drifting when a tick runs late.
         */
        private long endAt;
        private int textColor;
        private int gapColor;

        Timer(Context context, long millis, String pattern, int bgRes) {
            this.context = context;
            this.pattern = pattern;
            mDateTv = new TextView(context);
            textColor = mDateTv.getCurrentTextColor();
            // Separators start in the TextView's default color until setTimerGapColor is called.
            gapColor = textColor;
            if (bgRes != 0) {
                mDateTv.setBackgroundResource(bgRes);
            }
            endAt = System.currentTimeMillis() + millis;
            // Renders once right away and, if time is left, schedules the next tick.
            run();
        }

        public Timer setTimerTextColor(int color) {
            textColor = color;
            show();
            return this;
        }

        /**
         * @param colorRes 间隔符的颜色资源
         */
        public Timer setTimerGapColor(int colorRes) {
            // Takes a color resource id, unlike setTimerTextColor, which takes a color value.
            gapColor = context.getResources().getColor(colorRes);
            show();
            return this;
        }

        public TextView getmDateTv() {
            return mDateTv;
        }

        @Override
        public void run() {
            // Stops reposting once show() returns 0, so the last render shows all zeros.
            if (show() > 0) {
                mDateTv.postDelayed(this, 1000);
            }
        }

        private long show() {
            // Negative remaining time is clamped to 0.
            long left = Math.max(0, (endAt - System.currentTimeMillis()) / 1000);
            // Days are not wrapped: 90,061 s gives 1 day, 1 hour, 1 minute, 1 second, so
            // "dd天HH:mm:ss" renders "1天01:01:01".
            long[] values = {left / 86400, left / 3600 % 24, left / 60 % 60, left % 60};
            String[] keys = {"dd", "HH", "mm", "ss"};
            SpannableStringBuilder text = new SpannableStringBuilder();
            for (int i = 0; i < pattern.length(); ) {
                int field = -1;
                // The keys are distinct two-character codes, so at most one matches at position i.
                for (int k = 0; k < keys.length; k++) {
                    if (pattern.startsWith(keys[k], i)) {
                        field = k;
                    }
                }
                int start = text.length();
                if (field >= 0) {
                    // Days are unpadded; the other fields are padded to two digits.
                    text.append(String.format(Locale.CHINA, field == 0 ? "%d" : "%02d", values[field]));
                    i += 2;
                } else {
                    text.append(pattern.charAt(i));
                    i++;
                }
                // Each number or separator character gets its own span, so the two colors apply
                // separately.
                text.setSpan(new ForegroundColorSpan(field >= 0 ? textColor : gapColor), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mDateTv.setText(text);
            return left;
        }
    }
}
