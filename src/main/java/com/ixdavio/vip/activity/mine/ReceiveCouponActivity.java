/*
 * Lets the user type a code and claim an offline red packet. The confirm button is enabled only
 * while the field is non-empty, and confirm() sends the trimmed code with the stored token. On a
 * refusal the error text is toasted and the screen stays open. On success an event goes out on the
 * event bus and, after a short delay, the screen sets an OK result with isReceiveSucceed true and
 * closes; CouponActivity uses that result to recount.
 */
package com.ixdavio.vip.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventBusUtil;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class ReceiveCouponActivity extends BaseActivity {

    @BindView(R.id.receiveCoupon_et)
    EditText numberEt;
    @BindView(R.id.receiveCoupon_confirmBtn)
    Button confirmBtn;

    @OnClick({R.id.titleBar_leftId, R.id.receiveCoupon_confirmBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.receiveCoupon_confirmBtn:
                confirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_coupon);
        setTitle("领取线下红包");
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        numberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button state changes only when the text changes, so its state before any
                // typing comes from the layout. Emptying the field, for example by deleting the
                // last character, disables the button again.
                String number = numberEt.getText().toString();
                if (!StringUtils.isEmpty(number)) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 领取线下红包
     */
    private void confirm() {
        // The dialog cannot be cancelled. It is dismissed in the refusal branch, on a failed
        // request or in the delayed success handler below.
        showUnCancelProgress(getResources().getString(R.string.loading_msg));
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "receive_bonus");
        // Surrounding spaces are trimmed from the typed code before it is sent.
        request.add("number", numberEt.getText().toString().trim());

        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===领取红包=", "" + response.get());
                if (response.isSucceed()) {
                    BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                    // succeed == 0 means the server refused. The dialog closes, the error_desc
                    // toast is shown and the screen stays open.
                    if (entity.getStatus().getSucceed() == 0) {
                        dismissProgressDia();
                        ToastCommonUtils.showCommonToast(ReceiveCouponActivity.this, entity.getStatus().getError_desc());
                    } else {
                        // The event tells other listeners that a coupon was received, with succeed
                        // set to 1 and an empty message.
                        EventMessageEntity eventData = new EventMessageEntity("");
                        eventData.setSucceed(1);
                        EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.RECEIVE_COUPON, eventData));
                        // The dialog stays up for 100 ms; a handler message then shows the toast,
                        // sets the result and finishes.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                dismissProgressDia();
                                ToastCommonUtils.showCommonToast(ReceiveCouponActivity.this, "领取成功");
                                // Only the isReceiveSucceed extra is read by CouponActivity; the
                                // intent's target class plays no part in setResult.
                                Intent intent = new Intent(ReceiveCouponActivity.this, CouponActivity.class);
                                intent.putExtra("isReceiveSucceed", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }.sendEmptyMessageDelayed(0, 100);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Closes the dialog after a failed request so the user can edit the code and try
                // again.
                dismissProgressDia();
            }
        });
    }
}
