// Stand-in for the MagicWindow SDK's session statistics, an analytics service that is not rebuilt
// here: the calls are accepted and record nothing.
package cn.magicwindow;

import android.app.Activity;

public class Session {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
