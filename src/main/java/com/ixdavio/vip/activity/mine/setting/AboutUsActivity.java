/*
 * Shows either a web page or a static about panel, chosen in onCreate by the intent's flag extra.
 * A flag of 4 loads the given link with JavaScript on and uses the given name as the title. Any
 * other value hides the WebView, shows the info panel and prints the app name with its version.
 */
package com.ixdavio.vip.activity.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;

/**
 * 关于我们；flag为4时显示首页banner的链接页（name为标题，bannerLink为链接）
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        WebView webView = (WebView) findViewById(R.id.aboutUs_webView);
        // A missing flag reads as 0, so a plain launch gets the about panel.
        if (getIntent().getIntExtra("flag", 0) == 4) {
            setTitle(getIntent().getStringExtra("name"));
            // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getIntent().getStringExtra("bannerLink"));
        } else {
            setTitle("关于我们");
            webView.setVisibility(View.GONE);
            findViewById(R.id.aboutUs_infoLinear).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.aboutUs_versionTv)).setText(getString(R.string.app_name) + " V" + versionName());
        }
    }

    /**
     * Reads versionName from the package manager; on any exception it returns an empty string, so
     * the label ends in a bare V.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.titleBar_leftId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }
}
