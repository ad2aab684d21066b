/*
 * Shows the detail screen for one order. onCreate reads the order id and a list filter flag from
 * the launching intent, and initView builds the goods adapter that initData later uses, so
 * initView must run before initData. initData fetches the order with the session token. The
 * response goes through showViewData into showViewIncordingStatus, which picks a title and a view
 * tag, either from the flag or, under ORDER_ALL, from the pay, order and shipping status strings.
 * showOrderViews then toggles sections and setViewData fills in prices, address and the newest
 * express status. The after-sales button loads shopkeeper contact data into a cached dialog, whose
 * buttons request call or storage permissions before dialing or saving the QR image.
 */
package com.ixdavio.vip.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peldetec.permissionhelper.anotation.PermissionAgree;
import cn.peldetec.permissionhelper.anotation.PermissionNoAsk;
import cn.peldetec.permissionhelper.anotation.PermissionRefuse;
import cn.peldetec.permissionhelper.library.PermissionHelper;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.address.AddressManagerActivity;
import com.ixdavio.vip.adapter.order.OrderDetailGoodsAdapter;
import com.ixdavio.vip.config.OrderFlag;
import com.ixdavio.vip.customviews.dialog.CustomContactShopDialog;
import com.ixdavio.vip.customviews.popupwindow.BackReasonPopupwindow;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.order.OrderDetailEntity;
import com.ixdavio.vip.utils.BitmapGenerateUtil;
import com.ixdavio.vip.utils.CalculateUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for one order, driven by BaseActivity hooks (getMyContext, initView, initData) and by
 * three permission paths: PermissionHelper annotations for request 1, and the AndPermission
 * listener for codes 300 and 500.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.orderDetail_titleTv)
    TextView titleTv;
    @BindView(R.id.orderDetail_homeViewID)
    View homeView;
    @BindView(R.id.orderDetail_recyclerViewId)
    RecyclerView recyclerView;
    @BindView(R.id.orderDetail_actuallyMoneyTv)
    TextView payMoneyTv;
    @BindView(R.id.orderDetail_actuallyMoneyTitleTv)
    TextView payMoneyTitleTv;
    @BindView(R.id.orderDetail_activityTv)
    TextView activityTv;
    @BindView(R.id.orderDetail_backBtn)
    View backBtn;
    @BindView(R.id.orderDetail_backTv)
    TextView backTv;
    @BindView(R.id.orderDetail_updateAddLinear)
    LinearLayout updateAddLinear;
    @BindView(R.id.orderDetail_addressLinear)
    LinearLayout addressLinear;
    @BindView(R.id.orderDetail_addressNameTv)
    TextView addressNameTv;
    @BindView(R.id.orderDetail_addressPhoneTv)
    TextView addressPhoneTv;
    @BindView(R.id.orderDetail_addressTv)
    TextView addressTv;
    @BindView(R.id.orderDetail_logisticeLinear)
    LinearLayout logisticeLinear;
    @BindView(R.id.orderDetail_logisticeContentTv)
    TextView logisContentTv;
    @BindView(R.id.orderDetail_logisticeTimeTv)
    TextView logisTimeTv;
    @BindView(R.id.orderDetail_yuETv)
    TextView yuETv;
    @BindView(R.id.orderDetail_yuELinear)
    View yuELinear;
    @BindView(R.id.orderDetail_goodMoneyTv)
    TextView goodMoneyTv;
    @BindView(R.id.orderDetail_dispatchMoneyTv)
    TextView dispatchMoneyTv;
    @BindView(R.id.orderDetail_couponMoneyTv)
    TextView couponMoneyTv;
    @BindView(R.id.orderDetail_tebiMoneyTv)
    TextView tebiMoneyTv;
    @BindView(R.id.orderDetail_orderNumTv)
    TextView orderNumTv;
    @BindView(R.id.orderDetail_copyBtn)
    TextView copyBtn;
    @BindView(R.id.orderDetail_payTimeLinear)
    View payTimeLinear;
    @BindView(R.id.orderDetail_refundLinear)
    LinearLayout refundLinear;
    @BindView(R.id.orderDetail_makeTimeTv)
    TextView makeTimeTv;
    @BindView(R.id.orderDetail_payTimeTv)
    TextView payTimeTv;

    /**
     * Created in initView with an empty list; initData, setViewData and showOrderViews all
     * dereference it.
     */
    private OrderDetailGoodsAdapter adapter;

    /**
     * List filter passed in by the caller, defaulting to ORDER_ALL. It decides both how the status
     * layout is chosen and whether the after-sales button reacts.
     */
    private int flag;
    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private final int ADDRESS_ACTIVITY = 301;
    /**
     * Closed and set back to null by onClickListener.
     */
    private BackReasonPopupwindow backReasonPopWin;
    private String order_id;
    /**
     * Shopkeeper phone as the server sent it; showContactDialog sets it and the call paths read
     * it.
     */
    private String phone;
    /**
     * Cached contact dialog. Once it is non-null, later after-sales taps reuse it instead of
     * fetching the shopkeeper again.
     */
    private CustomContactShopDialog dialog;

    /**
     * One handler for all Butter Knife bound clicks, dispatched on view id.
     */
    @OnClick({R.id.orderDetail_backBtn, R.id.orderDetail_updateAddressBtn, R.id.orderDetail_logisticeLinear, R.id.orderDetail_copyBtn, R.id.titleBar_leftId})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.orderDetail_backBtn:
                // The button only acts when the screen was opened with ORDER_WAIT_FA. Under any
                // other flag the tap falls through to break, even when the server status is paid
                // and waiting to ship.
                if (flag == OrderFlag.ORDER_WAIT_FA) {
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        // Shows a progress dialog the user cannot dismiss; onSucceed closes it
                        // before parsing.
                        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
                        StringRequest request = new StringRequest("https://m.vipshop-api.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
                        // Authenticates with the token from the application singleton, the same
                        // header initData sends.
                        request.addHeader("token", TBBVipApp.getApp().getToken());
                        request.add("act", "get_storekeeper");
                        requestData(request, new SimpleHttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                dismissProgressDia();
                                Log.i("===头像信息===", "" + response.get());
                                // The dialog is built only for a successful HTTP response;
                                // showContactDialog then checks the business status inside the
                                // body.
                                if (response.isSucceed()) {
                                    BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                                    showContactDialog(entity);
                                }
                            }
                        });
                    }
                }

                break;
            case R.id.orderDetail_updateAddressBtn:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                // Opens the address manager with flag 3. Its result comes back to onActivityResult
                // under ADDRESS_ACTIVITY.
                intent.putExtra("flag", 3);
                startActivityForResult(intent, ADDRESS_ACTIVITY);
                break;
            case R.id.orderDetail_logisticeLinear:
                Intent logisticsIntent = new Intent(this, LogisticsActivity.class);
                // Hands over the same order id so the logistics screen can query this order.
                logisticsIntent.putExtra("order_id", order_id);
                startActivity(logisticsIntent);
                break;
            case R.id.orderDetail_copyBtn:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // order_sn is only filled once showViewData or setViewData has processed the
                // detail response.
                cm.setText("" + order_sn);
                ToastCommonUtils.showCommonToast(this, "订单号复制成功");
                break;
            default:
                break;
        }

    }

    /**
     * A status succeed of 0 shows the server's error text. Otherwise the method fills a fresh
     * dialog from the data and caches it in the field, which is the point where the after-sales
     * tap stops refetching. The three dialog buttons lead to dialing, saving the QR image, or
     * closing the dialog.
     */
    private void showContactDialog(BaseCommonEntity entity) {
        if (entity.getStatus().getSucceed() == 0) {
            ToastCommonUtils.showCommonToast(this, entity.getStatus().getError_desc());
        } else {
            if (entity.getData() != null) {
                BaseCommonEntity.DataBean data = entity.getData();
                dialog = new CustomContactShopDialog(OrderDetailActivity.this);
                // The raw number is kept for dialing, and a formatted copy is shown; call later
                // strips dashes from the raw value.
                phone = data.getShopkeeper_phone();
                dialog.setShopName(data.getShop_name());
                dialog.setShopDesc(data.getShop_desc());
                dialog.setShopHeadUrl(data.getShop_img());
                dialog.setShopPhone(StringUtils.phoneFormat(phone));
                dialog.setShopErweima(data.getQrcodeimg());
                // Outside touches are ignored, so the dialog closes only through its buttons or
                // the permission results.
                dialog.setCanceledOnTouchOutside(false);

                dialog.setCustomOnClickListener(new CustomContactShopDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        // Request code 1 links this request to the @PermissionAgree(1),
                        // @PermissionRefuse(1) and @PermissionNoAsk(1) methods below. The system
                        // answer reaches them through onRequestPermissionsResult.
                        PermissionHelper.init(OrderDetailActivity.this)
                                .request(1, Manifest.permission.CALL_PHONE)
                                .excute();
                    }

                    @Override
                    public void setNoOnclick() {
                        // Code 300 is the value the listener's onSucceed and onFailed test before
                        // saving the QR image.
                        AndPermission.with(OrderDetailActivity.this)
                                .requestCode(300)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .callback(listener)
                                .start();

                    }

                    @Override
                    public void setCancelOnclick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Explains the call permission in a dialog. Agreeing resumes the pending request and refusing
     * cancels it; each button first closes the dialog.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            new AlertDialog.Builder(OrderDetailActivity.this)
                    .setTitle("友好提醒")
                    .setMessage("没有电话权限将无法拨打电话")
                    .setPositiveButton("我同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("我拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    };

    /**
     * Receives AndPermission results. Code 300 saves the QR image and code 500 dials, and each
     * re-checks the reported permissions with hasPermission before acting.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            Log.i("nnnnnnnn", "==" + (AndPermission.hasPermission(OrderDetailActivity.this, grantedPermissions)));
            if (requestCode == 300) {
                // Re-checks the granted list with hasPermission; if any permission is still
                // missing, the library's settings dialog is shown instead of saving.
                if (AndPermission.hasPermission(OrderDetailActivity.this, grantedPermissions)) {
                    // 全部权限授予了。
                    Bitmap bitmap = BitmapGenerateUtil.getViewBitmap(dialog.getErweimaView());
                    boolean isSucess = BitmapGenerateUtil.saveImageToGallery(OrderDetailActivity.this, bitmap);
                    if (isSucess) {
                        ToastCommonUtils.showCommonToast(OrderDetailActivity.this, "已保存到相册");
                    } else {
                        ToastCommonUtils.showCommonToast(OrderDetailActivity.this, "操作失败");
                    }
                    dialog.dismiss();
                } else {
                    AndPermission.defaultSettingDialog(OrderDetailActivity.this).show();
                }
            }
            // Dials the cached phone when the permissions check out, otherwise offers the settings
            // dialog.
            if (requestCode == 500) {
                Log.i("===dskljfiods==", "==拨打电话权限==");
                if (AndPermission.hasPermission(OrderDetailActivity.this, grantedPermissions)) {
                    Log.i("===dskljfiods==", "==grantedPermissions==" + grantedPermissions);
                    call(phone);
                    dialog.dismiss();
                } else {
                    Log.i("===dskljfiods==", "==没有权限==");
                    AndPermission.defaultSettingDialog(OrderDetailActivity.this).show();

                }
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // After a denial, the settings dialog appears only when the denied permissions are
            // really not held.
            if (requestCode == 300) {
                if (!AndPermission.hasPermission(OrderDetailActivity.this, deniedPermissions)) {
                    AndPermission.defaultSettingDialog(OrderDetailActivity.this).show();
                }
            }
            if (requestCode == 500) {
                // If the permissions turn out to be held despite the failure callback, this branch
                // only logs.
                if (AndPermission.hasPermission(OrderDetailActivity.this, deniedPermissions)) {
                    Log.i("===dskljfiods==", "==failed==" + deniedPermissions);
                } else {
                    Log.i("===dskljfiods==", "==failedddddd==" + deniedPermissions);
                    AndPermission.defaultSettingDialog(OrderDetailActivity.this).show();

                }
            }
        }
    };

    /**
     * Strips every dash before building the tel: URI, so "400-123-4567" dials "4001234567".
     * ACTION_CALL starts the call directly, which needs CALL_PHONE.
     */
    private void call(String numbers) {
        // Only logs whether CALL_PHONE is missing; the intent below is sent either way.
        Log.i("===dskljfiods==", "=========" + (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED));

        String phoneNumber = numbers.replaceAll("-", "");

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));

        startActivity(intent);
    }

    /**
     * PermissionHelper calls this when request 1 is granted. It dials the shopkeeper and closes
     * the contact dialog.
     */
    @PermissionAgree(1)
    public void agreePhonePermission() {
        ToastCommonUtils.showCommonToast(this, "同意权限");
        call(phone);
        dialog.dismiss();
    }

    /**
     * Called on denial of request 1; it only shows a toast, and the dialog stays open.
     */
    @PermissionRefuse(1)
    public void refusePhonePermission() {
        ToastCommonUtils.showCommonToast(this, "权限拒绝");
    }

    /**
     * Called when the user chose not to be asked again for request 1. It sends them to the app's
     * permission settings through PermissionHelper.
     */
    @PermissionNoAsk(1)
    public void noAskPhonePermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
        ToastCommonUtils.showCommonToast(this, "不再询问");
        PermissionHelper.showPermissionEditAct(this);
    }

    /**
     * Handles the back-reason popup's close view; nulling the field after dismissal drops the
     * reference to the closed popup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backReason_closeTv:
                    if (backReasonPopWin != null) {
                        backReasonPopWin.dismiss();
                        backReasonPopWin = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the intent extras that the rest of the screen depends on. A caller that omits "flag"
     * gets ORDER_ALL, so the status is derived from the server data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        setTitle("订单详情");

        order_id = getIntent().getStringExtra("order_id");
        flag = getIntent().getIntExtra("flag", OrderFlag.ORDER_ALL);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    /**
     * Log tag for the detail request and its response.
     */
    private final String INFO = "===订单详情===";

    /**
     * Passes the order id to the adapter, then sends a GET with the token and order_id. onStart
     * shows an uncancellable progress dialog and onSucceed closes it and renders.
     */
    @Override
    protected void initData() {
        adapter.setOrder_id(order_id);
        Log.i(INFO, "order_id=" + order_id);
        StringRequest request = new StringRequest("https://m.vipshop-api.example/apps/index.php?url=orderVip/detail", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("order_id", order_id);

        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                dismissProgressDia();
                Log.i(INFO, response.get());
                showViewData(response);
            }

            @Override
            public void onStart(int what) {
                showUnCancelProgress(getResources().getString(R.string.loading_msg));
            }
        });
    }

    /**
     * Order number from the detail response; the copy button reads it and it is also passed to the
     * adapter.
     */
    private String order_sn;

    /**
     * Renders only a successful HTTP response whose status succeed equals 1; any other value shows
     * the server's error_desc. A null data or order list leaves the views untouched.
     */
    private void showViewData(Response<String> response) {
        if (response.isSucceed()) {
            OrderDetailEntity entity = JSON.parseObject(response.get(), OrderDetailEntity.class);
            if (entity.getStatus().getSucceed() != 1) {//result= 1.成功
                ToastCommonUtils.showCommonToast(this, entity.getStatus().getError_desc());
            } else {
                if (entity.getData() != null) {
                    OrderDetailEntity.DataBean orderData = entity.getData();

                    OrderDetailEntity.DataBean.OrderListBean orderListBean = orderData.getOrderList();
                    //订单视图显示
                    if (orderListBean != null) {
                        // Picks the amount to show. When all three statuses are "0", or
                        // order_status is "2", the order amount is shown; otherwise the amount
                        // paid is shown. For example, pay "2", order "1", shipping "1" shows
                        // formated_money_paid.
                        if (("0").equals(orderListBean.getPay_status()) && ("0").equals(orderListBean.getOrder_status()) && ("0").equals(orderListBean.getShipping_status())) {
                            payMoneyTv.setText(orderListBean.getFormated_order_amount());
                        } else if (("2").equals(orderListBean.getOrder_status())) {
                            payMoneyTv.setText(orderListBean.getFormated_order_amount());
                        } else {
                            payMoneyTv.setText(orderListBean.getFormated_money_paid());
                        }
                        // The status strings and if_back flow on to decide the title and which
                        // sections are visible.
                        showViewIncordingStatus(orderListBean.getPay_status(), orderListBean.getOrder_status(), orderListBean.getShipping_status(), orderData, orderListBean.getIf_back());


                        // Discount text replaces the layout's default only when the server sends a
                        // non-empty value.
                        if (!StringUtils.isEmpty(orderListBean.getFormated_discount())) {
                            activityTv.setText(orderListBean.getFormated_discount());
                        }

                        if (!StringUtils.isEmpty(orderListBean.getOrder_sn())) {
                            // The adapter receives the order number as well as this activity's
                            // field.
                            adapter.setOrder_sn(orderListBean.getOrder_sn());
                            order_sn = orderListBean.getOrder_sn();
                        }
                        if (!StringUtils.isEmpty(orderListBean.getFormated_surplus())) {
                            // Strips the currency sign before comparing with "0", so "¥5.00" is
                            // compared as "5.00". The balance row becomes visible only when
                            // compare returns 1; otherwise it keeps its layout visibility.
                            if (CalculateUtils.compare(orderListBean.getFormated_surplus().replace("¥", ""), "0") == 1) {//余额
                                yuELinear.setVisibility(View.VISIBLE);
                                yuETv.setText(orderListBean.getFormated_surplus());
                            }

                        }

                    }

                }
            }
        }
    }

    /**
     * 显示不同的订单状态视图
     */
    private void showViewIncordingStatus(String pay_status, String order_status, String shipping
            , OrderDetailEntity.DataBean data, String if_back) {
        // Fallback title used when flag matches none of the cases below.
        String statusDesc = "未确认";
        // An explicit flag forces its layout no matter what the server says; only ORDER_ALL looks
        // at the status strings. When no branch of getStatusDescription matches, statusDesc is
        // null and the title text is cleared.
        switch (flag) {
            case OrderFlag.ORDER_ALL:
                statusDesc = getStatusDescription(pay_status, order_status, shipping, data, if_back);
                break;
            case OrderFlag.ORDER_WAIT_PAY:
                // Unpaid orders have no payment time, so that row is hidden.
                payTimeLinear.setVisibility(View.GONE);
                statusDesc = "未付款";
                // The tags 101 to 105 are the cases understood by showOrderViews.
                showOrderViews(101, data, if_back);
                break;
            case OrderFlag.ORDER_WAIT_FA:
                statusDesc = "已支付待发货";
                showOrderViews(102, data, if_back);

                break;
            case OrderFlag.ORDER_WAIT_SHOU:
                statusDesc = "卖家已发货";
                showOrderViews(103, data, if_back);
                break;
            case OrderFlag.ORDER_DONE:
                statusDesc = "交易成功";
                showOrderViews(104, data, if_back);
                break;

        }
        // Shown as the page title. initView also reaches here with all-null arguments, so the
        // title is set before any data arrives.
        titleTv.setText(statusDesc);
    }

    /**
     * 显示订单视图
     */
    private void showOrderViews(int tag, OrderDetailEntity.DataBean data, String if_back) {
        // Hidden first so that only tag 102 ends up with a visible after-sales button.
        backBtn.setVisibility(View.GONE);
        switch (tag) {
            case 101://未支付
                payMoneyTitleTv.setText("应付金额");
                // Per-item back views are turned off for unpaid orders and on for tags 103 and
                // 104.
                adapter.setShowBackview(false);
                updateAddLinear.setVisibility(View.VISIBLE);
                updateAddLinear.setVisibility(View.GONE);
                logisticeLinear.setVisibility(View.GONE);
                setViewData(data, true, false);
                break;
            case 102://已经付款，待发货
                // Nothing has shipped yet, so the logistics row is hidden.
                logisticeLinear.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                // When if_back is "1", the button is disabled and restyled as a red outlined
                // after-sales label.
                if (("1").equals(if_back)) {
                    backBtn.setEnabled(false);
                    backTv.setText("售后");
                    backTv.setTextColor(getResources().getColor(R.color.mainColor));
                    backTv.setBackgroundResource(R.drawable.red_circle_hollow_bg);
                }
                setViewData(data, true, false);
                break;
            case 103://卖家已发货
                // Shipped orders show per-item back views and the logistics section, filled from
                // the first express entry.
                adapter.setShowBackview(true);
                setViewData(data, true, true);
                break;
            case 104://交易成功
                adapter.setShowBackview(true);
                setViewData(data, true, true);
                break;
            // Reached only from getStatusDescription, when order_status is "2".
            case 105:
                payMoneyTitleTv.setText("应付金额");
                logisticeLinear.setVisibility(View.GONE);
                setViewData(data, true, false);
                break;
        }
    }

    /**
     * Does nothing for null data, which is the case on the initView pass. Each text is overwritten
     * only by non-empty server values, so layout defaults otherwise remain. All callers pass
     * setAddress as true.
     */
    private void setViewData(OrderDetailEntity.DataBean dataBean, boolean setAddress, boolean setLogis) {
        if (dataBean != null) {
            if (dataBean.getGoodsList() != null) {
                if (!dataBean.getGoodsList().isEmpty()) {
                    // Clearing before addAll keeps a second response from duplicating rows; an
                    // empty goods list leaves the current rows in place.
                    adapter.clear();
                    adapter.addAll(dataBean.getGoodsList());
                }
            }
            OrderDetailEntity.DataBean.OrderListBean order = dataBean.getOrderList();
            if (order != null) {
                if (!StringUtils.isEmpty(order.getFormated_goods_amount())) {
                    goodMoneyTv.setText(order.getFormated_goods_amount());
                }
                if (!StringUtils.isEmpty(order.getFormated_shipping_fee())) {
                    dispatchMoneyTv.setText(order.getFormated_shipping_fee());
                }
                if (!StringUtils.isEmpty(order.getFormated_bonus())) {
                    couponMoneyTv.setText(order.getFormated_bonus());
                }
                if (!StringUtils.isEmpty(order.getFormated_tb_money())) {
                    tebiMoneyTv.setText(order.getFormated_tb_money());
                }

                if (!StringUtils.isEmpty(order.getOrder_sn())) {
                    // Also stores the order number, so the copy button works even on paths where
                    // showViewData did not set it.
                    order_sn = order.getOrder_sn();
                    orderNumTv.setText(order.getOrder_sn());
                }
                if (!StringUtils.isEmpty(order.getFormated_add_time())) {
                    makeTimeTv.setText(order.getFormated_add_time());
                    // The order time also fills the logistics time. With setLogis true, a present
                    // express status time overwrites it further down.
                    logisTimeTv.setText(order.getFormated_add_time());//订单物流显示
                }
                if (!StringUtils.isEmpty(order.getFormated_pay_time())) {
                    payTimeTv.setText(order.getFormated_pay_time());
                }

            }

            //显示商品地址信息
            if (setAddress) {
                if (dataBean.getShippingAddress() == null) {
                    // A missing shipping address returns from the method, which also skips the
                    // logistics block below.
                    return;
                }
                OrderDetailEntity.DataBean.ShippingAddressBean addressBean = dataBean.getShippingAddress();
                if (!StringUtils.isEmpty(addressBean.getConsignee())) {
                    addressNameTv.setText(addressBean.getConsignee());
                }
                if (!StringUtils.isEmpty(addressBean.getMobile())) {
                    addressPhoneTv.setText(addressBean.getMobile());
                }
                if (!StringUtils.isEmpty(addressBean.getAddress())) {
                    addressTv.setText(addressBean.getAddress());
                }
            }
            //显示物流信息
            if (setLogis) {
                // Only the current status of the first express entry is displayed; later entries
                // are ignored.
                if (dataBean.getExpressInfo() != null && !dataBean.getExpressInfo().isEmpty()) {
                    if (dataBean.getExpressInfo().get(0) != null) {
                        OrderDetailEntity.DataBean.ExpressInfoBean expressInfo = dataBean.getExpressInfo().get(0);
                        OrderDetailEntity.DataBean.ExpressInfoBean.CurStatusBean cur_status = expressInfo.getCur_status();
                        if (cur_status != null) {

                            if (!StringUtils.isEmpty(cur_status.getContext())) {
                                logisContentTv.setText(cur_status.getContext());
                            }
                            if (!StringUtils.isEmpty(cur_status.getTime())) {
                                logisTimeTv.setText(cur_status.getTime());
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * 根据status状态显示订单状态
     */
    private String getStatusDescription(String pay_status, String order_status, String shipping_status, OrderDetailEntity.DataBean data, String if_back) {
        // Tests branches in order and returns null when none match. order_status "2" is checked
        // first, so cancellation wins over any pay state. The unpaid branch ignores order_status
        // entirely. For example, pay "2", order "5", shipping "3" selects 102, while pay "2",
        // order "6", shipping "1" matches nothing.
        String statusDesc = null;
        if (("2").equals(order_status)) {
            showOrderViews(105, data, if_back);
            statusDesc = "已取消";
        } else if (("0").equals(pay_status) && ("0").equals(shipping_status)) {
            payTimeLinear.setVisibility(View.GONE);
            showOrderViews(101, data, if_back);
            statusDesc = "未付款";
        } else if (("2").equals(pay_status) && (("1").equals(order_status) || ("5").equals(order_status) || ("6").equals(order_status)) && (("0").equals(shipping_status) || ("3").equals(shipping_status) || ("4").equals(shipping_status))) {
            showOrderViews(102, data, if_back);
            statusDesc = "已支付待发货";
        } else if (("2").equals(pay_status) && (("1").equals(order_status) || ("5").equals(order_status)) && ("1").equals(shipping_status)) {
            showOrderViews(103, data, if_back);
            statusDesc = "卖家已发货";
        } else if (("2").equals(pay_status) && (("1").equals(order_status) || ("5").equals(order_status)) && ("2").equals(shipping_status)) {
            showOrderViews(104, data, if_back);
            statusDesc = "交易成功";
        }
        return statusDesc;

    }


    @Override
    protected void initView() {
        // Sets up a vertical list of goods; the item click listener is empty.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailGoodsAdapter(new ArrayList<OrderDetailEntity.DataBean.GoodsListBean>(), this, new OrderDetailGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        recyclerView.setAdapter(adapter);

        // For a fixed flag, the section layout is applied right away with null data; the data call
        // later in showViewData re-applies it with real values.
        if (flag != OrderFlag.ORDER_ALL) {

            showViewIncordingStatus(null, null, null, null, null);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker is read; the picker must supply a
        // non-null intent in that case.
        if (requestCode == ADDRESS_ACTIVITY && resultCode == RESULT_OK) {
            boolean success = data.getBooleanExtra("success", false);
            // A failed update shows the picker's description; success changes nothing on this
            // screen.
            if (!success) {
                String desc = data.getStringExtra("desc");
                ToastCommonUtils.showCommonToast(this, desc);
            }


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionHelper so the annotated methods for request 1 are
        // called.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
