/*
 * Runs the order-confirmation screen. initData posts to one of two checkout endpoints, chosen by
 * flag: the cart rec_id for step 1, or goods_id, spec and number for a direct purchase.
 * setDataForView parses the reply, caches dataBean, and overwrites rec_id, address_id,
 * shipping_id, tb_id and order_amount for later use. The address and coupon rows open picker
 * activities; their results replace address_id or bonus_id and clear isSecond, so a later initData
 * call reloads the summary. The submit button sends the cached fields through confirmOrder, which
 * opens PayOrderActivity with the new order id and number. Pressing back sends a request to clear
 * the pending rec_id.
 */
package com.ixdavio.vip.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.address.AddressManagerActivity;
import com.ixdavio.vip.adapter.order.OrderCommitAdapter;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.order.OrderCommitEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单
 * 就是确认订单提交
 */
public class CommitOrderActivity extends BaseActivity {

    @BindView(R.id.commitOrder_activityMoneyTv)
    TextView activityMoneyTv;

    @BindView(R.id.commitOrder_commitTv)
    Button commitBtn;
    @BindView(R.id.commitOrder_addressNoneLinear)
    LinearLayout noAddressView;
    @BindView(R.id.commitOrder_addressChooseLinear)
    LinearLayout addressChooseLinear;
    @BindView(R.id.commitOrder_addressHaveLinear)
    LinearLayout addressHaveLinear;
    @BindView(R.id.commitOrder_recyclerviewId)
    RecyclerView recyclerView;

    /**
     * Filled from the consignee in setDataForView; an empty reply field leaves whatever text the
     * view already had.
     */
    @BindView(R.id.itemAddressManager_nameId)
    TextView addressNameTv;
    @BindView(R.id.itemAddressManager_phoneId)
    TextView addressPhoneTv;
    @BindView(R.id.itemAddressManager_addressTvId)
    TextView addressTv;

    @BindView(R.id.commitOrder_payPriceTv)
    TextView payPriceTv;
    @BindView(R.id.commitOrder_totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.commitOrder_dispatchTv)
    TextView dispatchTv;
    @BindView(R.id.commitOrder_counponTv)
    TextView couponTv;
    @BindView(R.id.commitOrder_tebiTv)
    TextView tebiTv;

    /**
     * Shows either the number of usable coupons or the name of the chosen one; see the end of
     * setDataForView.
     */
    @BindView(R.id.commitOrder_couponNumTv)
    TextView couponNumTv;

    /**
     * Created once in initRecyclerview; setDataForView clears it and refills it with the cart
     * goods.
     */
    private OrderCommitAdapter adapter;


    //选择的一些数据

    private String goods_id;
    /**
     * Read from the launching intent; sent to checkout only when flag is 2, and also sent as
     * goods_number when back clears the pending order.
     */
    private String spec;
    private String number;


    /**
     * Starts from the "goodId" extra and is replaced by a non-empty rec_id in the server's
     * request_info; submitting does nothing while it is empty.
     */
    private String rec_id;
    /**
     * Comes from the server's consignee or from the address picker; if it is still empty at
     * submit, a toast asks for an address and no request is sent.
     */
    private String address_id;
    //使用哪一张优惠券，优惠券ID
    private String bonus_id;
    //使用余额
    private String used_surplus;
    //默认第一个配送方式
    private String shipping_id;
    /**
     * Set only from request_info in setDataForView and sent unchanged by confirmOrder.
     */
    private String order_amount;
    //特币
    private String tb_id;
    /**
     * Last successful checkout data, serialized into the coupon chooser's intent; it stays null
     * until the first reply with data arrives.
     */
    private OrderCommitEntity.DataBean dataBean;


    //判断是第几步过来的，默认是第一步
    private int flag;
    //是否已加载过结算信息，为true时不再重复请求
    private boolean isSecond;

    /**
     * Request codes that onActivityResult compares against to know which picker returned.
     */
    private final int YUE_ACTIVITY=101;
    private final int COUPON_ACTIVITY=102;
    private final int ADDRESS_ACTIVITY=103;
    /**
     * Log tag used for the raw reply of the submit request.
     */
    private final String INFO="===提交订单===";


    /**
     * ButterKnife routes clicks on these four views here through the binding class, and this
     * method dispatches them by view id.
     */
    @OnClick({R.id.titleBar_leftId, R.id.commitOrder_addressChooseLinear, R.id.commitOrder_commitTv, R.id.commitOrder_couponLinear})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.commitOrder_addressChooseLinear:
                Intent intent_address = new Intent(this, AddressManagerActivity.class);
                // The address manager is started for a result; the chosen id comes back in
                // onActivityResult under ADDRESS_ACTIVITY.
                intent_address.putExtra("flag", 2);
                startActivityForResult(intent_address, ADDRESS_ACTIVITY);
                break;
            case R.id.commitOrder_couponLinear:
                Intent intentCoupon=new Intent(this,CouponChooseActivity.class);
                Bundle bundle=new Bundle();

                // If the summary has not loaded yet, a null dataBean is what gets passed to the
                // chooser.
                bundle.putSerializable("data",dataBean);

                intentCoupon.putExtras(bundle);
                startActivityForResult(intentCoupon,COUPON_ACTIVITY);
                break;
            case R.id.commitOrder_commitTv:
                //提交订单之前,所有的数据都已经准备好了
                if (StringUtils.isEmpty(rec_id)) {
                    return;
                }

                if (StringUtils.isEmpty(address_id)) {
                    ToastCommonUtils.showCommonToast(this, "请选择收货地址");
                    return;
                }

                // Shown before the request starts; confirmOrder's onSucceed dismisses it.
                showUnTouchOutsideProgress(getResources().getString(R.string.saving_msg));
                confirmOrder();
                break;
        }
    }

    /**
     * 确认订单，这里面需要知道几个参数：
     * rec_id   订单id
     * address_id   地址id
     * shipping_id 配送方式id
     */
    private void confirmOrder(){

        // Posts the final order with the user token header; every field comes from state filled by
        // setDataForView or by the pickers.
        StringRequest request=new StringRequest("https://m.shop.example/apps/index.php?url=flow_vip/done", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());

        request.add("rec_id",rec_id);
        request.add("address_id",address_id);
        // bonus_id and used_surplus stay null unless a picker returned a value.
        request.add("bonus_id",bonus_id);
        request.add("used_surplus",used_surplus);


        //默认第一个配送方式
        request.add("shipping_id",shipping_id);
        //支付金额
        request.add("order_amount",order_amount);
        //特币
        request.add("tb_id",tb_id);

        Log.i("===提交订单===","=url=https://m.shop.example/apps/index.php?url=flow_vip/done");
        Log.i("===提交订单===","=rec_id="+rec_id);
        Log.i("===提交订单===","=address_id="+address_id);

        Log.i("===提交订单===","=bonus_id="+bonus_id);
        Log.i("===提交订单===","=used_surplus="+used_surplus);

        Log.i("===提交订单===","=shipping_id="+shipping_id);
        Log.i("===提交订单===","=order_amount="+order_amount);
        Log.i("===提交订单===","=tb_id="+tb_id);

        // Nothing here reports a failed HTTP response; in that case the dialog is only dismissed.
        // A reply whose status is not 1 shows the server's error text.
        requestData(request, new SimpleHttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                dismissProgressDia();
                Log.i(INFO,"=="+response.get());
                if(response.isSucceed()){

                    //正常返回
                    BaseCommonEntity entity=JSON.parseObject(response.get(),BaseCommonEntity.class);
                    // Only status 1 with non-null data moves on to payment; status 1 with null
                    // data does nothing.
                    if(entity.getStatus().getSucceed()==1){
                        if(entity.getData()!=null){
                            String order_id=entity.getData().getOrder_id();
                            String order_sn=entity.getData().getOrder_sn();

                            //到达支付页面
                            Intent intent=new Intent(CommitOrderActivity.this,PayOrderActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);

                            startActivity(intent);
                            // Finishing removes this screen, so backing out of the payment screen
                            // does not return here.
                            finish();
                        }

                    }else{
                        //其他情况
                        ToastCommonUtils.showCommonToast(CommitOrderActivity.this,entity.getStatus().getError_desc());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        setTitle("结算");

        //判断是第几步过来的
        flag=getIntent().getIntExtra("flag",1);
        // rec_id and goods_id both start from the same "goodId" extra; step 1 sends it as rec_id,
        // step 2 as goods_id.
        rec_id=getIntent().getStringExtra("goodId");

        goods_id=getIntent().getStringExtra("goodId");
        spec=getIntent().getStringExtra("spec");
        number=getIntent().getStringExtra("number");
        // Builds the list with an empty adapter; the rows arrive later through setDataForView.
        initRecyclerview();
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // Any flag other than 1 or 2 keeps the checkOrder URL but adds neither rec_id nor the
        // goods fields below.
        String url="https://m.shop.example/apps/index.php?url=flow_vip/checkOrder";
        if(flag==1){
            url= "https://m.shop.example/apps/index.php?url=flow_vip/checkOrder";
        }else if(flag==2){
            url= "https://m.shop.example/apps/index.php?url=flow_vip/oneStep";
        }


        //请求结算状态，看能不能继续请求下去
        if (!isSecond) {
            // Runs only while isSecond is false. It becomes true after a successful response, so
            // further initData calls keep the shown data until a picker result clears it again.
            StringRequest request = new StringRequest(url, RequestMethod.POST);
            request.addHeader("token", TBBVipApp.getApp().getToken());

            if(flag==1){
                request.add("rec_id", rec_id);
            }else if(flag==2){
                //直接购买的id就是商品id
                request.add("goods_id", goods_id);
                request.add("spec", spec);
                request.add("number", number);
            }


            //地址
            request.add("address_id", address_id);
            //优惠券信息
            request.add("bonus_id", bonus_id);
            // On the first load address_id, bonus_id and used_surplus are usually still null;
            // after a picker returns, they carry the user's choice to the server.
            request.add("used_surplus", used_surplus);



            Log.i("===提交订单===","=spec="+spec);

            requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onStart(int what) {
                    // The loading dialog cannot be cancelled, so the screen stays blocked until
                    // onSucceed dismisses it.
                    showUnCancelProgress(getResources().getString(R.string.loading_msg));
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i("===提交订单===","=="+response.get());
                    dismissProgressDia();

                    // A failed HTTP response shows a generic toast and leaves isSecond false, so
                    // the next initData call tries again.
                    if (!response.isSucceed()) {
                        //访问出错
                        ToastCommonUtils.showCommonToast(CommitOrderActivity.this, "返回信息错误");
                    } else {
                        // Set before parsing, so a reply whose status reports an error still
                        // counts as loaded and is not requested again automatically.
                        isSecond = true;
                        setDataForView(response.get());
                    }
                }
            });
        }
    }

    /**
     * 对界面的数据进行填充
     *
     * @param res
     */
    private void setDataForView(String res){
        // Parses the checkout reply; the status block decides whether the data block is read at
        // all.
        OrderCommitEntity entity= JSON.parseObject(res,OrderCommitEntity.class);

        // Only status 0 counts as failure here; any other value goes on to read the data.
        if(entity.getStatus().getSucceed()==0){
            ToastCommonUtils.showCommonToast(this,entity.getStatus().getError_desc());
        }else{
            if(entity.getData()!=null){

                OrderCommitEntity.DataBean data=entity.getData();

                dataBean=data;


                OrderCommitEntity.DataBean.ErrorBean errorBean=data.getError();

                // A non-zero error code disables submit and shows its message. Zero re-enables the
                // button, so a later reload can undo an earlier block.
                if(errorBean.getError()!=0){
                    //出现了错误，
                    commitBtn.setEnabled(false);
                    ToastCommonUtils.showCommonToast(this,errorBean.getMsg()+"");
                }else{
                    commitBtn.setEnabled(true);
                }

                if(data.getRequest_info()!=null){

                    OrderCommitEntity.DataBean.RequestInfoBean info=data.getRequest_info();

                    // Each id is overwritten only when the server sends a non-empty one, so
                    // earlier values survive blank replies.
                    if(!StringUtils.isEmpty(info.getRec_id())){
                        rec_id=info.getRec_id();
                    }
                    if(!StringUtils.isEmpty(info.getAddress_id())){
                        address_id=info.getAddress_id();
                    }
                    if(!StringUtils.isEmpty(info.getShipping_id())){
                        shipping_id=info.getShipping_id();
                    }
                    if(!StringUtils.isEmpty(info.getTb_id())){
                        tb_id=info.getTb_id();
                    }

                    // Unlike the ids, order_amount is replaced whenever request_info is present.
                    order_amount=info.getOrder_amount()+"";
                }

                // An empty or missing goods list leaves the previous rows on screen.
                if(data.getCart_goods()!=null&&!data.getCart_goods().isEmpty()){
                    if(adapter!=null){
                        adapter.clear();
                        adapter.addAll(data.getCart_goods());
                    }
                }

                // A null consignee shows the add-address area and leaves address_id at its
                // previous value.
                showNoAddress(data.getConsignee()==null);
                if(data.getConsignee()!=null){
                    OrderCommitEntity.DataBean.ConsigneeBean addressBean=data.getConsignee();

                    //将地址id添加上去，后面确认位置用的上，这里为空都没有关系
                    address_id=addressBean.getId();
                    if(!StringUtils.isEmpty(addressBean.getConsignee())){
                        addressNameTv.setText(addressBean.getConsignee());
                    }
                    if(!StringUtils.isEmpty(addressBean.getMobile())){
                        addressPhoneTv.setText(addressBean.getMobile());
                    }
                    if(!StringUtils.isEmpty(addressBean.getMerged_address())){
                        addressTv.setText(addressBean.getMerged_address());
                    }
                }

                // Each amount label is updated only when its formatted string is non-empty;
                // otherwise the old text stays.
                OrderCommitEntity.DataBean.MoneyDetailBean moneyBean=data.getMoney_detail();

                if(!StringUtils.isEmpty(moneyBean.getDiscount_formated())){
                    activityMoneyTv.setText(moneyBean.getDiscount_formated());
                }

                if(!StringUtils.isEmpty(moneyBean.getGoods_price_formated())){
                    totalPriceTv.setText(moneyBean.getGoods_price_formated());
                }

                if(!StringUtils.isEmpty(moneyBean.getShipping_fee_formated())){
                    dispatchTv.setText(moneyBean.getShipping_fee_formated());
                }

                if(!StringUtils.isEmpty(moneyBean.getUsed_bonus_money_formated())){
                    couponTv.setText(moneyBean.getUsed_bonus_money_formated());
                }

                if(!StringUtils.isEmpty(moneyBean.getTb_formated())){
                    tebiTv.setText(moneyBean.getTb_formated());
                }

                if(!StringUtils.isEmpty(moneyBean.getNow_amount_formated())){
                    payPriceTv.setText(moneyBean.getNow_amount_formated());
                }

                if(data.getShipping_list()!=null&&!data.getShipping_list().isEmpty()){
                    // This runs after request_info, so the first shipping option wins. For
                    // example, if request_info gives shipping id 5 and the list starts with 2, the
                    // order is submitted with 2.
                    shipping_id=data.getShipping_list().get(0).getShipping_id();
                }

                // Stored in a field so the latest coupon list outlives this call.
                bonusList = data.getBonus();
                if(bonusList != null && !bonusList.isEmpty()){
                    // With 3 coupons and no bonus_id the label reads "3张". After the chooser
                    // returns a bonus_id, it shows the returned type_name instead.
                    if(StringUtils.isEmpty(bonus_id)){
                        couponNumTv.setText(bonusList.size() + "张");
                    }else{
                        couponNumTv.setText(type_name);
                    }
                }else{
                    couponNumTv.setText("暂无可用优惠券");
                }
            }
        }


    }

    @Override
    protected void initView() {

    }

    private List<OrderCommitEntity.DataBean.BonusBean> bonusList;

    /**
     * 初始化recylerView
     */
    private void initRecyclerview(){

        // Tells RecyclerView that content changes do not alter its own size, which lets it skip
        // relayouts when the list is refilled.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The item click listener is empty, so tapping a goods row has no effect.
        adapter=new OrderCommitAdapter(new ArrayList(), this, new OrderCommitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 根据是否有地址进行展示，有地址展示地址区域，无地址展示添加地址区域
     */
    private void showNoAddress(boolean show){
        // true shows the add-address prompt and hides the filled address block; false does the
        // reverse.
        if (show) {
            noAddressView.setVisibility(View.VISIBLE);
            addressHaveLinear.setVisibility(View.GONE);
        } else {
            noAddressView.setVisibility(View.GONE);
            addressHaveLinear.setVisibility(View.VISIBLE);
        }
    }

    //选中的优惠卷名字
    private String type_name;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each handled result clears isSecond so the summary is fetched again with the new choice;
        // cancelled results change nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == YUE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            //余额选择返回过来  data携带：useMoney
            isSecond = false;
            // Reads the extras from data, which the RESULT_OK check expects the picker to supply.
            used_surplus=data.getStringExtra("useMoney");
        }

        if (requestCode == COUPON_ACTIVITY && resultCode == Activity.RESULT_OK) {
            //选中优惠券选择过来  data携带：bonus_id type_name
            isSecond = false;
            bonus_id=data.getStringExtra("bonus_id");
            type_name=data.getStringExtra("type_name");
        }

        if (requestCode == ADDRESS_ACTIVITY && resultCode == Activity.RESULT_OK) {
            //地址管理界面选过来  data携带：address_id
            isSecond = false;
            address_id=data.getStringExtra("address_id");
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean res;

        // Only the first back press (repeat count 0) sends the clear request; either way the key
        // goes on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            //按返回键时把rec_id清除掉
            clearRecId();
            res=super.onKeyDown(keyCode, event);
        }else{
            res=super.onKeyDown(keyCode, event);
        }
        return res;
    }


    /**
     * 清除rec_id
     */
    private void clearRecId(){
        // GET request carrying the current rec_id and the number extra as goods_number, with the
        // user token header.
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=flow/clearOneStep", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());

        request.add("rec_id", rec_id);
        request.add("goods_number", number);

        requestData(request, new SimpleHttpListener<String>() {
            // finish runs only when onSucceed fires; the reply body is ignored.
            @Override
            public void onSucceed(int what, Response<String> response) {
                //先不管返回，直接将activity关闭即可
                finish();
            }
        });
    }
}
