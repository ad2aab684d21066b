/*
 * Result screen shown after a payment, a withdrawal or an after-sale request. The flag extra
 * chooses which panel and title appear. Most buttons just close the screen. The order button opens
 * the order list, and the after-sale button opens the after-sale detail screen, which receives the
 * back_id, goods_id and shipping_status extras unchanged.
 */
package com.ixdavio.vip.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.shop.CustomerServiceDetailActivity;

public class PaySuccessActivity extends BaseActivity {
    /**
     * Read from the intent with 1 as default: 1 is payment, 2 is withdrawal, 3 is an after-sale
     * request.
     */
    private int flag;
    @BindView(R.id.success_payLinear)
    LinearLayout payLinear;
    @BindView(R.id.success_withdrawLinear)
    LinearLayout withdrawLinear;
    @BindView(R.id.success_applyAfterLinear)
    LinearLayout applyAfterLinear;
    private String back_id;
    private String goods_id;
    private String shipping_status;
    @OnClick({R.id.titleBar_leftId, R.id.success_backHomeRelative,R.id.success_checkOrderRelative,
            R.id.success_withdrawBackHomeRelative,R.id.success_checkAfterDetailBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                this.finish();
                break;
            case R.id.success_backHomeRelative://返回首页
                this.finish();
                break;
            case R.id.success_checkOrderRelative://查看订单
                Intent intent=new Intent(this,MyOrdersActivity.class);
                intent.putExtra("flag",3);
                this.startActivity(intent);
                this.finish();
                break;
            case R.id.success_withdrawBackHomeRelative://提现返回首页
                this.finish();
                break;
            case R.id.success_checkAfterDetailBtn://查看售后
                Intent intentAfter=new Intent(this,CustomerServiceDetailActivity.class);
                intentAfter.putExtra("flag",2);
                intentAfter.putExtra("back_id",back_id);
                intentAfter.putExtra("goods_id",goods_id);
                intentAfter.putExtra("shipping_status",shipping_status);
                this.startActivity(intentAfter);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        this.flag=getIntent().getIntExtra("flag",1);
        // These extras are null when absent and are forwarded without checks to the after-sale
        // detail screen.
        this.back_id=getIntent().getStringExtra("back_id");
        this.goods_id=getIntent().getStringExtra("goods_id");
        this.shipping_status=getIntent().getStringExtra("shipping_status");
        // Runs after setContentView because it changes the visibility of layout panels.
        setViewShow();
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

    }

    /**
     * flag 1 only sets the title, leaving the panels as the layout defines them. flag 2 hides the
     * payment panel and shows the withdrawal panel. flag 3 shows the after-sale panel and hides
     * both others. Any other value changes neither the title nor the panels.
     */
    private void setViewShow(){
        switch (flag){
            case 1://支付
                setTitle("支付成功");
                break;
            case 2://提现
                setTitle("提现");
                payLinear.setVisibility(View.GONE);
                withdrawLinear.setVisibility(View.VISIBLE);
                break;
            case 3://申请售后
                applyAfterLinear.setVisibility(View.VISIBLE);
                this.payLinear.setVisibility(View.GONE);
                this.withdrawLinear.setVisibility(View.GONE);
                setTitle("申请售后");
                break;
        }
    }
}
