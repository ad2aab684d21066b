/*
 * Binds each order in the list to an item_orders row: time, goods count, total and shipping fee, a
 * status label, up to three action buttons and a nested list of the order's goods. The
 * adapter-wide flag picks which tab the list shows. Under ORDER_ALL the label and buttons come
 * from the order's pay, order and shipping status codes; in every other tab they come from the
 * flag alone. Button clicks either open another activity or, after a confirm dialog, send a GET
 * with the user's token through the hosting MyOrdersActivity. On a success status the row is
 * removed or updated, and the registered OnOrderCancel or OnOrderDelete callback runs.
 */
package com.ixdavio.vip.adapter.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.order.LogisticsActivity;
import com.ixdavio.vip.activity.order.MyOrdersActivity;
import com.ixdavio.vip.activity.order.OrderDetailActivity;
import com.ixdavio.vip.activity.order.PayOrderActivity;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.config.OrderFlag;
import com.ixdavio.vip.customviews.dialog.CustomBaseDialog;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.order.OrdersEntity;
import com.ixdavio.vip.utils.NetWorkUsefulUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends BaseQuickAdapter<OrdersEntity.DataBean.OrderListBean, MyBaseViewHolder> {
    /**
     * Which order tab this adapter shows. setViewShow and cancelOrder compare it against the
     * OrderFlag constants, and it is passed on to OrderDetailActivity.
     */
    private int flag;
    /**
     * Called after a cancel removes a row in the wait-pay tab; it must be set before such a
     * request can finish.
     */
    private OnOrderCancel onOrderCancel;
    /**
     * Called after a confirmed receipt or a delete removes a row; it must be set before either
     * request can finish.
     */
    private OnOrderDelete onOrderDelete;

    /**
     * Every row uses the item_orders layout; no initial list is passed, and rows are added later
     * through the base adapter.
     */
    public OrdersAdapter(int flag) {
        super(R.layout.item_orders, null);
        this.flag = flag;
    }

    /**
     * Changing the tab rebinds every visible row so that labels and buttons follow the new flag;
     * the data itself is not replaced here.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void setOnOrderCancel(OnOrderCancel onOrderCancel) {
        this.onOrderCancel = onOrderCancel;
    }

    public void setOnOrderDelete(OnOrderDelete onOrderDelete) {
        this.onOrderDelete = onOrderDelete;
    }

    @Override
    protected void convert(final MyBaseViewHolder holder, final OrdersEntity.DataBean.OrderListBean data) {
        // A null entry leaves the row as it was last bound.
        if (data != null) {
            // This is the adapter position at bind time. The request callbacks find their row by
            // its data instead, since earlier removals may have shifted it meanwhile.
            final int position = holder.getAdapterPosition();
            // Labels and button states are set first, then the listeners, which read the same
            // status codes again at click time.
            setViewShow(holder, data, position);
            setButtonClick(holder, data);
            holder.setText(R.id.item_order_timeTv, data.getOrder_time());
            holder.setText(R.id.item_order_allCountTv, data.getTotal_goods_number());
            holder.setText(R.id.item_order_totalFeeTv, data.getTotal_fee());
            holder.setText(R.id.item_order_dispatchFeeTv, data.getShipping_fee());
            // An order with a null or empty goods list gets no nested adapter set on this bind.
            if (data.getGoods_list() != null && !data.getGoods_list().isEmpty()) {
                initRecyclerview(holder, position, data.getGoods_list(), data.getOrder_id());
            }
        }
    }

    /**
     * Maps the three status codes to a label and, as a side effect, sets the center and right
     * buttons for that state. Branches are tried in order, so a cancelled order (order_status "2")
     * takes this branch whatever its pay or shipping code. Example: pay "2", order "5", shipping
     * "1" fails the first four tests and reaches the shipped branch, which shows the logistics and
     * confirm-receipt buttons. Codes that match no branch return null and change neither button.
     */
    private String getStatusDescription(String pay_status, String order_status, String shipping_status, MyBaseViewHolder holder) {
        String des = null;
        if ("2".equals(order_status)) {//已取消
            holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.itemOrder_centerBtnId)).setText("删除订单");
            holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.VISIBLE);
            // A cancelled order only offers delete, so the right button is hidden.
            holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.GONE);
            des="已取消";
        } else if ("0".equals(pay_status) && "0".equals(shipping_status)) {//未付款
            //显示 去支付 和 取消订单 这两个按钮
            holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.VISIBLE);
            holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.itemOrder_rightBtnId)).setText("  去付款  ");
            ((TextView) holder.getView(R.id.itemOrder_centerBtnId)).setText("取消订单");
            des="未付款";
        } else if ("2".equals(pay_status) && ("1".equals(order_status) || "5".equals(order_status) || "6".equals(order_status)) &&
                ("0".equals(shipping_status) || "3".equals(shipping_status) || "4".equals(shipping_status))) {//已付款 待发货
            //不显示中间右边
            holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.GONE);
            holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.GONE);
            des="已支付待发货";
        } else if ("2".equals(pay_status) && ("1".equals(order_status) || "5".equals(order_status)) && "2".equals(shipping_status)) {//交易完成
            //不显示中间右边
            holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.GONE);
            holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.GONE);
            des="交易成功";
        } else if ("2".equals(pay_status) && ("1".equals(order_status) || "5".equals(order_status)) && "1".equals(shipping_status)) {//已付款，已发货，待收货
            //显示确认收货 和 查看物流
            holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.VISIBLE);
            holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.itemOrder_rightBtnId)).setText("查看物流");
            ((TextView) holder.getView(R.id.itemOrder_centerBtnId)).setText("确认收货");
            des="卖家已发货";
        }
        return des;
    }

    /**
     * Listeners are set again on every bind because rows are recycled. Each one captures this
     * row's data.
     */
    private void setButtonClick(final MyBaseViewHolder holder, final OrdersEntity.DataBean.OrderListBean dataBean) {
        // The left button always opens the detail screen, with the current tab flag and this
        // order's id.
        holder.getView(R.id.itemOrder_leftBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("order_id", dataBean.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        // The center button works out its action from the status codes at click time, using the
        // same tests as getStatusDescription, so it matches the label even after an in-place
        // status change such as a cancel.
        holder.getView(R.id.itemOrder_centerBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pay_status = dataBean.getPay_status();
                String order_status = dataBean.getOrder_status();
                String shipping_status = dataBean.getShipping_status();
                // Each action asks for confirmation first. Only the yes button sends the request,
                // and both buttons dismiss the dialog.
                if ("2".equals(order_status)) {//删除订单
                    final CustomBaseDialog dialog = new CustomBaseDialog(mContext);
                    dialog.setContent("确定删除该订单吗?");
                    dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            deleteOrder(dataBean, dataBean.getOrder_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void setNoOnclick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if ("0".equals(pay_status) && "0".equals(shipping_status)) {//取消订单
                    final CustomBaseDialog dialog = new CustomBaseDialog(mContext);
                    dialog.setContent("确定取消该订单吗?");
                    dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            cancelOrder(holder, dataBean, dataBean.getOrder_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void setNoOnclick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // This test sits outside the chain above but cannot overlap it: it needs pay
                // status "2" and order status "1" or "5", which neither earlier branch accepts.
                if ("2".equals(pay_status) && ("1".equals(order_status) || "5".equals(order_status)) && "1".equals(shipping_status)) {//确认收货
                    final CustomBaseDialog dialog = new CustomBaseDialog(mContext);
                    dialog.setContent("确定收到货吗?");
                    dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            confirmOrder(dataBean, dataBean.getOrder_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void setNoOnclick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // The right button opens either payment or logistics, again chosen from the codes at click
        // time.
        holder.getView(R.id.itemOrder_rightBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pay_status = dataBean.getPay_status();
                String order_status = dataBean.getOrder_status();
                String shipping_status = dataBean.getShipping_status();
                if ("0".equals(pay_status) && "0".equals(shipping_status)) {//去付款
                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                    // The payment screen gets the fixed flag 2, not this adapter's tab flag, along
                    // with both the order id and the order number.
                    intent.putExtra("flag",2);
                    intent.putExtra("order_id", dataBean.getOrder_id());
                    intent.putExtra("order_sn", dataBean.getOrder_sn());
                    mContext.startActivity(intent);
                }
                if ("2".equals(pay_status) && ("1".equals(order_status) || "5".equals(order_status)) && "1".equals(shipping_status)) {//查看物流
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("order_id", dataBean.getOrder_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the receive request for one order. Being offline or having an empty id ends with a
     * toast and no request. mContext must be a MyOrdersActivity, because the request goes through
     * a cast to it.
     */
    private void confirmOrder(final OrdersEntity.DataBean.OrderListBean dataBean, String order_id) {
        if (!NetWorkUsefulUtils.getActiveNetwork(mContext)) {
            ToastCommonUtils.showCommonToast(mContext, mContext.getResources().getString(R.string.netNotUseful));
        } else if (StringUtils.isEmpty(order_id)) {
            ToastCommonUtils.showCommonToast(mContext, "订单有误");
        } else {
            String url = "https://m.shop.example/apps/index.php?url=orderVip/receive";
            StringRequest request = new StringRequest(url, RequestMethod.GET);
            // The token header carries the user's session; order_id is sent as a query parameter
            // of the GET.
            request.addHeader("token", TBBVipApp.getApp().getToken());
            request.add("order_id", order_id);
            ((MyOrdersActivity) mContext).requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i("===确认收货===", response.get() + "");
                    // A failed HTTP response does nothing. The body is parsed only on success, and
                    // the row is removed only when status.succeed is 1; any other value shows the
                    // server's error_desc.
                    if (response.isSucceed()) {
                        BaseCommonEntity baseCommonEntity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                        if (baseCommonEntity.getStatus().getSucceed() == 1) {
                            ToastCommonUtils.showCommonToast(mContext, "收货成功");
                            remove(getData().indexOf(dataBean));
                            onOrderDelete.onOrderDelete();
                        } else {
                            ToastCommonUtils.showCommonToast(mContext, baseCommonEntity.getStatus().getError_desc());
                        }
                    }
                }
            });
        }
    }

    /**
     * Applies the same checks and success handling as confirmOrder, but against the delete
     * endpoint. Only the delete button of a cancelled order leads here.
     */
    private void deleteOrder(final OrdersEntity.DataBean.OrderListBean dataBean, String order_id) {
        if (!NetWorkUsefulUtils.getActiveNetwork(mContext)) {
            ToastCommonUtils.showCommonToast(mContext, mContext.getResources().getString(R.string.netNotUseful));
        } else if (StringUtils.isEmpty(order_id)) {
            ToastCommonUtils.showCommonToast(mContext, "订单有误");
        } else {
            String url = "https://m.shop.example/apps/index.php?url=orderVip/list/delOrder";
            StringRequest request = new StringRequest(url, RequestMethod.GET);
            request.addHeader("token", TBBVipApp.getApp().getToken());
            request.add("order_id", order_id);
            ((MyOrdersActivity) mContext).requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.isSucceed()) {
                        BaseCommonEntity baseCommonEntity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                        if (baseCommonEntity.getStatus().getSucceed() == 1) {
                            ToastCommonUtils.showCommonToast(mContext, "删除成功");
                            remove(getData().indexOf(dataBean));
                            onOrderDelete.onOrderDelete();
                        } else {
                            ToastCommonUtils.showCommonToast(mContext, baseCommonEntity.getStatus().getError_desc());
                        }
                    }
                }
            });
        }
    }

    /**
     * Cancels one order after the same network and id checks as confirmOrder; what happens on
     * success depends on the current tab.
     */
    private void cancelOrder(final MyBaseViewHolder holder, final OrdersEntity.DataBean.OrderListBean dataBean, String order_id) {
        if (!NetWorkUsefulUtils.getActiveNetwork(mContext)) {
            ToastCommonUtils.showCommonToast(mContext, mContext.getResources().getString(R.string.netNotUseful));
        } else if (StringUtils.isEmpty(order_id)) {
            ToastCommonUtils.showCommonToast(mContext, "订单有误");
        } else {
            String url = "https://m.shop.example/apps/index.php?url=orderVip/list/cancelOrder";
            StringRequest request = new StringRequest(url, RequestMethod.GET);
            request.addHeader("token", TBBVipApp.getApp().getToken());
            request.add("order_id", order_id);
            ((MyOrdersActivity) mContext).requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i("===取消订单===", "==" + response.get());
                    if (response.isSucceed()) {
                        BaseCommonEntity baseCommonEntity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                        if (baseCommonEntity.getStatus().getSucceed() == 1) {//取消成功
                            // In the wait-pay tab a cancelled order no longer belongs, so its row
                            // is removed and OnOrderCancel runs. In any other tab the bean is
                            // marked cancelled in place with order_status "2" and no toast is
                            // shown. Under ORDER_ALL the rebind then sends the row through
                            // getStatusDescription's first branch, which shows the delete button.
                            if (flag == OrderFlag.ORDER_WAIT_PAY) {
                                ToastCommonUtils.showCommonToast(mContext, "取消成功");
                                remove(getData().indexOf(dataBean));
                                onOrderCancel.onOrderCancel();
                            } else {
                                dataBean.setOrder_status("2");
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastCommonUtils.showCommonToast(mContext, baseCommonEntity.getStatus().getError_desc());
                        }
                    }
                }
            });
        }
    }

    /**
     * A new nested adapter with its own fresh list is built on every bind, so a recycled row never
     * mixes in another order's goods. Tapping any goods row opens the same detail screen as the
     * left button; the clicked position is not used.
     */
    private void initRecyclerview(final MyBaseViewHolder holder, final int position, List<OrdersEntity.DataBean.OrderListBean.GoodsListBean> goods_list, final String order_id) {
        RecyclerView recyclerView = holder.getView(R.id.item_order_recyclerviewId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrdersGoodsAdapter adapter = new OrdersGoodsAdapter(new ArrayList<OrdersEntity.DataBean.OrderListBean.GoodsListBean>(), mContext, new OrdersGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("order_id", order_id);
                mContext.startActivity(intent);
            }
        });
        adapter.addAll(goods_list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * For flag values outside 1 to 5 the label stays "未确认". Cases 2 to 5 set both buttons'
     * visibility, so a row rebound after setFlag shows the buttons of its new mode.
     */
    private void setViewShow(final MyBaseViewHolder holder, final OrdersEntity.DataBean.OrderListBean dataBean, int position) {
        String flagStr = "未确认";
        switch (flag) {
            case OrderFlag.ORDER_ALL:
                flagStr = getStatusDescription(dataBean.getPay_status(), dataBean.getOrder_status(), dataBean.getShipping_status(), holder);
                break;
            case OrderFlag.ORDER_WAIT_PAY:
                // Tabs other than ORDER_ALL take the label and buttons from the flag, not from the
                // order's own status codes.
                flagStr = "未付款";
                holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.VISIBLE);
                holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.itemOrder_centerBtnId)).setText("取消订单");
                ((TextView) holder.getView(R.id.itemOrder_rightBtnId)).setText("  去付款  ");
                break;
            case OrderFlag.ORDER_WAIT_FA:
                flagStr = "已支付待发货";
                holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.GONE);
                holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.GONE);
                break;
            case OrderFlag.ORDER_WAIT_SHOU:
                flagStr = "卖家已发货";
                holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.VISIBLE);
                holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.itemOrder_rightBtnId)).setText("查看物流");
                ((TextView) holder.getView(R.id.itemOrder_centerBtnId)).setText("确认收货");
                break;
            case OrderFlag.ORDER_DONE:
                flagStr = "交易成功";
                holder.getView(R.id.itemOrder_centerBtnId).setVisibility(View.GONE);
                holder.getView(R.id.itemOrder_rightBtnId).setVisibility(View.GONE);
                break;
        }
        // flagStr is null here when getStatusDescription matched no branch.
        holder.setText(R.id.item_order_flagTv, flagStr);
    }

    /**
     * Callback to the host after a cancel removes a row from the wait-pay list.
     */
    public interface OnOrderCancel {
        void onOrderCancel();
    }

    /**
     * Callback to the host after a delete or a confirmed receipt removes a row.
     */
    public interface OnOrderDelete {
        void onOrderDelete();
    }
}
