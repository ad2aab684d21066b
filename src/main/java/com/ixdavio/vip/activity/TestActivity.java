/*
 * Shows a CALL_PHONE runtime-permission flow on a test screen. onCreate shows a toast saying
 * whether the permission is already granted. call routes a tap to onCall, which on Android 6.0 and
 * later either asks for the permission with request code 1 or dials at once.
 * onRequestPermissionsResult handles code 1 itself and dials only when the grant succeeds, passing
 * other codes to super. The @PermissionAgree, @PermissionRefuse and @PermissionNoAsk methods also
 * use code 1, but nothing in this class calls them.
 */
package com.ixdavio.vip.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.peldetec.permissionhelper.anotation.PermissionAgree;
import cn.peldetec.permissionhelper.anotation.PermissionNoAsk;
import cn.peldetec.permissionhelper.anotation.PermissionRefuse;
import cn.peldetec.permissionhelper.library.PermissionHelper;

import com.ixdavio.vip.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Concatenating the boolean with "" makes the toast read "true" or "false".
        Toast.makeText(this, (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) + "", Toast.LENGTH_SHORT).show();

    }


    /**
     * The public (View) signature fits an android:onClick handler.
     */
    public void call(View view) {
        onCall();
    }

    /**
     * 权限反馈回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the request code onCall passes to requestPermissions.
            case 1:
                // An interrupted request answers with empty arrays: nothing to read, nothing to dial.
                if (grantResults.length == 0) {
                    break;
                }
                Log.i("===dkslj===", "回调：" + grantResults[0] + " 0");

                // Only index 0 is checked because onCall asks for exactly one permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限被允许
                    Intent mIntent = new Intent(Intent.ACTION_CALL);
                    // The int is concatenated into the string, giving the URI "tel:10086".
                    mIntent.setData(Uri.parse("tel:" + 10086));
                    startActivity(mIntent);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Value 1 matches the request code used in onCall.
     */
    @PermissionAgree(1)
    public void agreePhonePermission() {
        Toast.makeText(this, "权限通过", Toast.LENGTH_SHORT).show();
        // ACTION_CALL throws a SecurityException if CALL_PHONE has not been granted when this
        // runs.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
        startActivity(intent);
    }

    @PermissionRefuse(1)
    public void refusePhonePermission() {
        Toast.makeText(this, "权限拒绝", Toast.LENGTH_SHORT).show();
    }

    @PermissionNoAsk(1)
    public void noAskPhonePermission() {
        Toast.makeText(this, "拒绝并不在询问", Toast.LENGTH_SHORT).show();
        PermissionHelper.showPermissionEditAct(this);
    }

    /**
     * 申请访问权限
     */
    public void onCall() {
        //6.0以前不需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the permission is granted at install time, so the else branch dials
            // with no check.
            Log.i("===dkslj===", "版本：" + Build.VERSION.SDK_INT);
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CALL_PHONE);
            Log.i("===dkslj===", "权限：" + checkCallPhonePermission + "  " + PackageManager.PERMISSION_GRANTED);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous; the user's answer arrives later in
                // onRequestPermissionsResult with code 1.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
            } else {
                Intent mIntent = new Intent(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + 10086));
                startActivity(mIntent);
            }
        } else {
            Intent mIntent = new Intent(Intent.ACTION_CALL);
            mIntent.setData(Uri.parse("tel:" + 10086));
            startActivity(mIntent);
        }

    }
}
