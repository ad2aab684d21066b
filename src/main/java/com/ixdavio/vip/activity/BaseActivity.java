/*
 * Serves as the base for the app's screens: it places each subclass layout inside a shared frame
 * that supplies a custom title bar and a content slot. onCreate registers the activity with
 * AppManager, creates a NoHttp request queue for this activity, looks up the title-bar views,
 * locks portrait mode, hides the keyboard and joins EventBus when the class carries @BindEventBus.
 * Subclasses fill in initView, which runs on every onStart, and initData, which runs on every
 * onResume, so both run again each time the screen returns. Network calls go through requestData,
 * which tags each request with this instance's sign so that onDestroy can cancel them. The
 * progress helpers keep at most one loading dialog in the progressDialog field.
 */
package com.ixdavio.vip.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.magicwindow.Session;

import com.ixdavio.vip.R;
import com.ixdavio.vip.customviews.dialog.CustomProgressDialog;
import com.ixdavio.vip.eventBus.BindEventBus;
import com.ixdavio.vip.utils.AppManager;
import com.ixdavio.vip.utils.HttpsTrustUtil;
import com.ixdavio.vip.utils.StringUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate and stopped in onDestroy, so requests can be queued only between those
     * two calls.
     */
    public RequestQueue requestQueue;// 请求队列
    private TextView titlebar_title;
    /**
     * Only the layout-ID setContentView fills this; the View overload leaves it null, which is why
     * onDestroy checks it.
     */
    private Unbinder butterKnifeBind;//解决ButterKiner的问题
    private RelativeLayout titlebar_back;
    private TextView titlebar_rightTv;
    private RelativeLayout rightTvRelative;//右边文字的找边界
    private RelativeLayout rightTvRelative02;//出口单监测右边文字里面（筛选）布局
    private TextView titlebar_right02Tv;
    private RelativeLayout titlebarRe;
    private FrameLayout base_frameLayout;
    private CustomProgressDialog progressDialog;//加载框
    private ImageView titlebar_rightBtn;//标题栏右边插入图标
    private RelativeLayout titleBar_rightImgRela;//标题栏右边图片布局
    private EditText searchEt;//搜索框
    /**
     * A separate object for each activity instance, used as the cancel sign so cancelBySign
     * reaches only this activity's requests.
     */
    private Object sign = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMyContext() is called while the subclass is still inside super.onCreate, so an
        // override must not depend on state the subclass sets later in its own onCreate.
        AppManager.getInstance().addActivity(getMyContext());
        // super.setContentView skips the override below, which would otherwise use
        // base_frameLayout before init() has looked it up.
        super.setContentView(R.layout.activity_base);
        // 创建请求队列
        requestQueue = NoHttp.newRequestQueue();
        // Has to follow the base layout inflation, or every findViewById in init() returns null.
        init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The check is made on the runtime subclass; EventBus rejects a subscriber class that has
        // no @Subscribe methods, so annotate only classes that declare some.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(getMyContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not once, so initView must cope with being called again when the
        // activity comes back from the background.
        initView();
    }

    @Override
    protected void onPause() {
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
        // Called after super.onResume on every resume, so any requests initData sends are sent
        // again each time the screen becomes visible.
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(getMyContext());
        if (butterKnifeBind != null) {
            butterKnifeBind.unbind();
        }
        // Cancels only requests tagged with sign by requestData; stop then shuts down this
        // activity's queue.
        requestQueue.cancelBySign(sign);
        requestQueue.stop();
        // Uses the same annotation test as onCreate, so unregistering matches registering.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(getMyContext());
        }
        super.onDestroy();
    }

    //初始化方法
    private void init() {
        titlebarRe = (RelativeLayout) findViewById(R.id.customTitlebar);
        searchEt = (EditText) findViewById(R.id.titleBar_searchEtId);
        titlebar_back = (RelativeLayout) findViewById(R.id.titleBar_leftId);
        titlebar_title = (TextView) findViewById(R.id.titleBar_titleId);
        titlebar_rightTv = (TextView) findViewById(R.id.titleBar_rightTvId);
        titlebar_right02Tv = (TextView) findViewById(R.id.titleBar_right02TvId);
        base_frameLayout = (FrameLayout) findViewById(R.id.base_framelayoutId);
        titlebar_rightBtn = (ImageView) findViewById(R.id.titleBar_rightBtnId);
        rightTvRelative = (RelativeLayout) findViewById(R.id.titleBar_rightTvRelativeId);
        rightTvRelative02 = (RelativeLayout) findViewById(R.id.titleBar_rightTvRelative02Id);
        titleBar_rightImgRela = (RelativeLayout) findViewById(R.id.titleBar_rightImgRelativeId);
    }

    /**
     * 判断是否设置过搜索框的hint，如果有设置过，那么就给hint
     *
     * @param hintMsg 设置的搜索框内显示的文字
     */
    public void setSearchHint(String hintMsg) {
        // A hint that StringUtils.isEmpty reports as empty leaves the current hint unchanged.
        if (!StringUtils.isEmpty(hintMsg)) {
            searchEt.setHint(hintMsg);
        }
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent-status bit and AND with its complement clears it; the other
            // window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Default handler only shows a toast; subclasses override it to act on the view.
     */
    protected void onForward(View view) {
        Toast.makeText(this, "点击了详情", Toast.LENGTH_SHORT).show();
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Must return the activity itself, because it is used for AppManager, EventBus, ButterKnife
     * binding and the dialogs' context.
     */
    protected abstract Activity getMyContext();

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the custom title-bar text view instead of the window title, so it works only
        // after onCreate has run init().
        titlebar_title.setText(title);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // 之所以不设置填充方式为LayoutParams.MATCH_PARENT，
        // 是不知道父组件framelayout的填充布局方式，同样保证任意填充方式，子组件的填充宽高与父组件一致
        base_frameLayout.removeAllViews();
        // Inflating with base_frameLayout as the root attaches the layout at once, and
        // removeAllViews first means a second call replaces the content instead of stacking it.
        View.inflate(this, layoutResID, base_frameLayout);
        // Binding after inflation lets ButterKnife find views in the new content as well as in the
        // title bar, since it binds against the whole activity.
        butterKnifeBind = ButterKnife.bind(getMyContext());
        // Calls the content-changed hook, as the framework's own setContentView does.
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // This overload binds nothing with ButterKnife; subclasses that use it look up their views
        // themselves.
        base_frameLayout.removeAllViews();
        base_frameLayout.addView(view, params);
        onContentChanged();
    }

    protected void showTitleBar(boolean hasTitleBar) {
        if (hasTitleBar) {
            titlebarRe.setVisibility(View.VISIBLE);
        } else {
            titlebarRe.setVisibility(View.GONE);
        }
    }

    protected void showTitleCenterTv(boolean hasCenterTitleBar) {
        if (titlebar_title != null) {
            if (hasCenterTitleBar) {
                titlebar_title.setVisibility(View.VISIBLE);
            } else {
                titlebar_title.setVisibility(View.GONE);
            }
        }
    }

    protected void showTitleRightTv(boolean hasRightTv) {
        if (rightTvRelative != null) {
            if (hasRightTv) {
                rightTvRelative.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the right-hand area's space, so the other
                // title-bar items do not move.
                rightTvRelative.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 控制出口单检测里面的控制墙的显示
     *
     * @param hasRightTv
     */
    protected void showTitleRight02Tv(boolean hasRightTv) {
        if (rightTvRelative != null) {
            if (hasRightTv) {
                rightTvRelative02.setVisibility(View.VISIBLE);
            } else {
                rightTvRelative02.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void showTitleRightTv02(boolean hasRightTv02) {
        if (titlebar_rightTv != null) {
            if (hasRightTv02) {
                titlebar_rightTv.setVisibility(View.VISIBLE);
            } else {
                titlebar_rightTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No null check, so this is valid only after onCreate has run init().
     */
    protected void setTitlebarRightBtn(int id) {
        titlebar_rightBtn.setImageResource(id);
    }

    protected void showTitlebarRightBtn(boolean has) {
        if (titlebar_rightBtn != null) {
            if (has) {
                titlebar_rightBtn.setVisibility(View.VISIBLE);
            } else {
                titlebar_rightBtn.setVisibility(View.GONE);
            }
        }
    }

    protected void showTitleRightImgRelative(boolean has) {
        if (titleBar_rightImgRela != null) {
            if (has) {
                titleBar_rightImgRela.setVisibility(View.VISIBLE);
            } else {
                titleBar_rightImgRela.setVisibility(View.GONE);
            }
        }
    }

    protected void setTitleRightText(String text) {
        titlebar_rightTv.setText(text);
    }

    protected void setTitleRight02Text(String text) {
        titlebar_right02Tv.setText(text);
    }

    /**
     * 开启加载弹出框
     *
     * @param text
     */
    public void showProgress(String text) {
        // The old dialog is cancelled before a new one is made, so one dialog at most is open; a
        // null text becomes the string "null" through the + "" concatenation.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(getMyContext(), text + "");
        progressDialog.show();
    }

    /**
     * 点击外部区域不消失
     *
     * @param text
     */
    public void showUnTouchOutsideProgress(String text) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(getMyContext(), text + "");
        // Touches outside no longer close the dialog, but the back key still can.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void showUnCancelProgress(String text) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(getMyContext(), text + "");
        // setCancelable(false) blocks both the back key and outside touches, so only
        // dismissProgressDia or dismissProgressDiaDelay closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 关闭加载弹出框
     * 延迟100毫秒
     */
    public void dismissProgressDia() {
        // The Handler is tied to the calling thread's Looper, so call this from the main thread;
        // the field is read when the message runs, so a dialog opened within the 100 ms is the one
        // that gets dismissed.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * 关闭加载弹出框
     * 延迟500毫秒
     */
    public void dismissProgressDiaDelay() {
        // Works like dismissProgressDia but waits 500 ms before checking and dismissing the
        // current dialog.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }.sendEmptyMessageDelayed(0, 500);
    }


    /**
     * Finishes this activity when it receives an intent whose action is "exit_app".
     */
    class MyQuitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("exit_app")) {
                finish();
            }
        }
    }

    protected <T> void requestData(int what, Request<T> request, OnResponseListener<T> httpListener) {
        // The what value is passed to the queue unchanged, so one listener can tell several
        // concurrent requests apart.
        request.setCancelSign(sign);
        //因为https的证书原因，如果不设置的话那么https请求就会失败
        if (request.url().startsWith("https:")) {
            // Only URLs that start with "https:" get the socket factory and hostname verifier from
            // HttpsTrustUtil; http requests go through unchanged.
            request.setSSLSocketFactory(HttpsTrustUtil.getSSLSocketFactory());
            request.setHostnameVerifier(new HttpsTrustUtil.MyHostnameVerifier());
        }
        requestQueue.add(what, request, httpListener);
    }

    /**
     * 统一的请求
     *
     * @param request
     * @param httpListener
     * @param <T>
     */
    public <T> void requestData(Request<T> request, OnResponseListener<T> httpListener) {
        request.setCancelSign(sign);
        //因为https的证书原因，如果不设置的话那么https请求就会失败
        if (request.url().startsWith("https:")) {
            request.setSSLSocketFactory(HttpsTrustUtil.getSSLSocketFactory());
            request.setHostnameVerifier(new HttpsTrustUtil.MyHostnameVerifier());
        }
        // Every request sent this way uses what = 0; use the overload above when one listener
        // handles several requests.
        requestQueue.add(0, request, httpListener);
    }
}
