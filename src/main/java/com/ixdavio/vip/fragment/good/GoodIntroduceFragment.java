/*
 * Shows one HTML section of a product detail in a web view: the description or the purchase
 * notice. newInstance stores a section flag and the detail object in the arguments, and getBundles
 * reads them back. initView binds and configures the view, and initData loads the URL that the
 * flag selects. Network images stay blocked until GoodsDetailWebViewClient sees the page finish,
 * and Mobile can resize the view to the height of its content.
 */
package com.ixdavio.vip.fragment.good;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavio.vip.R;
import com.ixdavio.vip.customviews.views.ItemWebView;
import com.ixdavio.vip.entity.good.GoodDetailEntity;
import com.ixdavio.vip.fragment.BaseFragment;
import com.ixdavio.vip.utils.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;

/**
 * 类描述:商品详情--介绍
 */

public class GoodIntroduceFragment extends BaseFragment {
    @BindView(R.id.goodIntroduce_webview)
    ItemWebView webView;
    Mobile mobile = new Mobile();
    private int flag;   //上个界面传过来的值，1.商品描述，3.购买须知
    private GoodDetailEntity.DataBean data;
    private WebSettings webSettings;

    public static GoodIntroduceFragment newInstance(int flag, Serializable serializable) {
        GoodIntroduceFragment fragment = new GoodIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", serializable);
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundles() {
        Bundle bundle = getArguments();
        flag = bundle.getInt("flag");
        data = (GoodDetailEntity.DataBean) bundle.getSerializable("data");
    }

    @Override
    protected void initData() {

        if (data != null) {
            // Only flags 1 and 3 load anything; any other flag, or an empty field, leaves the view
            // blank. The detail fields are handed to loadUrl, so they are used as URLs.
            switch (flag) {
                case 1: // 商品描述
                    if (!StringUtils.isEmpty(data.getGoods_desc()))
                        webView.loadUrl(data.getGoods_desc());
                    break;
                case 3: // 购买须知
                    if (!StringUtils.isEmpty(data.getBuy_notice()))
                        webView.loadUrl(data.getBuy_notice());
                    break;
            }
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_good_introduce, container, false);
        ButterKnife.bind(this, view);
        initWebviewSetting();
        initWebView();
        return view;
    }

    /**
     * 初始化webview设置
     */
    private void initWebviewSetting() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The block is lifted again in GoodsDetailWebViewClient.onPageFinished; without that call,
        // network images would never show.
        webSettings.setBlockNetworkImage(true);  //页面加载完成前先不加载网络图片
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        // A cached copy is used whenever one exists, even if it is stale, so the network is used
        // only for pages not yet cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new GoodsDetailWebViewClient());
    }

    private void initWebView() {
        webView.setFocusable(false);
    }

    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            mobile.onGetWebContentHeight();
        }
    };

    // js通信接口
    private class Mobile {
        @JavascriptInterface
        public void onGetWebContentHeight() {
            // Posting defers the resize to the view's message queue, which runs on the UI thread
            // even when the call comes from JavaScript on another thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // A zero measure spec means UNSPECIFIED, so the web view reports its full
                    // content height, which then becomes its fixed layout height. The view must
                    // already have layout params here.
                    webView.measure(0, 0);
                    int measuredHeight = webView.getMeasuredHeight();
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = measuredHeight;
                    webView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * 拦截页面内的跳转，页面加载完成后再加载网络图片
     */
    private class GoodsDetailWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Returning true stops the web view from following any link inside the page, and
            // nothing else opens the link, so tapping a link does nothing.
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            webSettings.setBlockNetworkImage(false);

        }
    }

}
