/*
 * Shows the user's coupons in two tabs, unused and expired, each a CouponFragment in one
 * container, switched by hiding one and showing the other. selectPosition picks the tab and
 * setChioceFragment applies it, creating a tab's fragment on first use under a tag that onCreate
 * looks up again after recreation. A count request fills both tab labels. The right title button
 * opens ReceiveCouponActivity for a result, and a successful receive result triggers a fresh
 * count. isOnPause, set in onPause and cleared in initData, makes initView skip its tab reset and
 * count request while it is true.
 */
package com.ixdavio.vip.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.TebiCountEntity;
import com.ixdavio.vip.fragment.mine.CouponFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.coupon_unUseTv)
    TextView unUseTv;
    @BindView(R.id.coupon_invalidTv)
    TextView invalidTv;
    @BindView(R.id.coupon_unUseDivide)
    TextView unUseDivide;
    @BindView(R.id.coupon_invalidDivide)
    TextView invalidDivide;

    /**
     * 0 selects the unused tab and 1 the expired tab. Any other value hides both fragments, shows
     * neither and leaves the label styles unchanged.
     */
    public int selectPosition;

    private CouponFragment unUseFragment;
    private CouponFragment invalidFragment;
    // 领取优惠券 返回时候传递值
    public boolean isReceiveSucceed;
    /**
     * True from onPause until the next initData. While it is true, initView leaves the tab and
     * counts as they are.
     */
    private boolean isOnPause;

    @OnClick({R.id.titleBar_leftId, R.id.titleBar_rightTvRelativeId, R.id.coupon_unUseRelative, R.id.coupon_invalidRelative})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.titleBar_rightTvRelativeId:
                Intent intent = new Intent(this, ReceiveCouponActivity.class);
                // The request code lets onActivityResult recognise this screen's result.
                startActivityForResult(intent,RECEIVE_COUPON);
                break;
            case R.id.coupon_unUseRelative:
                selectPosition = 0;
                setChioceFragment();
                break;
            case R.id.coupon_invalidRelative:
                selectPosition = 1;
                setChioceFragment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        showTitleRightTv(true);
        setTitleRightText("领券");
        setTitle("我的优惠券");
        selectPosition = 0;
        // A recreated screen gets its earlier fragments back from the fragment manager.
        unUseFragment = (CouponFragment) getSupportFragmentManager().findFragmentByTag("coupon1");
        invalidFragment = (CouponFragment) getSupportFragmentManager().findFragmentByTag("coupon2");
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // Reapplies the current selectPosition to both the fragments and the tab label styles.
        setChioceFragment();
        if (isOnPause) {
            isOnPause = false;
        }
        if (isReceiveSucceed) {
            isReceiveSucceed = false;
        }
    }

    @Override
    protected void onPause() {
        isOnPause = true;
        isReceiveSucceed = false;
        super.onPause();
    }

    @Override
    protected void initView() {
        if (!isOnPause) {
            selectPosition = 0;
            setChioceFragment();
            requestCouponNumber();
        }
    }

    /**
     * 请求优惠券数量
     */
    private void requestCouponNumber() {
        // Asks for the coupon counts with the stored token. Only a reply whose succeed flag is 1
        // and that carries a bonus block updates the labels, so a refusal or a missing block
        // leaves them as they were.
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "bonus_list_count");

        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===优惠券===个数=", "" + response.get());
                if (response.isSucceed()) {
                    TebiCountEntity entity = JSON.parseObject(response.get(), TebiCountEntity.class);
                    if (entity.getStatus().getSucceed() == 1) {
                        if (entity.getData() != null && entity.getData().getBonus() != null) {
                            TebiCountEntity.DataBean.BonusBean bonus = entity.getData().getBonus();
                            // Example: unused 3 and expired 5 give the labels 未使用(3) and 已失效(5).
                            unUseTv.setText("未使用(" + bonus.getUnused() + ")");
                            invalidTv.setText("已失效(" + bonus.getExpired() + ")");
                        }
                    }
                }
            }
        });
    }

    /**
     * fragment 切换处理
     */
    public void setChioceFragment() {
        // Example: with selectPosition 1 on the first visit, the unused fragment is hidden if it
        // exists and CouponFragment.newInstance(2) is added under tag coupon2. Later visits just
        // show the kept instance.
        changeTextview(selectPosition);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both first leaves only the chosen fragment visible after the commit.
        hideFragments(transaction);
        switch (selectPosition) {
            case 0:
                if (unUseFragment == null) {
                    unUseFragment = CouponFragment.newInstance(1);
                    // The tag must match the lookup in onCreate, so a recreated screen reuses this
                    // fragment instead of adding a second one.
                    transaction.add(R.id.coupon_contentFrameId, unUseFragment, "coupon1");
                } else {
                    transaction.show(unUseFragment);
                }
                break;
            case 1:
                if (invalidFragment == null) {
                    invalidFragment = CouponFragment.newInstance(2);
                    transaction.add(R.id.coupon_contentFrameId, invalidFragment, "coupon2");
                } else {
                    transaction.show(invalidFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread, so the fragment is not yet attached
        // when this method returns.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (unUseFragment != null) transaction.hide(unUseFragment);
        if (invalidFragment != null) transaction.hide(invalidFragment);
    }

    /**
     * 顶部按钮切换改变样式
     */
    private void changeTextview(int position) {
        // Highlights the chosen tab's label in the main colour and shows its divider. INVISIBLE
        // keeps the other divider's space, so the labels do not shift.
        switch (position) {
            case 0:
                unUseTv.setTextColor(getResources().getColor(R.color.mainColor));
                invalidTv.setTextColor(getResources().getColor(R.color.textColor03));
                unUseDivide.setVisibility(View.VISIBLE);
                invalidDivide.setVisibility(View.INVISIBLE);
                break;
            case 1:
                unUseTv.setTextColor(getResources().getColor(R.color.textColor03));
                invalidTv.setTextColor(getResources().getColor(R.color.mainColor));
                unUseDivide.setVisibility(View.INVISIBLE);
                invalidDivide.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Request code for ReceiveCouponActivity. onActivityResult reacts only to results that carry
     * it.
     */
    private final int RECEIVE_COUPON = 121;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose intent has isReceiveSucceed true triggers a recount. A missing
        // extra reads as false.
        if (requestCode == RECEIVE_COUPON && resultCode == RESULT_OK) {
            if (data != null) {
                isReceiveSucceed = data.getBooleanExtra("isReceiveSucceed", false);
                if (isReceiveSucceed) {
                    requestCouponNumber();
                }
            }
        }
    }
}
