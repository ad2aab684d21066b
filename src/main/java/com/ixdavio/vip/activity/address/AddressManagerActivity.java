/*
 * Shows the user's saved addresses in a list, with a mode taken from the integer extra "flag" read
 * at creation: 1 (the default) just manages them, 2 returns a chosen address id to the caller, and
 * 3 sends the chosen id to the server as an order's new address and returns the outcome. initView
 * builds the adapter with an item click callback that branches on flag. initData fetches the list
 * with the app token and fills that adapter, so the adapter must exist before the list response
 * arrives. An empty list, or deleting the last row, shows the empty-state layout instead of rows.
 * Responses are parsed with fastjson, and a status succeed value of 1 marks success.
 */
package com.ixdavio.vip.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.order.CommitOrderActivity;
import com.ixdavio.vip.activity.order.OrderDetailActivity;
import com.ixdavio.vip.adapter.address.AddressManagerAdapter;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.address.AddressEntity;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理/选择
 * flag=1地址管理，flag=2选择地址,flag=3修改地址
 */
public class AddressManagerActivity extends BaseActivity {
    /**
     * Log tag used for the raw address list response.
     */
    private final String INFO = "===地址列表===";
    /**
     * Read once in onCreate from the "flag" extra, defaulting to 1; the adapter gets the same
     * value and the item click handler branches on it.
     */
    private int flag;//区分是哪个操作
    @BindView(R.id.addressManager_recyclerviewId)
    RecyclerView recyclerView;
    @BindView(R.id.addressManager_blackId)
    RelativeLayout blackRelative;


    /**
     * Back closes the screen; add opens AppendAddressActivity with a plain start, so it hands no
     * result back to this screen.
     */
    @OnClick({R.id.titleBar_leftId, R.id.addressManage_addId})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId://返回
                finish();
                break;
            case R.id.addressManage_addId://添加地址
                startActivity(new Intent(this, AppendAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        // Only flags 1 and 2 set a title here; 3 and any other value keep the title the base class
        // or layout gives.
        flag = getIntent().getIntExtra("flag", 1);
        switch (flag) {
            case 1:
                setTitle("地址管理");
                break;
            case 2:
                setTitle("选择地址");
                break;
        }
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // GET with act=address_list and the token header; the progress dialog opens in onStart and
        // is closed here only when succeed is 1.
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "address_list");
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "==" + response.get());
                if (response.isSucceed()) {
                    AddressEntity addressEntity = JSON.parseObject(response.get(), AddressEntity.class);
                    // A succeed value of 1 is the server's success mark; any other value leaves
                    // the list as it was.
                    if (addressEntity.getStatus().getSucceed() == 1) {
                        dismissProgressDia();
                        List<AddressEntity.DataBean.AddressListBean> datas = addressEntity.getData().getAddressList();
                        if (datas != null && !datas.isEmpty()) {
                            showNoaddressLinear(false);
                            // Clearing before adding keeps a reload from duplicating rows; the
                            // default address id is handed to the adapter before the rows are
                            // added.
                            adapter.clear();
                            adapter.setDefaultId(addressEntity.getData().
                                    getDefault_address_id());
                            adapter.addAll(datas);
                        } else {
                            // A null or empty list shows the empty layout; rows already in the
                            // adapter are not cleared on this path.
                            showNoaddressLinear(true);
                        }
                    }
                }
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
                showProgress(getResources().getString(R.string.loading_msg));
            }
        });
    }

    /**
     * Created in initView and read by the network callback and the item listeners; it holds the
     * AddressListBean rows on screen.
     */
    private AddressManagerAdapter adapter;

    @Override
    protected void initView() {
        // The empty layout stays hidden until a response reports no addresses.
        showNoaddressLinear(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list that initData fills; flag is read here, so it must already
        // hold the intent value.
        adapter = new AddressManagerAdapter(new ArrayList<AddressEntity.DataBean.AddressListBean>(),
                this, flag, new AddressManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                //如果是地址选择，选择后，回调
                if (flag == 2) {
                    Intent intent = new Intent(AddressManagerActivity.this, CommitOrderActivity.class);
                    intent.putExtra("address_id", adapter.getDatas().get(position).getAddress_id());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                //订单详情修改地址
                if (flag == 3 ){

                    // The screen is closed from updateAddress's response callback, not here.
                    updateAddress(adapter.getDatas().get(position).getAddress_id());
                }
            }
        });
        adapter.setOnSetAddressSuccess(new AddressManagerAdapter.OnSetAddressSuccess() {
            @Override
            public void onSetAddressSuccess() {

                // Redraws every row after the adapter reports that setting an address succeeded.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnAddreddDelete(new AddressManagerAdapter.OnAddreddDelete() {
            @Override
            public void onAddreddDelete() {
                // After the adapter removes a row, an item count of 0 switches to the empty
                // layout.
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() < 1) {
                    showNoaddressLinear(true);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**修改地址
     * 更换地址
     * @param address_id 地址ID
     */
    private void updateAddress(String address_id) {

        // Touching outside cannot dismiss this dialog, so the list stays blocked while the change
        // is sent.
        showUnTouchOutsideProgress(getResources().getString(R.string.saving_msg));
        StringRequest request =new StringRequest("https://m.shop.example/apps/index.php?url=order/address",RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("address_id",address_id);
        //发起请求
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Both outcomes close the screen with RESULT_OK; the caller tells them apart by
                // the boolean "success" extra, and on failure it also gets error_desc as "desc".
                // The toast shows error_desc in either case.
                if (response.isSucceed()) {
                    dismissProgressDia();
                    Log.i("--------====","修改地址："+response.get());
                    BaseCommonEntity baseCommon = JSON.parseObject(response.get() , BaseCommonEntity.class);
                    ToastCommonUtils.showCommonToast(AddressManagerActivity.this, ""+baseCommon.getStatus().getError_desc());
                    Intent intent = new Intent(AddressManagerActivity.this , OrderDetailActivity.class);
                    //成功
                    if (baseCommon.getStatus().getSucceed() == 1){
                        intent.putExtra("success" , true);
                    }else {
                        //失败
                        intent.putExtra("success" , false);
                        intent.putExtra("desc" , baseCommon.getStatus().getError_desc());
                    }
                    setResult(Activity.RESULT_OK ,intent );
                    finish();
                }
            }
        });
    }



    /**
     * Switches the empty layout between VISIBLE and GONE, so it takes no space when hidden; the
     * RecyclerView itself is never hidden here.
     */
    private void showNoaddressLinear(boolean isShow) {
        if (isShow) {
            blackRelative.setVisibility(View.VISIBLE);
        } else {
            blackRelative.setVisibility(View.GONE);
        }
    }
}
