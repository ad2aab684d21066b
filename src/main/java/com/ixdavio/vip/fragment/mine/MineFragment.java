/*
 * Builds the signed-in user's profile screen. initData first switches between the profile scroll
 * view and the signed-out view. For a signed-in user it then fetches profile data through the host
 * MainActivity, and setDataToView fills the name, phone, avatar, order-count badges, balances,
 * invite shop and unread-message badge. While signed out, a tap on any listed view opens
 * LoginActivity; otherwise each tap opens its matching screen, and the invite row first asks the
 * server whether rebinding is allowed. The host activity must be MainActivity, because every
 * request and dialog call goes through a cast to it.
 */
package com.ixdavio.vip.fragment.mine;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.address.AddressManagerActivity;
import com.ixdavio.vip.activity.login.BindShopOwnerActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.message.MessgaeCenterActivity;
import com.ixdavio.vip.activity.mine.CouponActivity;
import com.ixdavio.vip.activity.mine.MineMessageActivity;
import com.ixdavio.vip.activity.mine.TebiListActivity;
import com.ixdavio.vip.activity.mine.setting.SettingsActivity;
import com.ixdavio.vip.activity.order.MyOrdersActivity;
import com.ixdavio.vip.config.OrderFlag;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.mine.MineEntity;
import com.ixdavio.vip.fragment.BaseFragment;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * Every view field below stays null until initView binds the inflated layout with ButterKnife.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_nicknameTv)
    TextView nicknameTv;
    @BindView(R.id.mine_phoneTv)
    TextView phoneTv;
    @BindView(R.id.mine_unLogin_linearId)
    View unLoginView;
    @BindView(R.id.mine_scrollView)
    View scrollView;
    @BindView(R.id.mine_headImg)
    ImageView headImg;
    @BindView(R.id.mine_waitPayNumTv)
    TextView waitPayNumTv;
    @BindView(R.id.mine_waitFaNumTv)
    TextView waitFaNumTv;
    @BindView(R.id.mine_waitShouNumTv)
    TextView waitShouNumTv;
    @BindView(R.id.mine_tebiTv)
    TextView tebiTv;
    @BindView(R.id.mine_couponTv)
    TextView couponTv;
    @BindView(R.id.mine_msgNumTv)
    TextView unReadMsgTv;
    @BindView(R.id.mine_inviteShopTv)
    TextView inviteShopTv;
    /**
     * Holds the wx_nick_name value from the most recent successful profile load; it is null until
     * one arrives and is passed to SettingsActivity as an extra.
     */
    private String wx_nick_name;
    /**
     * Log tag used for the profile and rebind responses.
     */
    private final String INFO = "===我的===";

    @Override
    protected void getBundles() {

    }

    @Override
    protected void initData() {
        // Both checks read the same login flag, so the profile request only runs when the profile
        // scroll view is the one made visible.
        if(TBBVipApp.getApp().isLogined()){
            scrollView.setVisibility(View.VISIBLE);
            unLoginView.setVisibility(View.GONE);
        }else{
            scrollView.setVisibility(View.GONE);
            unLoginView.setVisibility(View.VISIBLE);
        }
        if(TBBVipApp.getApp().isLogined()){
            // Placeholder that stays in place unless the response supplies a non-empty user name.
            nicknameTv.setText("未设置昵称");

            String url = "https://m.store.example/apps/index.php?url=user/info_vip";
            StringRequest stringRequest = new StringRequest(url, RequestMethod.GET);
            // With this cache mode NoHttp tries the network first and reads the cached response
            // only if the network call fails, so a signed-in user can still see the last loaded
            // profile offline.
            stringRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
            stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
            // The act value picks the profile action on the shared endpoint, and the token header
            // identifies the user; the 1 passed next is the request's what code.
            stringRequest.add("act", "vip_mine");
            ((MainActivity)getActivity()).requestData(1, stringRequest, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(INFO, "===" + response.get());

                    setDataToView(response);
                }
            });
        }

    }

    private void setDataToView(Response<String> t) {
        // A failed response is ignored, and the views keep whatever they showed before.
        if(t.isSucceed()){
            MineEntity entity = JSON.parseObject(t.get(), MineEntity.class);
            if(entity.getStatus().getSucceed() == 0){
                // Error code "100" makes the host activity run its expired-session handling; any
                // other error shows the server's description as a toast.
                if("100".equals(entity.getStatus().getError_code())){
                    ((MainActivity)getActivity()).showExpried(true);
                }else {
                    ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                }
            }else{
                MineEntity.DataBean dataBean = entity.getData();
                // Stored even when null, so the settings screen always gets the value from the
                // latest load.
                wx_nick_name = dataBean.getWx_nick_name();
                // Glide loads the avatar only when a URL is present; otherwise the previous image
                // stays.
                if(!StringUtils.isEmpty(dataBean.getHeadimg())){
                    Glide.with(getContext())
                            .load(dataBean.getHeadimg())
                            .priority(Priority.IMMEDIATE)
                            .into(headImg);
                }
                // Counts arrive as strings. A badge is visible only for a non-empty value other
                // than "0". For example, "3" shows "3", while "0" hides the badge.
                if(!StringUtils.isEmpty(dataBean.getAwait_pay_num()) && !"0".equals(dataBean.getAwait_pay_num())){
                    waitPayNumTv.setVisibility(View.VISIBLE);
                    waitPayNumTv.setText(dataBean.getAwait_pay_num());
                }else{
                    waitPayNumTv.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(dataBean.getAwait_ship_num()) && !"0".equals(dataBean.getAwait_ship_num())){
                    waitFaNumTv.setVisibility(View.VISIBLE);
                    waitFaNumTv.setText(dataBean.getAwait_ship_num());
                }else{
                    waitFaNumTv.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(dataBean.getShipped_num()) && !"0".equals(dataBean.getShipped_num())){
                    waitShouNumTv.setVisibility(View.VISIBLE);
                    waitShouNumTv.setText(dataBean.getShipped_num());
                }else{
                    waitShouNumTv.setVisibility(View.GONE);
                }
                // An empty text value leaves the current text untouched, so the nickname keeps its
                // placeholder when the server sends no user name.
                if(!StringUtils.isEmpty(dataBean.getUser_name())){
                    nicknameTv.setText(dataBean.getUser_name());
                }
                if(!StringUtils.isEmpty(dataBean.getMobile_phone())){
                    phoneTv.setText(dataBean.getMobile_phone());
                }
                if(!StringUtils.isEmpty(dataBean.getTb_nub())){
                    // The count is shown with a unit suffix, so "5" is displayed as "5张".
                    tebiTv.setText(dataBean.getTb_nub() + "张");
                }
                if(!StringUtils.isEmpty(dataBean.getBonus_nub() + "")){
                    couponTv.setText(dataBean.getBonus_nub() + "张");
                }
                if(!StringUtils.isEmpty(dataBean.getInvite_shop_name())){
                    // The invite shop name is also stored on the application object, in addition
                    // to being shown here.
                    TBBVipApp.getApp().setInvite_shop_name(dataBean.getInvite_shop_name());
                    inviteShopTv.setText(dataBean.getInvite_shop_name());
                }
                // The unread count is numeric: its text is always set, but the badge is visible
                // only above zero, so 0 hides it and 2 shows "2".
                unReadMsgTv.setText(dataBean.getUnread_news() + "");
                if(dataBean.getUnread_news() > 0){
                    unReadMsgTv.setVisibility(View.VISIBLE);
                }else{
                    unReadMsgTv.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * One handler serves all listed views. The login check comes first, so while signed out every
     * one of these views opens LoginActivity, not just the login button.
     */
    @OnClick({R.id.mine_msgId,R.id.mine_settingId,R.id.mine_mineMsgId,R.id.shop_myOrderId,R.id.shop_waitPayId,R.id.shop_waitFaId,
            R.id.shop_waitShouId, R.id.shop_orderDoneId, R.id.mine_tebiId, R.id.mine_couponId, R.id.shop_addressId,
            R.id.mine_inviteLinear, R.id.shop_loginBtn})
    void onClick(View view){
        if(!TBBVipApp.getApp().isLogined()){
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }else{
            Intent myOrderIntent;
            switch (view.getId()){
                case R.id.mine_msgId:
                    startActivity(new Intent(getContext(), MessgaeCenterActivity.class));
                    break;
                case R.id.mine_settingId:
                    Intent settingIntent = new Intent(getContext(), SettingsActivity.class);
                    settingIntent.putExtra("wx_nick_name", wx_nick_name);
                    startActivity(settingIntent);
                    break;
                case R.id.mine_mineMsgId:
                    startActivity(new Intent(getContext(), MineMessageActivity.class));
                    break;
                case R.id.shop_myOrderId:
                    myOrderIntent = new Intent(getContext(), MyOrdersActivity.class);
                    // The flag extra tells MyOrdersActivity which order filter to open with; the
                    // four status rows below reuse the same screen with other OrderFlag values.
                    myOrderIntent.putExtra("flag", OrderFlag.ORDER_ALL);
                    startActivity(myOrderIntent);
                    break;
                case R.id.shop_waitPayId:
                    Intent waitPayIntent = new Intent(getContext(), MyOrdersActivity.class);
                    waitPayIntent.putExtra("flag", OrderFlag.ORDER_WAIT_PAY);
                    startActivity(waitPayIntent);
                    break;
                case R.id.shop_waitFaId:
                    Intent waitFaIntent = new Intent(getContext(), MyOrdersActivity.class);
                    waitFaIntent.putExtra("flag", OrderFlag.ORDER_WAIT_FA);
                    startActivity(waitFaIntent);
                    break;
                case R.id.shop_waitShouId:
                    Intent waitShouIntent = new Intent(getContext(), MyOrdersActivity.class);
                    waitShouIntent.putExtra("flag", OrderFlag.ORDER_WAIT_SHOU);
                    startActivity(waitShouIntent);
                    break;
                case R.id.shop_orderDoneId:
                    Intent orderDoneIntent = new Intent(getContext(), MyOrdersActivity.class);
                    orderDoneIntent.putExtra("flag", OrderFlag.ORDER_DONE);
                    startActivity(orderDoneIntent);
                    break;
                case R.id.mine_tebiId:
                    startActivity(new Intent(getContext(), TebiListActivity.class));
                    break;
                case R.id.mine_couponId:
                    startActivity(new Intent(getContext(), CouponActivity.class));
                    break;
                case R.id.shop_addressId:
                    Intent addIntent = new Intent(getContext(), AddressManagerActivity.class);
                    addIntent.putExtra("flag", 1);
                    startActivity(addIntent);
                    break;
                case R.id.mine_inviteLinear:
                    // The rebind screen opens only after the server check in checkCanChangeBind
                    // reports success.
                    checkCanChangeBind();
                    break;
                case R.id.shop_loginBtn:
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Asks the server whether the bound shop may be changed before opening BindShopOwnerActivity
     * in change mode. The progress dialog cannot be cancelled by the user and is dismissed in
     * onSucceed, or in onFailed when the request fails.
     */
    private void checkCanChangeBind() {
        ((MainActivity)getActivity()).showUnCancelProgress(getContext().getResources().getString(R.string.loading_msg));
        String url = "https://m.store.example/apps/index.php?url=user/info_vip";

        final StringRequest stringRequest = new StringRequest(url, RequestMethod.GET);

        stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
        // This uses the same endpoint as the profile load, with a different act value that asks
        // whether the bound shop may be changed.
        stringRequest.add("act", "edit_binding_shop");
        ((MainActivity)getActivity()).requestData(stringRequest, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "==换绑=" + response.get());
                ((MainActivity)getActivity()).dismissProgressDia();
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                // Only a succeed value of 1 opens the rebind screen; any other value shows the
                // server's error description instead.
                if(entity.getStatus().getSucceed() == 1){
                    Intent intent = new Intent(getContext(), BindShopOwnerActivity.class);
                    intent.putExtra("isChange", true);
                    // The empty-string prefix turns the stored phone into a String extra.
                    intent.putExtra("phone", "" + TBBVipApp.getApp().getPhone());
                    startActivity(intent);
                }else{
                    ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ((MainActivity)getActivity()).dismissProgressDia();
            }
        });
    }

    /**
     * No arguments are set here, which matches getBundles reading none.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * Cached root view: initView inflates and binds only on its first call and returns the same
     * view afterwards, so the bound fields keep pointing at the views on screen.
     */
    protected View mRootView;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }
}
