/*
 * Shows the amounts of one order and pays for it through Alipay or WeChat. The order id and order
 * number arrive as intent extras, and initData fetches the order's payment summary with a GET
 * request and fills the text views. The two check boxes act as a single choice stored in payWay.
 * Pressing pay posts the order id and a pay code to get a prepay payload. That payload goes to the
 * Alipay helper or is sent as a WeChat PayReq. The WeChat result comes back as an EventBus event,
 * which opens the success screen or closes this one.
 */
package com.ixdavio.vip.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.order.PayShowEntity;
import com.ixdavio.vip.entity.order.WeixinPayEntity;
import com.ixdavio.vip.eventBus.BindEventBus;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.ixdavio.vip.utils.pay.ZFBPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PayOrderActivity extends BaseActivity {
    /**
     * Tag used by every Log.i call in this class.
     */
    private final String INFO = "===支付界面===";
    @BindView(R.id.payOrder_activityTv)
    TextView activityTv;
    @BindView(R.id.payOrder_orderSnTv)
    TextView orderSnTv;
    @BindView(R.id.payOrder_goodsPriceTv)
    TextView goodPriceTv;
    @BindView(R.id.payOrder_dispatchTv)
    TextView dispatchTv;
    @BindView(R.id.payOrder_couponTv)
    TextView couponTv;
    @BindView(R.id.payOrder_tebiTv)
    TextView tebiTv;
    @BindView(R.id.payOrder_payMoneyTv)
    TextView payPriceTv;
    @BindView(R.id.payOrder_alipayCheckBox)
    CheckBox alipayCb;
    @BindView(R.id.payOrder_weChatCheckBox)
    CheckBox weChatCb;
    /**
     * Holds alipayCb at index 0 and weChatCb at index 1, which is the index mapping that
     * showCheckboxState relies on.
     */
    private List<CheckBox> checkBoxList;
    /**
     * 1 means Alipay and 2 means WeChat. It is set to 1 in onCreate and changed only by the check
     * box listeners. payOrder reads it to pick the pay code, and reads it again when the response
     * arrives to pick the handler.
     */
    private int payWay;
    private int flag;
    /**
     * Shown when the server returns no order number, and passed to the Alipay helper.
     */
    private String order_sn;
    /**
     * Sent as the order_id parameter of both the summary request and the prepay request.
     */
    public static String order_id;
    @OnClick({R.id.titleBar_leftId,R.id.payOrder_payTv})
    void onClick(View v){
        switch (v.getId()){
            case R.id.payOrder_payTv://支付
                payOrder();
                break;
            case R.id.titleBar_leftId:
                this.finish();
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts the order id and pay code with the app token. On a
     * successful transport response it hands the body to the handler for the current payWay.
     */
    private void payOrder() {
        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
        String pay_code="alipay";
        // Any payWay other than 2 keeps the default: payWay 2 gives "weixin", and 1 or anything
        // else gives "alipay".
        switch (payWay) {
            case 1:
                pay_code="alipay";
                break;
            case 2:
                pay_code="weixin";
                break;
        }
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=payment/prepay_vip", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("order_id", order_id);
        request.add("pay_code", pay_code);
        Log.i(INFO, "=order_id=" + order_id);
        Log.i(INFO, "=pay_code=" + pay_code);
        Log.i(INFO, "=url=https://m.shop.example/apps/index.php?url=payment/prepay_vip");
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "==" + response.get());
                // isSucceed reflects only the HTTP exchange; the server's own status field is
                // checked later in zfbPay or weixinPay.
                if (response.isSucceed()) {
                    switch (payWay) {
                        case 1:
                            zfbPay(response.get());
                            break;
                        case 2:
                            weixinPay(response.get());
                            break;
                    }
                }
            }

        });
    }

    /**
     * Copies the prepay fields into a WeChat PayReq and sends it through the app's WeChat API
     * object. The payment outcome arrives later through onEventReceived.
     */
    private void weixinPay(String jsonStr) {
        WeixinPayEntity entity=JSON.parseObject(jsonStr,WeixinPayEntity.class);
        // A request is built only when the status succeeded and a prepay block is present.
        // Otherwise nothing is sent, the progress dialog closes and a toast is shown, as for Alipay.
        if (entity.getStatus().getSucceed() == 1&&entity.getData()!=null&&entity.getData().getPrepay()!=null) {
            WeixinPayEntity.DataBean.PrepayBean prepayBean=entity.getData().getPrepay();
            PayReq request = new PayReq();
            // Concatenating with an empty string turns the appid into a String, whatever type the
            // getter returns.
            request.appId = ""+prepayBean.getAppid();
            request.partnerId=prepayBean.getPartnerid();
            request.prepayId=prepayBean.getPrepayid();
            request.packageValue=prepayBean.getPackageX();
            request.nonceStr=prepayBean.getNoncestr();
            request.timeStamp=prepayBean.getTimestamp();
            request.sign=prepayBean.getSign();
            //发送请求
            TBBVipApp.getApp().getWxapi().sendReq(request);
        }else {
            dismissProgressDia();
            ToastCommonUtils.showCommonToast(this,"--支付失败--");
        }
    }

    /**
     * Expects the prepay data to be a string, which is passed to ZFBPayUtil together with the
     * order number and order id.
     */
    private void zfbPay(String jsonStr) {
        BaseCommonEntity entity=JSON.parseObject(jsonStr,BaseCommonEntity.class);
        // If the status succeeds but there is no prepay string, or the status failed, the progress
        // dialog closes and a toast is shown.
        if (entity.getStatus().getSucceed() == 1) {
            if(entity.getData()==null|| StringUtils.isEmpty(entity.getData().getPrepay())){
                dismissProgressDia();
                ToastCommonUtils.showCommonToast(this,"--支付失败--");
                return;
            }
            ZFBPayUtil zfbPayUtil=new ZFBPayUtil(1,order_sn,order_id,this);
            zfbPayUtil.pay(entity.getData().getPrepay());
        }else {
            dismissProgressDia();
            ToastCommonUtils.showCommonToast(this,"--支付失败--");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set here, while the views are read later by initView and setDataForView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        setTitle("支付");
        flag = getIntent().getIntExtra("flag", 1);
        // getStringExtra returns null when the caller did not supply the extra, and the null is
        // then sent as-is in both requests.
        this.order_id = getIntent().getStringExtra("order_id");
        this.order_sn=getIntent().getStringExtra("order_sn");
        // Alipay is the selection until the user touches a check box.
        this.payWay=1;
        // initView adds the check boxes to this list, so the list must exist before initView runs.
        checkBoxList=new ArrayList<>();
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // Fetches the payment summary that setDataForView renders.
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=order/payment", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("order_id", order_id);
        Log.i(INFO, "=order_id=" + order_id);
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showProgress(getResources().getString(R.string.loading_msg));
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The dialog opened in onStart is closed before the body is parsed, so it closes
                // even when the status is a failure.
                dismissProgressDia();
                Log.i(INFO, "==" + response.get());
                if (response.isSucceed()) {
                    setDataForView(response.get());
                }
            }
        });
    }

    /**
     * A status of 0 shows the server's error_desc and stops; any other status continues to the
     * data. Each amount is written only when its formatted string is non-empty, so otherwise the
     * view keeps its layout text. The order number falls back to the order_sn extra.
     */
    private void setDataForView(String jsonStr) {
        PayShowEntity entity = JSON.parseObject(jsonStr, PayShowEntity.class);
        if (entity.getStatus().getSucceed() == 0) {
            ToastCommonUtils.showCommonToast(this, entity.getStatus().getError_desc());
            return;
        }
        PayShowEntity.DataBean data = entity.getData();
        if (data == null) {
            ToastCommonUtils.showCommonToast(this, "订单获取错误");
            return;
        }
        PayShowEntity.DataBean.OrderListBean orderListBean = data.getOrderList();
        if (!StringUtils.isEmpty(orderListBean.getOrder_sn())) {
            orderSnTv.setText(orderListBean.getOrder_sn());
        }else{
            orderSnTv.setText(order_sn);
        }
        if (!StringUtils.isEmpty(orderListBean.getFormated_discount())) {
            activityTv.setText(orderListBean.getFormated_discount());
        }
        if (!StringUtils.isEmpty(orderListBean.getFormated_goods_amount())) {
            goodPriceTv.setText(orderListBean.getFormated_goods_amount());
        }
        if (!StringUtils.isEmpty(orderListBean.getFormated_shipping_fee())) {
            dispatchTv.setText(orderListBean.getFormated_shipping_fee());
        }
        if (!StringUtils.isEmpty(orderListBean.getFormated_bonus())) {
            couponTv.setText(orderListBean.getFormated_bonus());
        }
        if (!StringUtils.isEmpty(orderListBean.getFormated_tb_money())) {
            tebiTv.setText(orderListBean.getFormated_tb_money());
        }
        if (!StringUtils.isEmpty(orderListBean.getFormated_order_amount())) {
            payPriceTv.setText(orderListBean.getFormated_order_amount());
        }

    }

    @Override
    protected void initView() {
        // The order here must match the 0/1 indexes used in showCheckboxState.
        checkBoxList.add(alipayCb);
        checkBoxList.add(weChatCb);
        checkBoxsOnClickListener();

    }

    /**
     * Makes the two boxes behave like radio buttons. For example, tapping WeChat sets payWay to 2,
     * and showCheckboxState then unchecks Alipay. Alipay's listener sees false with payWay already
     * at 2, so it does nothing. Tapping the checked box again fires false while payWay still
     * matches, so the box re-checks itself and cannot be cleared.
     */
    private void checkBoxsOnClickListener() {
        alipayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PayOrderActivity.this.payWay = 1;
                    showCheckboxState();
                } else if (PayOrderActivity.this.payWay == 1) {
                    alipayCb.setChecked(true);
                }
            }
        });
        weChatCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PayOrderActivity.this.payWay = 2;
                    showCheckboxState();
                } else if (PayOrderActivity.this.payWay == 2) {
                    weChatCb.setChecked(true);
                }
            }
        });
    }

    /**
     * Maps payWay to a list index: 1 gives 0, 2 gives 1, and any other value gives -1, which
     * unchecks every box. Calling setChecked re-enters the listeners, which is why they compare
     * against payWay before restoring a box.
     */
    private void showCheckboxState() {
        int checkedIndex = -1;
        if (payWay == 1) {
            checkedIndex = 0;
        } else if (payWay == 2) {
            checkedIndex = 1;
        }
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (i == checkedIndex) {
                checkBoxList.get(i).setChecked(true);
            } else {
                checkBoxList.get(i).setChecked(false);
            }
        }
    }

    //接收EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(CustomEvent<EventMessageEntity> event) {
        // Only WXPAY events are handled. A non-empty description is toasted first. Then succeed 1
        // opens the success screen and closes this one, succeed 0 just closes this one, and any
        // other value leaves the screen open.
        if (event == null) return;
        if (event.getCode() == EventCode.WXPAY) {//微信返回

                EventMessageEntity messageEntity=event.getData();
                if(!StringUtils.isEmpty(messageEntity.getDesc())) {
                    ToastCommonUtils.showCommonToast(this, "" + messageEntity.getDesc());
                }
                if(messageEntity.getSucceed()==1){
                    Intent intent=new Intent(this,PaySuccessActivity.class);
                    // flag 1 makes PaySuccessActivity show its payment-success title.
                    intent.putExtra("flag",1);
                    this.startActivity(intent);
                    this.finish();
                }else if(messageEntity.getSucceed()==0){
                    this.finish();
                }
        }

    }
}
