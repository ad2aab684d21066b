/*
 * Requests Android runtime permissions for an activity and reports the outcome by reflectively
 * calling a public no-argument method on that activity. The method must carry PermissionAgree,
 * PermissionRefuse or PermissionNoAsk with a value equal to the request code. A caller chains
 * init, request and excute; excute either reports agreement at once or passes the denied subset to
 * the system dialog. The activity must forward its own onRequestPermissionsResult to the static
 * method here, which classifies the answer; callbacks are matched only by request code.
 */
package cn.peldetec.permissionhelper.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.peldetec.permissionhelper.anotation.PermissionAgree;
import cn.peldetec.permissionhelper.anotation.PermissionNoAsk;
import cn.peldetec.permissionhelper.anotation.PermissionRefuse;

/**
 * 运行时权限申请：结果交给activity中注解了同一请求码的方法
 * (@PermissionAgree / @PermissionRefuse / @PermissionNoAsk)。
 * 用法：init(activity).request(code, permissions...).excute()，
 * 并在activity的onRequestPermissionsResult中调用onRequestPermissionsResult。
 */
public class PermissionHelper {
    private Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper init(Activity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * Must run before excute; otherwise permissions is still null and the loop there fails.
     */
    public PermissionHelper request(int requestCode, String... permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        return this;
    }

    /**
     * 已全部授予时直接回调@PermissionAgree，否则向系统申请未授予的权限
     */
    public void excute() {
        // Only permissions not yet granted are requested; asking for camera and storage with
        // camera already granted sends only storage to the system.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // With nothing left to ask, the agree callback runs synchronously and no system dialog or
        // result callback follows.
        if (denied.isEmpty()) {
            invoke(activity, PermissionAgree.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * 全部同意回调@PermissionAgree；有被拒绝且不再询问的回调@PermissionNoAsk(没有则@PermissionRefuse)；否则@PermissionRefuse
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, counts as not granted and, with noAsk still false, leads to the refuse
        // callback.
        boolean granted = grantResults.length > 0;
        boolean noAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A denied permission whose rationale should no longer be shown is treated as
                // permanently denied; results GRANTED, DENIED with no rationale for the second
                // give granted false and noAsk true.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    noAsk = true;
                }
            }
        }
        if (granted) {
            invoke(activity, PermissionAgree.class, requestCode);
        } else if (!noAsk || !invoke(activity, PermissionNoAsk.class, requestCode)) {
            invoke(activity, PermissionRefuse.class, requestCode);
        }
    }

    /**
     * 打开本应用的系统权限设置页
     */
    public static void showPermissionEditAct(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private static boolean invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // getMethods lists only public methods, inherited ones included, so callbacks must be
        // public; the first match is called and the rest are skipped.
        for (Method method : activity.getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && requestCode == codeOf(annotation)) {
                try {
                    // Called with no arguments, so an annotated method that takes parameters makes
                    // this throw; every failure is rethrown as an unchecked exception.
                    method.invoke(activity);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    private static int codeOf(Annotation annotation) {
        if (annotation instanceof PermissionAgree) {
            return ((PermissionAgree) annotation).value();
        } else if (annotation instanceof PermissionRefuse) {
            return ((PermissionRefuse) annotation).value();
        }
        // Any annotation other than the first two is cast to PermissionNoAsk, so only the three
        // supported types may be passed in.
        return ((PermissionNoAsk) annotation).value();
    }
}
