/*
 * Configures an EditText for money-style numeric input. It registers itself as a TextWatcher on
 * construction and, once setControlDecimal(true) is set, trims digits past mDigitLength after the
 * dot. autoFillZero adds a focus listener that, when focus leaves, can round to two places and
 * pads the fraction with zeros; when tag is 1 it treats the first character as a "¥" prefix.
 * setDecimalLength should be called before input, or mDigitLength stays 0. Static helpers round
 * doubles and show or hide the soft keyboard.
 */
package com.ixdavio.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class EditTextConfig implements TextWatcher, View.OnFocusChangeListener {
    private EditText editText;
    //位数长度
    private int mDigitLength;
    //是否手动补零--走焦点监听事件
    private boolean bAutoFillZero;
    //小数点输入控制
    private boolean bControlDight;
    /**
     * When true, focus loss rounds the number half up to two decimal places before padding.
     */
    private boolean sswr = false;//是否进行四舍五入
    private boolean isClear = false;//是否每次改变清零
    /**
     * tag : 用来区分特殊功能
     */
    private int tag = 0;

    private boolean isForce = false;//是否是搜索框强制弹出软键盘

    private boolean isInput = false;

    /**
     * Only the text watcher is attached here; the focus listener comes from autoFillZero.
     */
    public EditTextConfig(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
    }

    public EditTextConfig(EditText editText, int tag) {
        this.editText = editText;
        this.tag = tag;
        this.editText.addTextChangedListener(this);
    }

    /**
     * 求商时，是否需要四舍五入
     */
    public void setSSWR(Boolean value) {
        sswr = value;
    }

    /**
     * 设置文本内容时，是否需要清零
     */
    public void setClear(Boolean value) {
        isClear = value;
    }

    public void setInput(Boolean value) {
        isInput = value;
    }

    /**
     * 是否是搜索框
     * 强制弹出键盘
     */
    public void setForce(Boolean force) {
        isForce = force;
    }

    /**
     * 设置编辑框内容的长度
     */
    public void setMaxLength(int length) {
        // Replaces any existing filters with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 控制小数位数
     */
    public void setControlDecimal(boolean value) {
        bControlDight = value;
    }

    /**
     * 编辑框保留的小数点位数
     */
    public void setDecimalLength(int length) {
        mDigitLength = length;
    }

    /**
     * 是否自动补零 走焦点监听事件
     */
    public void autoFillZero() {
        bAutoFillZero = true;
        // Takes the EditText's single focus-listener slot, replacing any listener set earlier.
        editText.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edt) {
        // Example with mDigitLength 2: "1.234" has three fraction digits, so the character at
        // index 1 + 2 + 1 is deleted, leaving "1.23". The deletion edits the Editable and calls
        // this watcher again, so the check repeats until the fraction fits. A lone leading "." is
        // removed.
        if (bControlDight) {
            String temp = edt.toString();
            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                //含有小数点
                if (posDot == 0 && temp.length() == 1) {
                    //删除小数点
                    edt.delete(0, 1);
                } else if (temp.length() - posDot - 1 > mDigitLength) {
                    //控制小数点位数
                    edt.delete(mDigitLength + 1 + posDot, mDigitLength + 2 + posDot);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (bAutoFillZero && !hasFocus) {
            // With tag 1 the first character is a prefix. It is cut off with substring(1) before
            // parsing, and "¥" is put back when the text is set.
            if (tag == 1) {
                String inputText = editText.getText().toString();
                String tempValue = "";
                // Rounds only when something follows the prefix, e.g. "¥3.456" becomes "3.46".
                if (sswr && (inputText.length() - 1) > 0) {
                    BigDecimal b = new BigDecimal("0.0");
                    if (v == null) {
                        b = new BigDecimal("0.0");
                    } else {
                        b = new BigDecimal(inputText.substring(1, inputText.length()).trim());
                    }
                    BigDecimal one = new BigDecimal("1");
                    tempValue = String.valueOf(b.divide(one, 2, BigDecimal.ROUND_HALF_UP));
                } else {
                    // When only the prefix is left, the amount is empty and is shown as "0.00".
                    if ((editText.getText().toString().length() - 1) == 0) {
                        tempValue = "0.00";
                    } else {
                        tempValue = editText.getText().toString();
                        if (!("".equals(tempValue))) {
                            tempValue = editText.getText().toString().substring(1, inputText.length());
                        }
                    }
                }

                StringBuffer sb = new StringBuffer(tempValue);
                // Padding with mDigitLength 2: "5." becomes "5.00", "5.1" becomes "5.10" and "5"
                // becomes "5.00". A longer fraction is left as it is, and an empty value gets
                // nothing.
                if (tempValue.contains(".")) {
                    if (tempValue.indexOf('.') == tempValue.length() - 1) {
                        //保留两位--x位
                        for (int i = 0; i < mDigitLength; i++) {
                            sb.append("0");
                        }
                    } else {
                        String fraction = tempValue.split("\\.")[1];
                        int fractionLength = fraction.length();
                        if (fraction.length() < mDigitLength) {
                            for (int i = fractionLength; i < mDigitLength; i++) {
                                sb.append("0");
                            }
                        }
                    }
                } else {
                    if (tempValue.length() > 0) {
                        sb.append(".");
                        for (int i = 0; i < mDigitLength; i++) {
                            sb.append("0");
                        }
                    }
                }
                // Setting the text fires afterTextChanged, so decimal control, if on, trims the
                // result again.
                editText.setText("¥" + sb.toString());
            } else {
                String inputText = "";
                // Same steps as the tag 1 branch, applied to the whole text with no prefix to
                // strip.
                if (sswr && editText.getText().toString().length() > 0) {
                    BigDecimal b = new BigDecimal("0.0");
                    if (v == null) {
                        b = new BigDecimal("0.0");
                    } else {
                        b = new BigDecimal(editText.getText().toString().trim());
                    }
                    BigDecimal one = new BigDecimal("1");
                    inputText = String.valueOf(b.divide(one, 2, BigDecimal.ROUND_HALF_UP));
                } else {
                    // Empty text becomes "0.00", which padding can lengthen, e.g. to "0.000" for
                    // three digits.
                    if (editText.getText().toString().length() == 0) {
                        inputText = "0.00";
                    } else {
                        inputText = editText.getText().toString();
                    }
                }

                StringBuffer sb = new StringBuffer(inputText);
                if (inputText.contains(".")) {
                    if (inputText.indexOf('.') == inputText.length() - 1) {
                        //保留两位--x位
                        for (int i = 0; i < mDigitLength; i++) {
                            sb.append("0");
                        }
                    } else {
                        String fraction = inputText.split("\\.")[1];
                        int fractionLength = fraction.length();
                        if (fraction.length() < mDigitLength) {
                            for (int i = fractionLength; i < mDigitLength; i++) {
                                sb.append("0");
                            }
                        }
                    }
                } else {
                    if ((inputText.length()) > 0) {
                        sb.append(".");
                        for (int i = 0; i < mDigitLength; i++) {
                            sb.append("0");
                        }
                    }
                }
                editText.setText(sb.toString());
            }

        }
        if (hasFocus && isForce) {
        }
    }

    /**
     * 除法运算 默认四舍五入转double
     */

    public static double round(Double v, int scale) {
        // A negative scale throws. Null counts as zero. Double.toString gives BigDecimal the
        // shortest decimal form, so round(2.345, 2) returns 2.35 rather than rounding the slightly
        // lower binary value.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b;
        if (v == null) {
            b = new BigDecimal("0.0");
        } else {
            b = new BigDecimal(Double.toString(v));
        }
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void openInputMethod(final EditText editText) {
        // The request runs 200 ms later on the Timer's own thread, not the UI thread, and each
        // call creates a new Timer, cancelled once its task has run so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding works through the window token of the EditText, not through the field itself.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        // Without a focused view, a new View serves as the token source, so view is never null
        // when its token is read.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 打开键盘
     */
    public static void openKeybord(EditText mEditText, Activity mContext) {
        // The window is first set to keep the keyboard visible; the keyboard is then shown and
        // force-toggled.
        mContext.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //用于弹出软键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
