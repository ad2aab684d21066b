/*
 * Finishes the activity when back is pressed a second time within two seconds of the first. The
 * first press shows a reused toast, sets isOnKeyBacking and posts onBackTimeRunnable on a
 * main-thread Handler. If the runnable fires first, it clears the flag and cancels the toast, so
 * the next press starts over.
 */
package com.ixdavio.vip.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * description: 双击物理按键返回键退出应用<br>
 */

public class DoubleClickExitAppUtil {
    private Activity mActivity;
    private Toast mBackToast;
    private Handler mHandler;
    private boolean isOnKeyBacking;
    /**
     * 使用示例<br>
     * 在activity中创建一个DoubleClickExitAppUtil实例如“exitApp”<br>
     * 覆写onKeyDown方法，返回执行“exitApp.onKeyDown”方法<br>
     * 覆写onBackPressed方法，super.onBackPressed();<br>
     */


    private Runnable onBackTimeRunnable = new Runnable() {

        @Override
        public void run() {
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitAppUtil(Activity activity) {
        this.mActivity = activity;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 生命周期 onKeyDown
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false, so the activity's normal key handling still applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnKeyBacking) {
                // 这里是你需要执行的关闭应用的代码
                mHandler.removeCallbacks(onBackTimeRunnable);
                if (mBackToast != null) {
                    mBackToast.cancel();
                }
                mActivity.finish();
                return true;
            } else {
                isOnKeyBacking = true;
                if (mBackToast == null) {
                    mBackToast = Toast.makeText(mActivity, "再按一次退出", Toast.LENGTH_SHORT);
                }
                mBackToast.show();
                // Example: presses at 0 s and 1.5 s finish the activity, while presses at 0 s and
                // 2.5 s only show the toast again.
                mHandler.postDelayed(onBackTimeRunnable, 2000); // 2秒
                return true;
            }
        }
        return false;
    }
}
