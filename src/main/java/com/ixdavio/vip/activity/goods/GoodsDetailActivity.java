/*
 * Shows one product's detail page. It loads the product named by the goods_id extra and fills in
 * the banner, price, stock, the time-limited sale bar, promotions and material thumbnails. Below a
 * slide-out detail section it hosts three tab fragments that are created only when first opened.
 * There are two purchase paths: add to cart sends a POST request, and buy now starts the order
 * screen; both go through a bottom popup when the product has specifications. The last successful
 * load is kept in fields such as specification, stockInt, limit_buy_num and isUnStart, which the
 * click handlers and popups read later. Each popup dims the window while open and restores it on
 * dismiss, and all popup buttons share one click listener.
 */
package com.ixdavio.vip.activity.goods;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.order.CommitOrderActivity;
import com.ixdavio.vip.adapter.good.GooddetailActivityAdapter;
import com.ixdavio.vip.adapter.good.GooddetailRulesAdapter;
import com.ixdavio.vip.customviews.MyImageLoader;
import com.ixdavio.vip.customviews.glideTransform.GlideNetImageLoader;
import com.ixdavio.vip.customviews.glideTransform.GlideRoundTransform;
import com.ixdavio.vip.customviews.popupwindow.GoodDetailActivityPopupwindow;
import com.ixdavio.vip.customviews.popupwindow.GoodDetailSharePopupwindow;
import com.ixdavio.vip.customviews.popupwindow.GoodErweimaPopupwindow;
import com.ixdavio.vip.customviews.popupwindow.GoodSizePopupwindow;
import com.ixdavio.vip.customviews.views.EllipsizingTextView;
import com.ixdavio.vip.customviews.views.SlideDetailsLayout;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.good.GoodDetailEntity;
import com.ixdavio.vip.entity.good.GoodsShareEntity;
import com.ixdavio.vip.fragment.good.GoodDetailFormatFragment;
import com.ixdavio.vip.fragment.good.GoodIntroduceFragment;
import com.ixdavio.vip.utils.BitmapGenerateUtil;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.TimeUtil;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.ixdavio.vip.wxapi.WXEntryActivity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Static, so the last loaded name is shared by every instance of this screen. It is set in
     * setDataForView and used as the share title.
     */
    public static String goods_name;

    @BindView(R.id.goodDetail_bannerId)
    Banner bannerLayout;//banner
    @BindView(R.id.goodDetail_goodNameTv)
    TextView goodNameTv;
    @BindView(R.id.goodDetail_goodPriceTv)
    TextView goodPriceTv;
    @BindView(R.id.goodDetail_marketMoneyTv)
    TextView marketMoneyTv;//市场价
    @BindView(R.id.goodDetail_saleTv)
    TextView saleTv;
    @BindView(R.id.goodDetail_limitNumTv)
    TextView limitNumTv;//商品限量
    @BindView(R.id.goodDetail_shippingPlaceLinear)
    View shippingPlaceView;//发货与收货地址整个linear
    @BindView(R.id.goodDetail_fahuoAddressTv)
    TextView fahuoTv;///发货
    @BindView(R.id.goodDetail_shouAddressTv)
    TextView shouhuoTv;//收货

    @BindView(R.id.goodDetail_introduceTvId)
    TextView introduceTv;
    @BindView(R.id.goodDetail_rulesTvId)
    TextView rulesTv;
    @BindView(R.id.goodDetail_knowsTvId)
    TextView knowTv;
    @BindView(R.id.goodDetail_introduceDivedeId)
    TextView intruduceDivide;//商品介绍标题线
    @BindView(R.id.goodDetail_rulesDivideId)
    TextView rulesDivide;//规格参数
    @BindView(R.id.goodDetail_knowsDivideId)
    TextView knowDivide;//知识

    @BindView(R.id.goodDetail_scrollView)
    ScrollView scrollView;
    @BindView(R.id.goodDetail_fab_up)
    FloatingActionButton fabUp;//悬浮按钮
    @BindView(R.id.goodDetail_slideDetailsLayout)
    SlideDetailsLayout slideDetailsLayout;

    @BindView(R.id.goodDetail_chinaNameTv)
    TextView chinaTv;
    @BindView(R.id.goodDetail_chinaImg)
    ImageView chinaImg;
    @BindView(R.id.goodDetail_buyTv)
    TextView buyTv; //购买
    @BindView(R.id.goodDetail_timeTv)
    TextView timeTv;
    @BindView(R.id.parent)
    LinearLayout timeParent;
    @BindView(R.id.goodDetail_timeLimitLinear)
    View timeLimitLinear;

    @BindView(R.id.goodDetail_cartNumTv)
    TextView cartNumTv;//购物车商品数量
    @BindView(R.id.goodDetail_sizeChooseLinear)
    LinearLayout sizeLinear; //尺码linear
    @BindView(R.id.goodDetail_activityChooseLinear)
    View activityLinear;//活动
    @BindView(R.id.goodDetail_activityTypeTv)
    TextView activityTypeTv;
    @BindView(R.id.goodDetail_activityNameTv)
    TextView activityNameTv;

    @BindView(R.id.goodDetail_noMaterialTv)
    TextView noMaterial; //没有素材
    @BindView(R.id.goodDetail_materialLinear)
    LinearLayout materialLinar;//素材
    @BindView(R.id.goodDetail_totalMaterialTv)
    TextView materialNumTv;//几张素材
    @BindView(R.id.goodDetail_materialNameTv)
    TextView materialNameTv; //素材说明

    /**
     * The three thumbnail views in the order listed. The material loop in setDataForView indexes
     * them 0 to 2.
     */
    @BindViews({R.id.goodDetail_materialImg01Tv, R.id.goodDetail_materialImg02Tv, R.id.goodDetail_materialImg03Tv})
    List<ImageView> imgs;


    @BindView(R.id.goodDetail_homeID)
    View homeView; //主视图
    /**
     * Set in onPause and checked by initData and initView, so coming back to the screen does not
     * reload the product. initData clears it again after skipping one load.
     */
    private boolean isOnPause; //是否经历过onPause

    private WindowManager.LayoutParams params;
    /**
     * The parsed product from the last successful load, or null before one. Each tab fragment
     * receives it when it is first created.
     */
    private GoodDetailEntity.DataBean data;

    private String goods_id; //商品ID
    private ArrayList<String> listBannerImages; //banner图片
    private String shop_price; //商品价格
    private String start_time;
    private String end_time;
    /**
     * True only while the current time is before allow_buy_time in the special-buy status. It
     * hides add-to-cart in the spec popup and makes both buy-now paths do nothing.
     */
    private boolean isUnStart; //判断活动是否已经开始

    /**
     * Rebuilt on every showPopwindowBottom call. It is set back to null when cancelled, after a
     * successful cart add or after buy-now, so each opening gets new views and a new adapter.
     */
    private GoodSizePopupwindow sizePopWin; //选择规格popupwindow


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        setTitle("详情");
        showTitleRightImgRelative(false);
        setTitlebarRightBtn(R.mipmap.goods_detail_share);


        // The intent is read again just below with a null check; both reads take the same goods_id
        // extra.
        goods_id = getIntent().getStringExtra("goods_id");


        Intent intent = getIntent();
        if (intent != null) {
            goods_id = intent.getStringExtra("goods_id");
            String param = intent.getStringExtra("param");
            Log.i(INFO, "" + param);
        }


    }


    @OnClick({R.id.goodDetail_shopcartId, R.id.goodDetail_buyTv, R.id.goodDetail_saleTv, R.id.goodDetail_pullUp,
            R.id.goodDetail_activityChooseLinear, R.id.goodDetail_sizeChooseLinear,
            R.id.goodDetail_introduceRelaId, R.id.goodDetail_rulesRelaId, R.id.goodDetail_knowsRelaId,
            R.id.goodDetail_fab_up, R.id.titleBar_leftId, R.id.titleBar_rightImgRelativeId
    })
    void onClick(View view) {
        // Each purchase branch checks login first. Without a logged-in user it opens LoginActivity
        // and does nothing else.
        switch (view.getId()) {
            case R.id.goodDetail_shopcartId:


                if (!TBBVipApp.getApp().isLogined()) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                } else {
                    // With a login, the cart icon records position 3 on MainActivity and finishes
                    // this screen, returning to the activity below it in the back stack.
                    MainActivity.setPosition(3);
                    finish();

                }


                break;

            case R.id.goodDetail_buyTv: //购买

                if (!TBBVipApp.getApp().isLogined()) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                } else {

                    // The adapter exists only after the spec popup has opened once. When it
                    // exists, its stock value replaces the one from the load before the checks
                    // below.
                    if (adapter != null) {
                        stockInt = adapter.getStockInt();
                    }

                    if (specification == null || specification.isEmpty()) {
                        // stockInt below 1 covers zero and any negative value; the product is
                        // added with quantity "1" only when at least one is in stock.
                        if (stockInt < 1) {
                            ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                        } else {
                            addShoppingcart("1");
                        }
                    } else {
                        showPopwindowBottom();
                    }

                }
                break;
            case R.id.goodDetail_saleTv: //购买

                // Purchase is blocked until allow_buy_time has passed. Only showTimeView sets
                // isUnStart, anew on each load.
                if (!isUnStart) {

                    if (!TBBVipApp.getApp().isLogined()) {
                        startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                    } else {

                        if (specification == null) {
                            if (stockInt < 1) {
                                ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                            } else {
                                buyGoodsNow("1");
                            }
                        } else {
                            showPopwindowBottom();
                        }

                    }
                }


                break;
            case R.id.goodDetail_activityChooseLinear:
                // Lists every promotion from the last load in a bottom popup.
                showActivityPopupwindow();

                break;
            case R.id.goodDetail_sizeChooseLinear:
                // Takes the stock from the existing adapter before the popup is rebuilt, because
                // showPopwindowBottom hands stockInt to the new adapter.
                if (adapter != null) {
                    stockInt = adapter.getStockInt();
                }

                showPopwindowBottom();
                break;

            case R.id.goodDetail_pullUp:  //查看详情
                // Opens the lower detail section. The listener set in initView then shows the
                // scroll-to-top button.
                slideDetailsLayout.smoothOpen(true);
                break;
            case R.id.goodDetail_introduceRelaId: //商品介绍
                // The fragment swap and the tab highlight take the same index (0 intro, 1 rules, 2
                // knowledge) and are called together to keep them in step.
                setChioceFragment(0);


                changeTextview(0);
                break;

            case R.id.goodDetail_rulesRelaId: //规格参数
                setChioceFragment(1);

                changeTextview(1);
                break;
            case R.id.goodDetail_knowsRelaId:
                setChioceFragment(2);

                changeTextview(2);
                break;
            case R.id.goodDetail_fab_up: //滚动到顶部

                // Scrolls the upper part back to the top and closes the detail section. The slide
                // listener then hides this button.
                scrollView.smoothScrollTo(0, 0);
                slideDetailsLayout.smoothClose(true);


                break;

            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.titleBar_rightImgRelativeId:


                // The share icon only checks login and then shows a toast; no share popup is
                // opened from here.
                if (!TBBVipApp.getApp().isLogined()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //分享
                    ToastCommonUtils.showCommonToast(this, "暂时无法操作");
                }


                break;

        }
    }


    /**
     * Created anew in setRulesPopupwindowData each time the spec popup opens. Handlers read
     * selected ids, selection flags and stock from it, so it stays null until the popup has opened
     * once.
     */
    private GooddetailRulesAdapter adapter;
    /**
     * Quantity field of the current spec popup, rebound on each opening. Its text must hold an
     * integer, because the plus, minus and purchase handlers parse or send it as a quantity.
     */
    private TextView addCartNumTv;//数量
    /**
     * Available stock. It is set from goods_number on load (0 when empty), replaced by the
     * adapter's stock reports, and checked before any cart add or purchase.
     */
    private int stockInt; //商品库存
    /**
     * Assigned only when the load returns a non-empty list. So null means the product has no
     * specs, and a non-null value always has at least one entry.
     */
    private List<GoodDetailEntity.DataBean.SpecificationBean> specification;//商品属性
    private GoodDetailSharePopupwindow sharePopupwindow;//分享
    private String default_attr_img;
    private List<GoodDetailEntity.DataBean.PromotionBean> promotionList;//活动列表
    private GoodDetailActivityPopupwindow activityPopWin;
    private RecyclerView activityRecyclerview;

    /**
     * Compared with "1" to hide the add-to-cart buttons, both on the page and in the spec popup,
     * leaving only buying.
     */
    private String suppliers_area; //供应商地区==1 是中国跨境电商
    /**
     * 0 means there is no per-purchase limit. A positive value caps the quantity the plus button
     * allows and is shown in the spec popup.
     */
    private int limit_buy_num; //限购数
    private GoodErweimaPopupwindow goodErweimaPopupwindow;//二维码弹窗


    private final String INFO = "===商品详情===";
    private GoodIntroduceFragment introduceFragment; //简介

    private GoodIntroduceFragment knowledgeFragment;//知识库
    private GoodDetailFormatFragment fragmentFormat;//规格参数

    /**
     * One listener serves every popup built here: spec, promotion, share and image card. Each
     * cancel dismisses its popup and clears the field, so the next show builds a new one.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.popupActivity_cancel:
                    if (activityPopWin != null) {
                        activityPopWin.dismiss();
                        activityPopWin = null;
                    }

                    break;
                case R.id.popupGoodRule_cancel:
                    if (sizePopWin != null) {
                        sizePopWin.dismiss();
                        sizePopWin = null;
                    }
                    break;

                case R.id.goodsRule_minusRelative: //减
                    // The minimum quantity is 1; at "1" the minus button only shows a toast.
                    int addNumberInt = Integer.valueOf((String) addCartNumTv.getText());
                    if (addNumberInt == 1) {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "不能再减了哦");

                    } else {
                        addNumberInt = addNumberInt - 1;
                        addCartNumTv.setText(addNumberInt + "");
                    }

                    break;
                case R.id.goodsRule_addRelative: //加

                    int addNumberIntAdd = Integer.valueOf((String) addCartNumTv.getText());
                    // Two caps apply in order, the per-purchase limit when positive and then
                    // stock. With limit_buy_num 2 and stockInt 5, quantity stops at 2 because of
                    // the limit. With no limit and stockInt 3, it stops at 3 because of stock.
                    if (limit_buy_num > 0 && addNumberIntAdd >= limit_buy_num) {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "您已达到每日购买最大值哦~");
                        break;
                    }

                    if (addNumberIntAdd >= stockInt) {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                        break;
                    }

                    addNumberIntAdd = addNumberIntAdd + 1;
                    addCartNumTv.setText(addNumberIntAdd + "");
                    break;

                case R.id.popupGoodRule_addCart: //加入购物车

                    if (!TBBVipApp.getApp().isLogined()) {
                        startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                    } else {

                        // Same checks in the same order as the page buttons: login, then specs,
                        // then stock.
                        if (specification == null) {
                            if (stockInt < 1) {
                                ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                            } else {
                                addShoppingcart(addCartNumTv.getText().toString());
                            }
                        } else {

                            // Every spec row needs a choice before the cart request. An empty flag
                            // array counts as all selected.
                            boolean[] chooseds = adapter.getChooseds();
                            boolean isAllSelected = true;
                            for (int i = 0; i < chooseds.length; i++) {
                                if (!chooseds[i]) {
                                    isAllSelected = false;
                                    break;
                                }
                            }


                            if (!isAllSelected) {
                                ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "请选择商品属性");
                            } else {
                                if (stockInt < 1) {
                                    ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                                } else {
                                    addShoppingcart(addCartNumTv.getText().toString());

                                }
                            }
                        }

                    }


                    break;

                case R.id.popupGoodRule_buy: //购买

                    // Buy inside the spec popup does nothing while the sale has not started,
                    // matching the page's buy-now button.
                    if (!isUnStart) {

                        if (!TBBVipApp.getApp().isLogined()) {
                            startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                        } else {

                            if (specification == null) {
                                if (stockInt < 1) {
                                    ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                                } else {
                                    buyGoodsNow(addCartNumTv.getText().toString());
                                }
                            } else {
                                boolean[] chooseds = adapter.getChooseds();
                                boolean isAllSelected = true;
                                for (int i = 0; i < chooseds.length; i++) {
                                    if (!chooseds[i]) {
                                        isAllSelected = false;
                                        break;
                                    }
                                }


                                if (!isAllSelected) {
                                    ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "请选择商品属性");
                                } else {

                                    if (stockInt < 1) {
                                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品库存不足");
                                    } else {
                                        buyGoodsNow(addCartNumTv.getText().toString());

                                    }

                                }
                            }

                        }
                    }
                    break;

                // Dismisses the share popup first. It then calls the share helper with the url and
                // thumbnail set just below and the static goods name as the title.
                case R.id.shareShop_popupFriend: //分享给朋友
                    if (sharePopupwindow != null) {
                        sharePopupwindow.dismiss();
                        sharePopupwindow = null;
                    }
                    String url = "";
                    Bitmap thumbnail = null;
                    WXEntryActivity.shareToWeChatWithWebpage(GoodsDetailActivity.this, url, goods_name + "", "", thumbnail, 1);

                    break;
                case R.id.shareShop_popupErweima: //生成二维码

                    if (sharePopupwindow != null) {
                        sharePopupwindow.dismiss();
                        sharePopupwindow = null;
                    }

                    // Share is dismissed before the image card is requested, so only one of the
                    // two popups is open at a time.
                    showGoodErweimaPopup();
                    break;

                case R.id.popupGoodDetailShare_cancelImg: //取消
                    if (sharePopupwindow != null) {
                        sharePopupwindow.dismiss();
                        sharePopupwindow = null;
                    }
                    break;

                case R.id.shareShop_goodsUrl: //复制链接
                    ClipboardManager cmb = (ClipboardManager) GoodsDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the literal text shown here on the clipboard and confirms with a toast.
                    cmb.setText("商品url");
                    ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "商品链接复制成功");
                    break;

                case R.id.popupGoodErweima_cancelImg: //取消

                    if (goodErweimaPopupwindow != null) {
                        goodErweimaPopupwindow.dismiss();
                        goodErweimaPopupwindow = null;
                    }
                    break;

                case R.id.popupGoodErweima_saveImgRelative: //保存

                    // Request code 300 links this request to the branch in listener. The save
                    // itself happens in onSucceed, once both storage permissions are held.
                    AndPermission.with(GoodsDetailActivity.this)
                            .requestCode(300)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(listener)
                            .start();
                    break;

            }
        }
    };

    /**
     * The view inside the image card popup that is rendered to a bitmap on save.
     * setErWeiMaPopupData sets it, so saving needs that popup to have been filled first.
     */
    private View imgSaveView;//要生成图片的view

    /**
     * Handles only request code 300. On success it re-checks the permissions; if they are held, it
     * renders imgSaveView, saves the bitmap to the gallery, toasts the result and dismisses the
     * card. Otherwise it shows the library's settings dialog.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            Log.i("nnnnnnnn", "==" + AndPermission.hasPermission(GoodsDetailActivity.this, grantPermissions));
            if (requestCode == 300) {

                if (AndPermission.hasPermission(GoodsDetailActivity.this, grantPermissions)) {
                    Bitmap viewBitmap = BitmapGenerateUtil.getViewBitmap(imgSaveView);
                    boolean succeed = BitmapGenerateUtil.saveImageToGallery(GoodsDetailActivity.this, viewBitmap);
                    if (succeed) {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "已保存到相册");
                    } else {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "操作失败");
                    }
                    if (goodErweimaPopupwindow != null) {
                        goodErweimaPopupwindow.dismiss();
                        goodErweimaPopupwindow = null;
                    }
                } else {
                    AndPermission.defaultSettingDialog(GoodsDetailActivity.this).show();
                }

            }


        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // The settings dialog appears only when the denied permissions are still not held.
            if (requestCode == 300) {
                if (AndPermission.hasPermission(GoodsDetailActivity.this, deniedPermissions)) {

                } else {
                    AndPermission.defaultSettingDialog(GoodsDetailActivity.this).show();
                }
            }
        }
    };

    /**
     * Builds a new popup on each call and fills it from promotionList, leaving it empty if no
     * promotions were loaded. The window stays dimmed until dismiss; item clicks do nothing.
     */
    private void showActivityPopupwindow() {
        activityPopWin = new GoodDetailActivityPopupwindow(this, onClickListener);
        activityRecyclerview = (RecyclerView) activityPopWin.getContentView().findViewById(R.id.popupActivity_recyclerView);
        activityRecyclerview.setHasFixedSize(true);
        activityRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        GooddetailActivityAdapter adapterActivity = new GooddetailActivityAdapter(new ArrayList<GoodDetailEntity.DataBean.PromotionBean>(), this, new GooddetailActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        if (promotionList != null) {
            adapterActivity.addAll(promotionList);

        }
        activityRecyclerview.setAdapter(adapterActivity);

        activityPopWin.showAtLocation(homeView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Stores the window attributes in params. darkenBackgroud reads fresh attributes itself.
        params = getWindow().getAttributes();
        darkenBackgroud(0.3F);
        activityPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1.0F);
            }
        });
    }


    /**
     * Builds the spec popup. Add-to-cart is hidden for suppliers_area "1" and while the sale has
     * not started. Spec data is bound before the popup is shown dimmed.
     */
    public void showPopwindowBottom() {

        sizePopWin = new GoodSizePopupwindow(this, onClickListener);
        View contentView = sizePopWin.getContentView();

        View addTv = contentView.findViewById(R.id.popupGoodRule_addCart);

        //进口跨境商品 不显示“加入购物车”按钮
        if ("1".equals(suppliers_area)) {
            addTv.setVisibility(View.GONE);

        }

        //活动未开始不能购买
        if (isUnStart) {
            addTv.setVisibility(View.GONE);
            TextView textView = (TextView) contentView.findViewById(R.id.popupGoodRule_buy);
            // saleTv holds the start-time text written by showTimeView, so the popup's buy button
            // shows the same text.
            textView.setText(saleTv.getText().toString());
        }


        // Must run before the popup shows, so the quantity field, adapter and stock label are
        // bound for the handlers that read them.
        setRulesPopupwindowData(contentView);

        sizePopWin.showAtLocation(homeView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        darkenBackgroud(0.3F);
        sizePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1.0F);
            }
        });
    }


    /**
     * In one transaction, hides every existing tab fragment, then shows the chosen one or adds it
     * on first use. A fragment is built with the data field as it is at that moment and keeps that
     * object on later shows.
     */
    public void setChioceFragment(int i) {


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏所有的碎片
        hideFragments(fragmentTransaction);
        switch (i) {
            case 0:   //商品介绍

                if (introduceFragment == null) {
                    // introduceFragment and knowledgeFragment are the same class and differ
                    // only by the first argument, 1 or 3.
                    introduceFragment = GoodIntroduceFragment.newInstance(1, data);
                    fragmentTransaction.add(R.id.goodDetail_contentFrameId, introduceFragment);
                } else {
                    fragmentTransaction.show(introduceFragment);
                }


                break;
            case 1: //规格参数

                if (fragmentFormat == null) {
                    fragmentFormat = GoodDetailFormatFragment.newInstance(data);
                    fragmentTransaction.add(R.id.goodDetail_contentFrameId, fragmentFormat);
                } else {
                    fragmentTransaction.show(fragmentFormat);
                }


                break;
            case 2: //知识库


                if (knowledgeFragment == null) {
                    knowledgeFragment = GoodIntroduceFragment.newInstance(3, data);
                    fragmentTransaction.add(R.id.goodDetail_contentFrameId, knowledgeFragment);
                } else {
                    fragmentTransaction.show(knowledgeFragment);
                }

                break;
        }

        // commit schedules the transaction on the main thread rather than running it immediately.
        fragmentTransaction.commit();

    }

    /**
     * 隐藏fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Only fragments already created are hidden; a null field means that tab was never opened.
        if (introduceFragment != null) {
            fragmentTransaction.hide(introduceFragment);
        }
        if (fragmentFormat != null) {
            fragmentTransaction.hide(fragmentFormat);
        }
        if (knowledgeFragment != null) {
            fragmentTransaction.hide(knowledgeFragment);
        }
    }

    /**
     * The chosen tab gets black text and a visible divider. The other two get textColor08 and
     * INVISIBLE dividers, which keep their space so the tab row does not shift.
     */
    private void changeTextview(int i) {
        switch (i) {
            case 0:
                introduceTv.setTextColor(getResources().getColor(R.color.textColorBlack));
                rulesTv.setTextColor(getResources().getColor(R.color.textColor08));
                knowTv.setTextColor(getResources().getColor(R.color.textColor08));
                intruduceDivide.setVisibility(View.VISIBLE);
                rulesDivide.setVisibility(View.INVISIBLE);
                knowDivide.setVisibility(View.INVISIBLE);


                break;
            case 1:
                rulesTv.setTextColor(getResources().getColor(R.color.textColorBlack));
                introduceTv.setTextColor(getResources().getColor(R.color.textColor08));
                knowTv.setTextColor(getResources().getColor(R.color.textColor08));
                rulesDivide.setVisibility(View.VISIBLE);
                intruduceDivide.setVisibility(View.INVISIBLE);
                knowDivide.setVisibility(View.INVISIBLE);
                break;
            case 2:
                knowTv.setTextColor(getResources().getColor(R.color.textColorBlack));
                rulesTv.setTextColor(getResources().getColor(R.color.textColor08));
                introduceTv.setTextColor(getResources().getColor(R.color.textColor08));
                knowDivide.setVisibility(View.VISIBLE);
                rulesDivide.setVisibility(View.INVISIBLE);
                intruduceDivide.setVisibility(View.INVISIBLE);
                break;
        }


    }

    /**
     * true shows the no-material text and removes the material block from layout; false does the
     * reverse.
     */
    private void showNoMaterial(boolean isShow) {
        if (isShow) {
            noMaterial.setVisibility(View.VISIBLE);
            materialLinar.setVisibility(View.GONE);
        } else {
            noMaterial.setVisibility(View.GONE);
            materialLinar.setVisibility(View.VISIBLE);
        }
    }

    //商品属性
    private void setRulesPopupwindowData(View contentView) {
        // Kept in a field because the plus, minus, cart and buy handlers read the quantity after
        // this method returns.
        addCartNumTv = (TextView) contentView.findViewById(R.id.goodsRule_numTv);

        ImageView img = (ImageView) contentView.findViewById(R.id.goodsRule_img);
        TextView priceTv = (TextView) contentView.findViewById(R.id.goodsRule_priceTv);//价格
        TextView stockTv = (TextView) contentView.findViewById(R.id.goodsRule_stockTv);//库存
        TextView chooseTv = (TextView) contentView.findViewById(R.id.goodsRule_chooseTv);//已选
        TextView limitNumTv = (TextView) contentView.findViewById(R.id.goodsRule_limitNumberTv);//限购

        // For example, limit_buy_num 3 shows "(限购 3 件)", while 0 hides the label.
        if (limit_buy_num == 0) {
            limitNumTv.setVisibility(View.GONE);
        } else {
            limitNumTv.setText("(限购 " + limit_buy_num + " 件)");
            limitNumTv.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.goodsRule_recyclerviewId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The image, price, stock and chosen-text views are handed to the adapter so it can update
        // them as specs are chosen. Row clicks here do nothing.
        adapter = new GooddetailRulesAdapter(new ArrayList<GoodDetailEntity.DataBean.SpecificationBean>(), this, img, priceTv, stockTv, chooseTv, new GooddetailRulesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        adapter.setGoods_id(goods_id);
        // Starts the adapter from the current stock. From then on OnStockUpdate writes new values
        // back into stockInt, which the quantity and purchase checks read.
        adapter.setStockInt(stockInt);

        adapter.setOnStockUpdate(new GooddetailRulesAdapter.OnStockUpdate() {
            @Override
            public void onStockUpdate(int stock) {
                stockInt = stock;
            }
        });

        // Names are passed in list order, so names[i] matches spec row i in the adapter.
        if (specification != null) {
            adapter.clear();
            adapter.addAll(specification);
            String[] names = new String[specification.size()];
            for (int i = 0; i < specification.size(); i++) {
                names[i] = specification.get(i).getName();
            }
            adapter.setNames(names);
        }
        recyclerView.setAdapter(adapter);


        // Loads the default spec image with rounded corners. The same url goes to the adapter
        // below, prefixed with "", so a null becomes the string "null".
        Glide.with(this).load(default_attr_img).placeholder(R.mipmap.goods_null_img).error(R.mipmap.goods_null_img).fitCenter()
                .transform(new GlideRoundTransform(this, 6)).into(img);

        adapter.setImgUrl("" + default_attr_img);


        // shop_price already holds the promotional price when one was loaded.
        if (!StringUtils.isEmpty(shop_price)) {
            priceTv.setText(shop_price);
            adapter.setGoodPrice(shop_price);
        }

        // Shows the stock at the moment of opening, before any spec is chosen.
        stockTv.setText("库存 " + stockInt);
    }


    /**
     * 立刻购买
     */
    private void buyGoodsNow(String number) {
        // Starts the order screen with flag 2, the goods id, the quantity text and the spec ids.
        // No cart request is made on this path.
        Intent intent = new Intent(this, CommitOrderActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("goodId", goods_id);
        intent.putExtra("number", number);

        StringBuffer sb = new StringBuffer();
        String spec = "";
        // Joins the adapter's selected ids with commas; ids 12 and 34 give "12,34". With no specs,
        // or no adapter yet, spec stays "".
        if (specification != null && adapter != null) {
            String[] selectedIds = adapter.getSelectedIds();
            for (int i = 0; i < selectedIds.length; i++) {
                if (i == selectedIds.length - 1) {
                    sb.append(selectedIds[i]);
                } else {
                    sb.append(selectedIds[i] + ",");
                }
            }

            spec = sb.toString().trim();

        }


        intent.putExtra("spec", spec);


        startActivity(intent);

        // Dismissed after startActivity, so the popup is closed when the user comes back.
        if (sizePopWin != null) {
            sizePopWin.dismiss();
            sizePopWin = null;
        }
    }

    /**
     * 加入购物车
     *
     * @param number
     */
    private void addShoppingcart(final String number) {
        // The spec string is built the same way as in buyGoodsNow.
        StringBuffer sb = new StringBuffer();
        String spec = "";
        if (specification != null && adapter != null) {
            String[] selectedIds = adapter.getSelectedIds();
            for (int i = 0; i < selectedIds.length; i++) {
                if (i == selectedIds.length - 1) {
                    sb.append(selectedIds[i]);
                } else {
                    sb.append(selectedIds[i] + ",");
                }
            }

            spec = sb.toString().trim();

        }

        // A POST carrying the login token header, with the goods id, joined spec ids and quantity
        // text as parameters.
        StringRequest request = new StringRequest("https://mall.example/apps/index.php?url=cart_vip/create", RequestMethod.POST);

        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("goods_id", goods_id);
        request.add("spec", spec);
        request.add("number", number);


        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only an HTTP success is parsed. The server's status.succeed then decides between
                // updating the cart badge and showing its error text.
                if (response.isSucceed()) {

                    BaseCommonEntity baseCommonEntity = JSON.parseObject(response.get(), BaseCommonEntity.class);

                    if (baseCommonEntity.getStatus().getSucceed() == 1) {
                        // The badge is updated only when it already holds a number: "3" plus
                        // number "2" becomes "5". Empty badge text is left unchanged. number must
                        // parse as an integer.
                        if (!StringUtils.isEmpty(cartNumTv.getText().toString())) {
                            cartNumTv.setVisibility(View.VISIBLE);
                            int cartCount = Integer.valueOf(cartNumTv.getText().toString());
                            int addNum = Integer.valueOf(number);
                            cartCount = cartCount + addNum;
                            cartNumTv.setText(cartCount + "");
                            if (cartCount == 1) {
                                cartNumTv.setVisibility(View.VISIBLE);
                            }
                        }


                        // The server's description is shown as a toast on success as well as on
                        // failure.
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, baseCommonEntity.getStatus().getError_desc());


                        if (sizePopWin != null) {
                            sizePopWin.dismiss();
                            sizePopWin = null;
                        }


                    } else {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, baseCommonEntity.getStatus().getError_desc());
                    }


                }


            }
        });

    }

    /**
     * Shows the share popup dimmed and restores the window on dismiss. Its buttons are handled by
     * onClickListener.
     */
    private void showSharePopwindow() {
        sharePopupwindow = new GoodDetailSharePopupwindow(this, onClickListener);
        View contentView = sharePopupwindow.getContentView();


        sharePopupwindow.showAtLocation(homeView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        darkenBackgroud(0.3F);


        sharePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1.0F);
            }
        });
    }

    //	设置窗口透明度，alpha=1时恢复并取消背后变暗
    private void darkenBackgroud(Float alpha) {
        // Popups pass 0.3 when they open and 1.0 when they close. The Float is unboxed for the ==
        // 1 test, so 1.0F clears FLAG_DIM_BEHIND and any other value sets it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;

        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }

        getWindow().setAttributes(lp);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the next initData and initView calls to skip reloading after a pause.
        isOnPause = true;
    }

    @Override
    protected void initData() {
        // The first call loads the product. A call after a pause skips the load once and resets
        // the flag, so the product is not fetched again on return.
        if (!isOnPause) {

            changeTextview(0);

            // Without a goods id, only a toast appears and no request is sent.
            if (StringUtils.isEmpty(goods_id)) {
                ToastCommonUtils.showCommonToast(this, "商品ID不能为空");
            } else {

                StringRequest request = new StringRequest("https://mall.example/apps/index.php?url=goods_vip", RequestMethod.GET);

                // The token header is added only for a logged-in user; the request goes out either
                // way.
                if (TBBVipApp.getApp().isLogined()) {
                    request.addHeader("token", TBBVipApp.getApp().getToken());
                }
                request.add("goods_id", goods_id + "");

                requestData(request, new SimpleHttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        Log.i(INFO, "==" + response.get());
                        // The progress shown in onStart is dismissed only on an HTTP success in
                        // this listener.
                        if (response.isSucceed()) {
                            dismissProgressDia();


                            setDataForView(response.get());


                        }


                    }

                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
                    }
                });

            }

        } else {
            isOnPause = false;
        }

    }


    @Override
    protected void initView() {
        // Same pause guard as initData, but initView does not clear the flag. Its skip therefore
        // holds only if it runs before initData resets it.
        if (!isOnPause) {


            initBanner();
            fabUp.hide();
            // Shows the scroll-to-top button only while the detail section is fully open.
            slideDetailsLayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
                @Override
                public void onStatusChanged(SlideDetailsLayout.Status status) {
                    if (status == SlideDetailsLayout.Status.OPEN) {
                        // 当且仅当前视图完全滑出
                        fabUp.show();
                    } else {
                        fabUp.hide();
                    }
                }
            });
        }
    }

    private void initBanner() {
        // Configures the shared ImagePicker instance (multi mode, camera, no crop, up to 9 images)
        // before the banner is wired.
        initImagePickerMulti();
        bannerLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                ArrayList<ImageItem> selImageList = new ArrayList<>();
                // A banner click wraps every banner url in an ImageItem and opens the preview at
                // the clicked position. listBannerImages stays empty until setDataForView fills
                // it.
                for (int i = 0; i < listBannerImages.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = listBannerImages.get(i);
                    selImageList.add(imageItem);
                }


                Intent intentPreview = new Intent(GoodsDetailActivity.this, MyImagePreviewActivity.class);
                intentPreview.putExtra("extra_image_items", selImageList);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivity(intentPreview);

            }
        });
        bannerLayout.setFocusableInTouchMode(true);
        bannerLayout.requestFocus();
        bannerLayout.setImageLoader(new MyImageLoader());
        bannerLayout.isAutoPlay(false);
        bannerLayout.setDelayTime(2000);
        bannerLayout.setIndicatorGravity(BannerConfig.CENTER);

        // A new list is made here; setDataForView later clears and refills this same list.
        listBannerImages = new ArrayList<>();
        if (listBannerImages != null) {
            listBannerImages.clear();
        }

        //设置banner尺寸
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        // Width and height are both set to the screen width, so the banner is square.
        layoutParams.width = ScreenLengthUtils.getScreenWidth(this);
        layoutParams.height = ScreenLengthUtils.getScreenWidth(this);
        bannerLayout.setLayoutParams(layoutParams);
    }

    /**
     * 图片选择
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideNetImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制

        imagePicker.setMultiMode(true);
    }

    private void setDataForView(String json) {
        // A status.succeed of 0 shows the server error and changes nothing. Otherwise, a non-null
        // data drives all the view setup below.
        GoodDetailEntity entity = JSON.parseObject(json, GoodDetailEntity.class);
        if (entity.getStatus().getSucceed() == 0) {
            ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, entity.getStatus().getError_desc());
        } else {
            if (entity.getData() != null) {
                data = entity.getData();

                // Shows the intro tab, creating its fragment with the freshly loaded data unless
                // it already exists.
                setChioceFragment(0);

                suppliers_area = data.getSuppliers_area();
                // Runs before showTimeView, which can hide buyTv again for a sale that has not
                // started; in that case the later call decides.
                showViewEncordingSuppliers();

                // 0：不限购  大于0：限购的个数
                if (!StringUtils.isEmpty(data.getLimited_buy_num())) {
                    // limited_buy_num must parse as an integer; "2" caps each purchase at 2.
                    limit_buy_num = Integer.valueOf(data.getLimited_buy_num());
                } else {
                    limit_buy_num = 0;
                }

                // A null or empty list leaves specification as it was.
                List<GoodDetailEntity.DataBean.SpecificationBean> specifications = data.getSpecification();
                if (specifications != null) {
                    if (!specifications.isEmpty()) {
                        specification = data.getSpecification();

                    }
                }

                showTimeView(data.getSpecial_buy_status());


                // 添加到购物车数量
                if (data.getCart_number() > 0) {
                    cartNumTv.setVisibility(View.VISIBLE);
                    cartNumTv.setText(data.getCart_number() + "");
                } else {
                    cartNumTv.setVisibility(View.GONE);
                }
                //商品名称
                if (!StringUtils.isEmpty(data.getGoods_name())) {
                    goods_name = data.getGoods_name();
                    goodNameTv.setText(data.getGoods_name());
                }
                //促销价格
                if (!StringUtils.isEmpty(data.getPromote_price())) {
                    // The promotional price takes priority over shop price, and shop_price keeps
                    // whichever one is shown so the spec popup uses the same value.
                    shop_price = data.getPromote_price();
                    goodPriceTv.setText(data.getPromote_price());
                } else {
                    if (!StringUtils.isEmpty(data.getShop_price())) {
                        shop_price = data.getShop_price();
                        goodPriceTv.setText(data.getShop_price());
                    }
                }

                //市场价格
                if (!StringUtils.isEmpty(data.getMarket_price() + "")) {
                    StringUtils.setCenterLine(marketMoneyTv);
                    marketMoneyTv.setText(data.getMarket_price() + "");
                }


                //商品库存
                if (!StringUtils.isEmpty(data.getGoods_number())) {
                    // goods_number must be an integer string. Empty becomes 0, which makes the
                    // no-spec purchase paths show the stock toast.
                    stockInt = Integer.valueOf(data.getGoods_number());
                } else {
                    stockInt = 0;
                }

                //限量
                if (StringUtils.isEmpty(data.getLimit_number())) {
                    limitNumTv.setVisibility(View.GONE);
                } else {
                    String limit_number = data.getLimit_number();
                    if ("0".equals(limit_number)) {
                        limitNumTv.setVisibility(View.GONE);
                    } else {
                        limitNumTv.setVisibility(View.VISIBLE);
                        limitNumTv.setText("限量" + limit_number + "组");
                    }

                }


                //商品图片
                default_attr_img = data.getDefault_attr_img();

                // Hidden first, and shown only when a shipping depot is present. The receive text
                // is set only when it is non-empty.
                shippingPlaceView.setVisibility(View.GONE);
                //发货与收货地址
                if (data.getShipping() != null) {
                    GoodDetailEntity.DataBean.ShippingBean shipping = data.getShipping();
                    if (!StringUtils.isEmpty(shipping.getShipping_depot())) {
                        shippingPlaceView.setVisibility(View.VISIBLE);

                        fahuoTv.setText(shipping.getShipping_depot());  //发货内容
                        if (!StringUtils.isEmpty(shipping.getReceive_goods())) {
                            shouhuoTv.setText(shipping.getReceive_goods()); //收货内容
                        }
                    }

                }


                //商品img
                if (data.getImg() != null) {
                    if (!data.getImg().isEmpty()) {
                        // The banner is refilled and restarted only when the load has at least one
                        // image; otherwise it keeps its earlier images.
                        listBannerImages.clear();
                        listBannerImages.addAll(data.getImg());
                        bannerLayout.setImages(listBannerImages);
                        bannerLayout.start();
                    }
                }


                //活动
                if (data.getPromotion() != null) {
                    if (!data.getPromotion().isEmpty()) {
                        activityLinear.setVisibility(View.VISIBLE);
                        promotionList = data.getPromotion();
                        // The page shows only the first promotion's type and time; the popup lists
                        // all of them.
                        GoodDetailEntity.DataBean.PromotionBean promotionBean = promotionList.get(0);
                        if (!StringUtils.isEmpty(promotionBean.getAct_type())) {
                            activityTypeTv.setText(promotionBean.getAct_type());
                        }
                        if (!StringUtils.isEmpty(promotionBean.getTime())) {
                            activityNameTv.setText(promotionBean.getTime());
                        }
                    } else {
                        activityLinear.setVisibility(View.GONE);
                    }
                } else {
                    activityLinear.setVisibility(View.GONE);
                }


                //素材

                if (data.getMaterial() != null) {
                    GoodDetailEntity.DataBean.MaterialBean material = data.getMaterial();
                    if (!StringUtils.isEmpty(material.getTotal())) {
                        String total = material.getTotal();
                        // total must parse as an integer; below 1 shows the no-material text.
                        if (Integer.valueOf(total) < 1) {
                            showNoMaterial(true);
                        } else {
                            showNoMaterial(false);
                            materialNumTv.setText(total);

                            if (!StringUtils.isEmpty(material.getMaterial_desc())) {
                                materialNameTv.setText(material.getMaterial_desc());
                            }
                            // At most three thumbnails are shown. With 2 images imgCount becomes
                            // 2; with 5 it stays 3, so only the first three fill the three bound
                            // views.
                            int imgCount = 3;
                            if (material.getMaterial_img() != null && material.getMaterial_img().size() <= 3) { //素材的图小于3
                                imgCount = material.getMaterial_img().size();
                            }
                            if (material.getMaterial_img() != null) {
                                if (!material.getMaterial_img().isEmpty()) {
                                    for (int j = 0; j < imgCount; j++) {
                                        // Empty urls are skipped, leaving that view as it was.
                                        if (!StringUtils.isEmpty(material.getMaterial_img().get(j))) {
                                            Glide.with(this).load(material.getMaterial_img().get(j)).centerCrop().placeholder(R.mipmap.goods_null_img).error(R.mipmap.goods_null_img)
                                                    .into(imgs.get(j));
                                        }
                                    }
                                }

                            }

                        }


                    }
                }

            }
        }
    }

    /**
     * 跨境商品 购买按钮 =》中国跨境电商
     */
    private void showViewEncordingSuppliers() {
        // "1" hides the page's add-to-cart button and shows the cross-border label and image.
        // Otherwise chinaTv becomes INVISIBLE rather than GONE, so its space is kept.
        if ("1".equals(suppliers_area)) {
            buyTv.setVisibility(View.GONE);
            chinaImg.setVisibility(View.VISIBLE);
            chinaTv.setVisibility(View.VISIBLE);

        } else {
            buyTv.setVisibility(View.VISIBLE);
            chinaImg.setVisibility(View.GONE);
            chinaTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 限时购 start_time	开始时间
     * allow_buy_time	允许购买时间
     * end_time	结束时间
     **/
    private void showTimeView(GoodDetailEntity.DataBean.SpecialBuyStatusBean special_buy_status) {
        // Each load starts from an open sale, so a reload after the start time lifts the block.
        isUnStart = false;
        saleTv.setText("立即购买");
        if (special_buy_status == null) {
            // Without a special-buy status, the time bar is hidden and buying is open.
            timeLimitLinear.setVisibility(View.GONE);
        } else {
            timeLimitLinear.setVisibility(View.VISIBLE);
            String start_time = special_buy_status.getStart_time();
            String end_time = special_buy_status.getEnd_time();
            String allow_buy_time = special_buy_status.getAllow_buy_time();


            // Three cases are checked in order. If isBefore reports end_time before now, the bar
            // is hidden. If now is before allow_buy_time, buying is blocked and the start time is
            // shown. If allow_buy_time is before now, a countdown is shown. When none of these
            // holds, the bar stays visible with its earlier text.
            if (TimeUtil.isBefore(end_time, TimeUtil.getTime())) {
                timeLimitLinear.setVisibility(View.GONE);
            } else if (TimeUtil.isBefore(TimeUtil.getTime(), allow_buy_time)) {
                //未到开卖时间
                isUnStart = true;
                // The same formatted time is used on the bar and the buy button. buyTv is hidden
                // so the product cannot go to the cart before the start.
                timeTv.setText(TimeUtil.formatMonthDayTime(allow_buy_time) + " 开卖");
                buyTv.setVisibility(View.GONE);
                saleTv.setText(TimeUtil.formatMonthDayTime(allow_buy_time) + " 开卖");

            } else if (TimeUtil.isBefore(allow_buy_time, TimeUtil.getTime())) {
                //开卖中，显示距结束的倒计时
                timeTv.setText("距结束 ");

                // secondsBetween's result is multiplied by 1000 before reaching the timer. For example,
                // 90061 gives 90,061,000 and displays as 1天01:01:01 in the dd天HH:mm:ss pattern.
                long timeCount = TimeUtil.secondsBetween(TimeUtil.getTime(), end_time);

                TextView mDateTv = TimeUtil.getTimer(3, this, (timeCount * 1000), "dd天HH:mm:ss", 0)
                        .setTimerTextColor(Color.BLUE)
                        .setTimerGapColor(R.color.timeColor)
                        .getmDateTv();

                // Earlier timer views are removed so a reload does not stack a second countdown.
                if (timeParent.getChildCount() > 0) {
                    timeParent.removeAllViews();
                }

                timeParent.addView(mDateTv);
                // Must follow addView: the cast to LinearLayout.LayoutParams relies on the
                // LinearLayout parent having given the child its own params type when it was
                // added.
                setmLayoutParams(mDateTv);

            }

        }

    }

    private void setmLayoutParams(TextView mDateTv) {
        // Sets the timer text color, centers it horizontally and clears its margins.
        mDateTv.setTextColor(getResources().getColor(R.color.timeColor));
        mDateTv.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDateTv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mDateTv.setLayoutParams(layoutParams);
    }


    /**
     * 生成二维码
     */
    private void showGoodErweimaPopup() {
        // The progress is shown before the request and dismissed in onSucceed on any response,
        // before its status is checked.
        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
        StringRequest request = new StringRequest("https://mall.example/apps/index.php?url=share/qrcode", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "qrcode");
        request.add("goods_id", goods_id);


        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===商品详情分享===", "==" + response.get());
                dismissProgressDia();
                if (response.isSucceed()) {
                    GoodsShareEntity entity = JSON.parseObject(response.get(), GoodsShareEntity.class);

                    // The card is built only when data and goodsView both exist. Null data shows a
                    // toast; a null goodsView does nothing.
                    if (entity.getStatus().getSucceed() == 1) {

                        if (entity.getData() == null) {
                            ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, "信息获取失败");
                        } else {
                            if (entity.getData().getGoodsView() != null) {
                                GoodsShareEntity.DataBean.GoodsViewBean goodsView = entity.getData().getGoodsView();
                                // A new popup on each call. setErWeiMaPopupData sets imgSaveView
                                // from it before it is shown, and the save button later renders
                                // that view.
                                goodErweimaPopupwindow = new GoodErweimaPopupwindow(GoodsDetailActivity.this, onClickListener);


                                setErWeiMaPopupData(goodsView, entity.getData().getQrcode(), goodErweimaPopupwindow);

                                goodErweimaPopupwindow.showAtLocation(homeView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                darkenBackgroud(0.3F);
                                goodErweimaPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        darkenBackgroud(1.0F);
                                    }
                                });

                            }


                        }


                    } else {
                        ToastCommonUtils.showCommonToast(GoodsDetailActivity.this, entity.getStatus().getError_desc());
                    }

                }
            }
        });

    }


    /**
     * Each field is filled only when its value is non-empty. Otherwise the view keeps its layout
     * default, and no Glide load starts for an empty url.
     */
    private void setErWeiMaPopupData(GoodsShareEntity.DataBean.GoodsViewBean goodsView, String qrCode, GoodErweimaPopupwindow goodErweimaPopupwindow) {
        View contentView = goodErweimaPopupwindow.getContentView();
        imgSaveView = contentView.findViewById(R.id.popupGoodErweima_generateImgRelative);//要生成图片的view
        ImageView img = (ImageView) contentView.findViewById(R.id.popupGoodErweima_img);
        ImageView ewmImg = (ImageView) contentView.findViewById(R.id.popupGoodErweima_ewmImg);
        EllipsizingTextView titleTv = (EllipsizingTextView) contentView.findViewById(R.id.popupGoodErweima_titleTv);
        TextView priceTv = (TextView) contentView.findViewById(R.id.popupGoodErweima_priceTv);
        TextView oldPriceTv = (TextView) contentView.findViewById(R.id.popupGoodErweima_oldPriceTv);

        if (!StringUtils.isEmpty(goodsView.getGoods_img())) {
            // Both images load at high priority with the same placeholder and error image.
            Glide.with(this).load(goodsView.getGoods_img()).priority(Priority.HIGH).placeholder(R.mipmap.goods_null_img).error(R.mipmap.goods_null_img).into(img);
        }
        if (!StringUtils.isEmpty(qrCode)) {
            Glide.with(this).load(qrCode).priority(Priority.HIGH).placeholder(R.mipmap.goods_null_img).error(R.mipmap.goods_null_img).into(ewmImg);
        }

        if (!StringUtils.isEmpty(goodsView.getGoods_name())) {
            titleTv.setText(goodsView.getGoods_name());
        }
        if (!StringUtils.isEmpty(goodsView.getShop_price())) {
            priceTv.setText(goodsView.getShop_price());
        }
        if (!StringUtils.isEmpty(goodsView.getMarket_price())) {
            oldPriceTv.setText(goodsView.getMarket_price());
        }

    }


}
