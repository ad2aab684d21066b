/*
 * Shows a full-screen splash for 800 ms, then opens the guide screen on a first login or the main
 * screen otherwise, and finishes. It also sets up MLink deep links: a default route to
 * MainActivity, and a route named goodsisgoldenfish that opens a goods or brand page from the
 * link's type and id parameters. After the delayed switch, goRoute hands any link URI in the
 * launch intent to MLink. onNewIntent does the same for intents that arrive later. The activity
 * registers itself with AppManager on create and removes itself on destroy.
 */
package com.ixdavio.vip.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import cn.magicwindow.MLink;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.Session;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;
import com.ixdavio.vip.utils.AppManager;
import com.ixdavio.vip.utils.ToastCommonUtils;

import java.util.Map;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Bound to the thread that creates the activity; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private boolean isIntoNextActivity;
    /**
     * 启动页面过渡等待时间  0.8s
     */
    private final long WELCOME_DELAY_LENGTH = 800;
    /**
     * Read once when the delay is scheduled, so a change during the 800 ms is not seen.
     */
    private boolean isFirstLogin;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before the layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(getMyContext());
        // getLayoutId also switches the window to full screen before the layout is set.
        setContentView(getLayoutId());
        //魔窗延迟深度链接路由
        MLink.getInstance(this).deferredRouter();
        // Routes are registered before the delayed switch, which may pass the launch URI to the
        // router.
        register(this);
        enterActivity();
    }

    private void goRoute() {
        if (getIntent().getData() != null) {
            // The router gets this activity and the URI carried by the launch intent.
            MLinkAPIFactory.createAPI(WelcomeActivity.this).router(WelcomeActivity.this, getIntent().getData());
            finish();
        }  else {
            MLinkAPIFactory.createAPI(WelcomeActivity.this).checkYYB();
        }
    }

    private void register(Context context) {
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri targetUri, Context context) {
                ToastCommonUtils.showCommonToast(WelcomeActivity.this, "=registerDetault=");
                Log.i("===MW===", "register:registerDetault");

                //paramMap回传魔windows短链url中嵌入的参数键值对信息，若无自定义参数，则返回空。
                //以注册默认路由为例，跳转到MainActivity
                //MLinkIntentBuilder.buildIntent 为魔窗SDK 工具类，方便开发者实现跳转逻辑
                MLinkIntentBuilder.buildIntent(paramMap, context, MainActivity.class);
            }
        });
        //短链路径为 goodsisgoldenfish 时, 注册到该路由的跳转
        // 没有 “?” 后面的键值对参数，paramMap会返回空
        MLinkAPIFactory.createAPI(context).register("goodsisgoldenfish", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri targetUri, Context context) {
              ToastCommonUtils.showCommonToast(WelcomeActivity.this, "=register:跳转activity=");
                Log.i("===MW===", "register:跳转activity");
                // paramMap may be null, and then nothing opens.
                if (paramMap != null) {
                    String type  = paramMap.get("type");
                    String id = paramMap.get("id");
                    Log.i("===MW===", "type::"+type+"  id:"+id);
                    Intent intent = null;
                    // String.valueOf turns a missing type into the text null, which matches no
                    // case, so no screen opens and the switch does not throw. Example: type=1 and
                    // id=42 open GoodsDetailActivity with goods_id 42.
                    switch (String.valueOf(type)) {
                        case "1": // 商品
                          intent = new Intent(context, GoodsDetailActivity.class);
                          intent.putExtra("goods_id", id);
                        break;
                        case "2": //品牌馆
                          intent = new Intent(context, BrandActivity.class);
                          intent.putExtra("brand_id", id);
                        break;
                    }
                    if (intent != null) {
                        // NEW_TASK lets the start work from a context that is not an activity;
                        // CLEAR_TOP reuses a copy of the target already in the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);//跳转到商品详情页或者品牌馆页
                    }
                }
            }
        });



    }

    /**
     * 是否是app的第一次登录
     * 使用Handler的postDelayed方法，延迟后跳转到引导页或MainActivity
     */
    private void enterActivity() {
        isFirstLogin = TBBVipApp.getApp().isFirstLogin();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Marks that the switch to the next screen has happened.
                isIntoNextActivity = true;
                if (isFirstLogin){
                    intent=new Intent(WelcomeActivity.this,GuideActivity.class);
                }else {
                    intent=new Intent(WelcomeActivity.this,MainActivity.class);
                }
                startActivity(intent);
                finish();
                // The slide animation is set right after finish so that it applies to this exit.
                WelcomeActivity.this.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);

                // Link routing runs only after the next screen has been started.
                goRoute();
            }
        }, WELCOME_DELAY_LENGTH);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // setIntent stores the new intent so that later getIntent calls see its data.
        setIntent(intent);
        if (uri != null) {
            MLinkAPIFactory.createAPI(WelcomeActivity.this).router(uri);
        } else {
            MLink.getInstance(WelcomeActivity.this).checkYYB();
        }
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
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay passed opens nothing more.
        handler.removeCallbacksAndMessages(null);
        // Paired with the addActivity call in onCreate.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    protected Activity getMyContext() {
        return WelcomeActivity.this;
    }

    public int getLayoutId() {
        // Called from onCreate before setContentView, so the window flags are in place when the
        // layout is set.
        hideStatusBar();
        return R.layout.activity_welcome;
    }

    /**
     * 隐藏状态栏
     */
    private void hideStatusBar() {
        android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
        //添加以下状态，设置全局属性为全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // FLAG_FULLSCREEN is added to the fetched attributes and applied by setAttributes, while
        // the other two flags go through addFlags.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }


}
