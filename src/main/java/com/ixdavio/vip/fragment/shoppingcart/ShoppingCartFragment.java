/*
 * Shows the signed-in user's cart as an expandable list of groups keyed by cart_type, each holding
 * its goods, with a select-all box, a running total and a checkout button. initData fetches the
 * cart over HTTP through MainActivity.requestData, and initGoodsData rebuilds the shared groups
 * list and childs map and hands them to the adapter. The adapter calls back through the check,
 * count and delete interfaces. Each callback changes groups or childs, asks the server where
 * needed, and then calls calulate to recompute the selected count, the total and the chosen
 * rec_ids. initView must run before initData, because the request callbacks use the adapter and
 * the bound views that initView sets up.
 */
package com.ixdavio.vip.fragment.shoppingcart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.order.CommitOrderActivity;
import com.ixdavio.vip.adapter.shoppingcart.ShoppingcartAdapter;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.shoppingcart.ShopCartEntity;
import com.ixdavio.vip.entity.shoppingcart.ShoppingcartGoodsInfo;
import com.ixdavio.vip.entity.shoppingcart.ShoppingcartStoreInfo;
import com.ixdavio.vip.fragment.BaseFragment;
import com.ixdavio.vip.utils.NetWorkUsefulUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initEvents registers this fragment with the adapter as its check, count and group-editor
 * listener, so every checkbox, count and delete action in a row comes back to the methods below.
 */
public class ShoppingCartFragment extends BaseFragment implements ShoppingcartAdapter.CheckInterface,
        ShoppingcartAdapter.ModifyCountInterface, ShoppingcartAdapter.GroupEditorListener {

    /**
     * Number of selected goods, recomputed from zero by each calulate call; checkout is refused
     * while it is 0.
     */
    private int mtotalCount = 0;
    @BindView(R.id.shoppingCart_expandLvId)
    ExpandableListView expandableLv;
    @BindView(R.id.shoppingCart_allCheckBox)
    CheckBox allCheckBox;
    @BindView(R.id.shoppingCart_totalPriceId)
    TextView totalPrice;
    @BindView(R.id.shoppingCart_gopayId)
    TextView goPay;
    @BindView(R.id.shoppingCart_blackTv)
    TextView blackTv;
    @BindView(R.id.shoppingCart_blackGoTv)
    TextView blackGoTv;
    @BindView(R.id.shoppingCart_blackImg)
    ImageView blackImg;
    @BindView(R.id.shoppingCart_blackId)
    LinearLayout empty_shopcart;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.shoppingCart_swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private boolean isEdited;
    protected View mRootView;   //缓存Fragment View
    private ShoppingcartAdapter adapter;
    /**
     * One entry per cart group that has goods, in server order; the group positions reported by
     * the adapter's callbacks are used directly as indexes into this list.
     */
    private List<ShoppingcartStoreInfo> groups;
    /**
     * Goods of each group, keyed by the group's cart_type. Every group added by initGoodsData gets
     * an entry here, and the loops in calulate, doCheckAll, setCartNum and the check callbacks
     * look lists up by that key.
     */
    private Map<String, List<ShoppingcartGoodsInfo>> childs;
    /**
     * Sum of price times count over the selected goods, rebuilt by calulate and then passed
     * through StringUtils.doublePriceFormat.
     */
    private double mtotalPrice = 0.00;
    /**
     * The rec_id of each selected good, in list order; calulate clears and refills it, and
     * checkout joins it.
     */
    private List<String> chooseIdList = new ArrayList<>();
    private boolean isAllChecked = false;
    /**
     * Tag used for every Log.i call in this fragment.
     */
    private final String INFO="===购物车===";


    public ShoppingCartFragment() {
    }

    public static ShoppingCartFragment newInstance() {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        return fragment;
    }

    @OnClick({R.id.shoppingCart_goLookRelative, R.id.shoppingCart_allCheckBox, R.id.shoppingCart_gopayId})
    void onClick(View view) {
        switch (view.getId()) {
            // Logged-out users are sent to LoginActivity instead of being switched to another tab.
            case R.id.shoppingCart_goLookRelative://去首页
                if (!TBBVipApp.getApp().isLogined()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // A delayed message makes MainActivity.goPosition(0) run 100 ms later on this
                    // thread's looper, not inside the click handler itself.
                    new Handler() {
                        public void handleMessage(Message msg) {
                            ((MainActivity) getActivity()).goPosition(0);
                        }
                    }.sendEmptyMessageDelayed(0, 100);
                }
                break;
            case R.id.shoppingCart_gopayId:   //去结算
                // Checkout needs at least one selected good and a nonzero total, both as last set
                // by calulate.
                if (mtotalCount == 0 || mtotalPrice == 0.0) {
                    ToastCommonUtils.showCommonToast(getContext(), "您还没有选择宝贝哦~");
                } else {//进入订单界面
                    Intent intent=new Intent(getContext(), CommitOrderActivity.class);
                    // Joins the selected rec_ids with commas and no trailing comma, e.g.
                    // ["11","12","13"] gives "11,12,13", which is passed as the goodId extra.
                    StringBuffer id=new StringBuffer();
                    for (int i=0;i<chooseIdList.size();i++){
                        if (i!=chooseIdList.size()-1) {
                            id.append(chooseIdList.get(i) + ",");
                        }else {
                            id.append(chooseIdList.get(i));
                        }
                    }
                    intent.putExtra("goodId",id.toString());
                    startActivity(intent);
                }
                break;
            case R.id.shoppingCart_allCheckBox:
                // A CheckBox toggles before its click listener runs, so doCheckAll copies the
                // box's new state down to every group and good.
                doCheckAll();
                break;
        }
    }

    @Override
    protected void getBundles() {
    }

    @Override
    protected void initData() {
        // The empty layout's image and texts are set for the login state first, whatever the cart
        // holds; only the logged-out branch makes it visible here.
        if (!TBBVipApp.getApp().isLogined()) {
            empty_shopcart.setVisibility(View.VISIBLE);
            llCart.setVisibility(View.GONE);
            blackImg.setImageResource(R.mipmap.login_blank);
            blackTv.setText(getContext().getResources().getString(R.string.unlogin_msg));
            blackGoTv.setText("去登录");
        } else {
            empty_shopcart.setVisibility(View.GONE);
            llCart.setVisibility(View.VISIBLE);
            blackImg.setImageResource(R.mipmap.shopping_cart_blank);
            blackTv.setText(getContext().getResources().getString(R.string.cart_black_msg));
            blackGoTv.setText("去逛逛");
        }

        // setCartNum runs on the groups still in memory before the request is sent, so with
        // nothing loaded yet it shows the empty layout until initGoodsData hides it.
        if (TBBVipApp.getApp().isLogined()) {
            setCartNum();
            StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=cart_vip/list",
                    RequestMethod.GET);
            // The login token goes in a header; the update and delete requests below send it the
            // same way.
            request.addHeader("token", TBBVipApp.getApp().getToken());
            ((MainActivity)getActivity()).requestData(request, new SimpleHttpListener<String>() {
                // The blocking progress dialog appears only on a first load: not during
                // pull-to-refresh and not while the adapter already holds groups.
                @Override
                public void onStart(int what) {
                    //取消进度条的点击穿透功能
                    if (!refreshLayout.isRefreshing() && adapter.getGroupCount()<1) {
                        ((MainActivity)getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
                    }
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    ((MainActivity)getActivity()).dismissProgressDia();
                    Log.i(INFO, "=222="+response.get());
                    // Stops the pull-to-refresh spinner before the data is rebuilt.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    initGoodsData(response);
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // A failed request hides both the dialog and the spinner and leaves the
                    // current list as it was.
                    super.onFailed(what, response);
                    ((MainActivity)getActivity()).dismissProgressDia();
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached in mRootView and bound only once; later calls reuse it but
        // still rebuild groups, childs and the adapter.
        if (mRootView == null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_shopping_cart, container, false);
            //在view的初始化中配置ui
            ButterKnife.bind(this, rootView);
            mRootView = rootView;
        }
        // Fresh, empty collections on each call; only initGoodsData fills them.
        groups = new ArrayList<>();
        childs = new HashMap<>();
        initEvents();
        initSwipeRefreshLayout();
        return mRootView;
    }

    /**
     * 下拉刷新
     */
    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the whole load, including the login check and the
                // empty-layout setup.
                initData();
            }
        });
    }

    /**
     * 全选复选框点击事件
     */
    private void doCheckAll() {
        // Copies the select-all state onto every group and every good, then recalculates; e.g.
        // checking it with two groups of three goods selects all six and sets the count to 6.
        for (int i = 0; i < groups.size(); i++) {
            ShoppingcartStoreInfo group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    private void initEvents() {
        // The adapter starts with its own empty collections; data reaches it only through
        // addDatas, from initGoodsData and adapterNotify.
        adapter = new ShoppingcartAdapter(new ArrayList<ShoppingcartStoreInfo>(), new HashMap<String, List<ShoppingcartGoodsInfo>>(), getContext());
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setGroupEditorListener(this);
        // Hides the default expand arrow; groups are expanded in code after each load instead.
        expandableLv.setGroupIndicator(null);
        expandableLv.setAdapter(adapter);
        //Sets the default expanded
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableLv.expandGroup(i);
        }
    }

    /**
     * 加载数据 从接口获取
     */
    private void initGoodsData(Response<String> response) {
        // Only a successful HTTP response is parsed; any other response changes nothing on screen.
        if (response.isSucceed()) {
            ShopCartEntity shopCartEntity = JSON.parseObject(response.get(), ShopCartEntity.class);
            // A status succeed of 0 is the server refusing the request: its error text is toasted
            // and the empty layout is shown.
            if (shopCartEntity.getStatus().getSucceed() == 0) {
                ToastCommonUtils.showCommonToast(getContext(), shopCartEntity.getStatus().getError_desc());
                showBlackView(true);
            } else {
                if (shopCartEntity.getData() != null && !shopCartEntity.getData().isEmpty()) {
                    showBlackView(false);
                    List<ShopCartEntity.DataBean> dataList = shopCartEntity.getData();
                    // The adapter, groups and childs are all cleared before the rebuild, so no
                    // group from an earlier load remains.
                    adapter.removeAll();
                    groups.clear();//group清除
                    childs.clear();//child清除
                    // The reloaded goods start unselected, so select-all starts unchecked too.
                    allCheckBox.setChecked(false);
                    for (int i = 0; i < dataList.size(); i++) {
                        ShopCartEntity.DataBean bean = dataList.get(i);
                        // Entries with no goods are skipped, so every group added has at least one
                        // good.
                        if (bean.getGoods_list() != null && !bean.getGoods_list().isEmpty()) {
                            // The group is added before its goods are built, so the put into
                            // childs keys the list by this group's cart_type; if two entries share
                            // a cart_type, both groups map to the list put last.
                            groups.add(new ShoppingcartStoreInfo(bean.getCart_type(), bean.getCart_type_name()));
                            List<ShoppingcartGoodsInfo> goodsList = new ArrayList<>();
                            List<ShopCartEntity.DataBean.GoodsListBean> goodsListBeans = bean.getGoods_list();
                            for (int j = 0; j < goodsListBeans.size(); j++) {
                                ShopCartEntity.DataBean.GoodsListBean goodsListBean = goodsListBeans.get(j);
                                int number=0;
                                // An empty goods_number becomes 0; a non-numeric one makes
                                // Integer.valueOf throw NumberFormatException.
                                if (!StringUtils.isEmpty(goodsListBean.getGoods_number())){
                                    number=Integer.valueOf(goodsListBean.getGoods_number());
                                }
                                ShoppingcartGoodsInfo goods = new ShoppingcartGoodsInfo(goodsListBean.getRec_id(),
                                        goodsListBean.getGoods_id(), goodsListBean.getGoods_sn(),
                                        goodsListBean.getGoods_name(), goodsListBean.getGoods_price(),
                                        number,goodsListBean.getGoods_attr(),
                                        goodsListBean.getSubtotal(), goodsListBean.getGoods_thumb());
                                goods.setExpired_reason(goodsListBean.getExpired_reason());
                                goodsList.add(goods);
                            }
                            //以刚加入的group为key保存child
                            childs.put(groups.get(groups.size() - 1).getCart_type(), goodsList);
                        }
                    }
                    //添加数据
                    adapter.addDatas(groups, childs);
                    //扩展
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        expandableLv.expandGroup(i);
                    }
                    // Recomputes the count, the total and the checkout label from the rebuilt
                    // data.
                    calulate();
                } else {
                    // A successful status with no data entries shows the empty layout.
                    showBlackView(true);
                }
            }
        }
    }

    /**
     * 统计操作
     * 1.先清空全局计数器<br>
     * 2.遍历所有子商品<br>
     * 3.如果子商品状态为选中状态<br>
     * 4.计数器加一，总价加上该子商品单价乘以数量<br>
     */
    private void calulate() {
        // Starts from zero on each call, so the results reflect only the current selection flags.
        mtotalPrice = 0.00;
        mtotalCount = 0;
        chooseIdList.clear();
        for (int i = 0; i < groups.size(); i++) {
            ShoppingcartStoreInfo group = groups.get(i);
            List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
            for (int j = 0; j < child.size(); j++) {
                ShoppingcartGoodsInfo good = child.get(j);
                if (good.isChoosed()) {
                    chooseIdList.add(good.getRec_id());
                    mtotalCount++;
                    // A good with an empty price string counts as 1 per unit; otherwise the ¥ sign
                    // is stripped and the rest is parsed as a float.
                    float price=1;
                    if (!StringUtils.isEmpty(good.getGoods_price())){
                        price=Float.valueOf(good.getGoods_price().replace("¥",""));
                    }
                    // Example: selected goods at "¥12.50" with count 2 and "3" with count 1 give
                    // 12.50*2 + 0 = 25.0, then 3*1 + 25.0 = 28.0, with a count of 2 and both
                    // rec_ids in chooseIdList.
                    BigDecimal goodP=new BigDecimal(price);
                    BigDecimal total=new BigDecimal(mtotalPrice);
                    BigDecimal number=new BigDecimal(good.getGoods_number());
                    mtotalPrice = (goodP.multiply(number)).add(total).doubleValue();
                }
            }
        }
        // The total is put through StringUtils.doublePriceFormat and parsed back, so the stored
        // value and the label show the same formatted figure.
        mtotalPrice= Double.valueOf(StringUtils.doublePriceFormat(mtotalPrice));
        totalPrice.setText("¥" + StringUtils.doublePriceFormat(mtotalPrice));
        goPay.setText("结算(" + mtotalCount + ")");
        // With nothing selected, setCartNum also runs: it shows the empty layout if no goods
        // remain, and it sets each group's selection flag to the select-all state.
        if (mtotalCount == 0) {
            setCartNum();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the select-all box is cleared on pause; each good's and each group's selection flag
        // stays as it was.
        allCheckBox.setChecked(false);
    }

    /**
     * 购物车没有商品时显示空布局
     */
    private void setCartNum() {
        // Counts the goods across all groups only to decide whether the cart is empty; along the
        // way it sets every group's selection flag to the select-all box's state.
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            ShoppingcartStoreInfo group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
            for (ShoppingcartGoodsInfo good : child) {
                count++;
            }
        }
        // clearCart shows the empty layout but leaves llCart's visibility alone, unlike
        // showBlackView(true).
        if (count == 0) {
            clearCart();
        }
    }

    private void clearCart() {
        empty_shopcart.setVisibility(View.VISIBLE);
    }

    /**
     * 控制黑色页面显示
     * @param isShow
     */
    private void showBlackView(boolean isShow) {
        // The empty layout and the cart layout llCart are set to opposite visibilities.
        if (isShow) {
            empty_shopcart.setVisibility(View.VISIBLE);
            llCart.setVisibility(View.GONE);
        } else {
            empty_shopcart.setVisibility(View.GONE);
            llCart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商品数量更新，请求后台
     * @param groupPosition
     * @param childPosition
     * @param count
     * @param textView
     */
    private void updateGoodsCartNumber(int groupPosition, int childPosition, final int count, final TextView textView) {
        // The good is read from the adapter by position; if the result is null, no request is
        // sent.
        final ShoppingcartGoodsInfo child = adapter.getChild(groupPosition, childPosition);
        if (child != null) {
            StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=cart_vip/update", RequestMethod.GET);
            request.addHeader("token", TBBVipApp.getApp().getToken());
            request.add("rec_id", child.getRec_id());
            // Sends the good's rec_id and the proposed count; nothing local changes before the
            // reply except the count doDecrease has already set.
            request.add("new_number", count);
            ((MainActivity) getActivity()).requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(INFO, "更新数量==" + response.get());
                    BaseCommonEntity commonEntity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                    // The count text and the totals change only after the server reports success.
                    // On failure the local count goes back to the one shown, and a toast is shown.
                    if (commonEntity.getStatus().getSucceed() == 1) {
                        //更新UI
                        child.setGoods_number(count);
                        textView.setText(count + "");
                        // Redrawing and recalculating at once lets a selected good's new count
                        // reach the total.
                        adapter.notifyDataSetChanged();
                        calulate();
                    } else {
                        child.setGoods_number(Integer.valueOf(textView.getText().toString()));
                        ToastCommonUtils.showCommonToast(getContext(), commonEntity.getStatus().getError_desc());
                    }
                }
            });
        }
    }

    /**
     * 删除商品
     * @param groupPosition
     * @param childPosition
     * @param rec_id
     * @param isGroupDelete
     */
    private void deleteGood(final int groupPosition, final int childPosition, String rec_id, final boolean isGroupDelete) {
        // Without an active network, nothing is sent and a toast is shown.
        if (!NetWorkUsefulUtils.getActiveNetwork(getContext())) {
            ToastCommonUtils.showCommonToast(getContext(), getResources().getString(R.string.netNotUseful));
        } else {
            // An empty rec_id, such as the joined string from a group with no goods, also stops
            // here with a toast.
            if (StringUtils.isEmpty(rec_id)) {
                ToastCommonUtils.showCommonToast(getContext(), "购物车商品有误");
            } else {
                // Only a whole-group delete shows the blocking dialog, but any response, or a
                // failed request, always dismisses it.
                if (isGroupDelete) {
                    ((MainActivity) getActivity()).showUnCancelProgress("删除中...");
                }
                StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=cart_vip/delete", RequestMethod.GET);
                request.addHeader("token", TBBVipApp.getApp().getToken());
                // For a group delete this is the comma-joined list of rec_ids built by
                // groupDelete.
                request.add("rec_id", rec_id);
                ((MainActivity) getActivity()).requestData(request, new SimpleHttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        ((MainActivity) getActivity()).dismissProgressDia();
                        Log.i(INFO, "=删除=" + response.get());
                        if (response.isSucceed()) {
                            BaseCommonEntity commonEntity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                            // Only status succeed 1 changes local data; the positions captured
                            // when the delete started are used to index groups when the reply
                            // arrives.
                            if (commonEntity.getStatus().getSucceed() == 1) {
                                //更新UI
                                ShoppingcartStoreInfo group = groups.get(groupPosition);
                                List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
                                if (isGroupDelete) {//如果是group就删除整个group对应的child
                                    // The emptied list stays in childs under its cart_type; only
                                    // the group itself leaves groups.
                                    child.clear();
                                    groups.remove(groupPosition);
                                } else {//移除child
                                    child.remove(childPosition);
                                    if (child.size() == 0) {//当group下的字child没有了，就移除group
                                        groups.remove(groupPosition);
                                    }
                                }
                                // Reloads the adapter from groups and childs and expands every
                                // group again.
                                adapterNotify(groups, childs);
                                if (adapter.getGroupCount() < 1) {//没有商品时，显示空布局，本地隐藏account布局
                                    showBlackView(true);
                                }
                                // calulate drops the removed goods from the count, the total and
                                // the chosen rec_ids.
                                calulate();
                            } else {
                                ToastCommonUtils.showCommonToast(getContext(), commonEntity.getStatus().getError_desc());

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                        ((MainActivity) getActivity()).dismissProgressDia();
                    }
                });


            }
        }
    }

    /**
     * Replaces the adapter's data wholesale through removeAll and addDatas instead of notifying a
     * change, then expands each group again.
     */
    private void adapterNotify(List<ShoppingcartStoreInfo> groupData, Map<String, List<ShoppingcartGoodsInfo>> childData) {
        adapter.removeAll();
        adapter.addDatas(groupData, childData);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableLv.expandGroup(i);
        }
    }

    @Override
    public void groupEditor(int groupPosition) {
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every good in the group to the new state; the select-all box then follows
        // isCheckAll, which reads only the group flags.
        ShoppingcartStoreInfo group = groups.get(groupPosition);
        List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setChoosed(isChecked);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();

    }

    /**
     * True when every group is flagged chosen; with no groups at all it also returns true.
     */
    private boolean isCheckAll() {
        for (ShoppingcartStoreInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View countView, boolean isChecked) {
        ShoppingcartGoodsInfo good = adapter.getChild(groupPosition, childPosition);
        // Asks the server for one more than the model's count, e.g. a count of 3 sends new_number
        // 4.
        int count = good.getGoods_number();
        count++;
        updateGoodsCartNumber(groupPosition, childPosition, count, (TextView) countView);
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View countView, boolean isChecked) {
        ShoppingcartGoodsInfo good = adapter.getChild(groupPosition, childPosition);
        int count = good.getGoods_number();
        // A count of 1 is the floor: a toast is shown and no request is sent, so a good leaves the
        // cart only through delete.
        if (count == 1) {
            ToastCommonUtils.showCommonToast(getContext(), "宝贝不能再减少了哦");
            return;
        }
        count--;
        // The model takes the decremented count before the server answers. doIncrease leaves the
        // model alone, and updateGoodsCartNumber writes the count again on success, or sets it
        // back to the shown count on failure.
        good.setGoods_number(count);
        updateGoodsCartNumber(groupPosition, childPosition, count, (TextView) countView);
    }

    @Override
    public void doUpdate(int groupPosition, int childPosition, View countView, boolean isChecked) {
        // Sends no request: shows the model's current count in the count view and recalculates.
        ShoppingcartGoodsInfo good = adapter.getChild(groupPosition, childPosition);
        int count = good.getGoods_number();
        ((TextView) countView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void childDelete(int groupPosition, int childPosition, String rec_id) {
        // Deletes one good by its rec_id, without the blocking dialog.
        deleteGood(groupPosition, childPosition, rec_id, false);
    }

    /**
     * 删除整个group的包含的child
     * @param groupPosition
     */
    @Override
    public void groupDelete(int groupPosition) {
        // Joins every rec_id in the group with commas, e.g. goods 5 and 9 give "5,9", and removes
        // them in one delete request; the childPosition of 0 is not used on the group path.
        ShoppingcartStoreInfo group = groups.get(groupPosition);
        List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < child.size(); i++) {
            ShoppingcartGoodsInfo good = child.get(i);
            if (i != child.size() - 1) {
                stringBuffer.append(good.getRec_id() + ",");
            } else {
                stringBuffer.append(good.getRec_id());
            }
        }
        deleteGood(groupPosition, 0, stringBuffer.toString(), true);
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Compares each good's current flag with isChecked. The group becomes chosen only if all
        // of them match and isChecked is true; any mismatch, or an uncheck, leaves it unchosen.
        // For example, three goods all flagged chosen with isChecked true mark the group chosen,
        // while one unchosen good among them leaves it unchosen.
        boolean allChildSameState = true;
        ShoppingcartStoreInfo group = groups.get(groupPosition);
        List<ShoppingcartGoodsInfo> child = childs.get(group.getCart_type());
        for (int i = 0; i < child.size(); i++) {
            ShoppingcartGoodsInfo good = child.get(i);
            if (good.isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

}
