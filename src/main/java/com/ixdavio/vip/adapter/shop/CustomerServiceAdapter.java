/*
 * Shows after-sales orders, each as an item_customer_service card. A card holds the shop name,
 * back_sn, refund money, a status label and a nested vertical list of the order's goods.
 * BaseQuickAdapter calls convert for each bind. convert first builds the nested list with a fresh
 * CustomerService02Adapter, then fills the card's texts through setViewShow. Tapping any goods row
 * opens CustomerServiceDetailActivity for the whole order rather than for the tapped item.
 */
package com.ixdavio.vip.adapter.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.shop.CustomerServiceDetailActivity;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.shop.CustomerServiceEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.ArrayList;

public class CustomerServiceAdapter extends BaseQuickAdapter<CustomerServiceEntity.DataBean.OrderListBean, MyBaseViewHolder> {


    /**
     * 初始化
     */
    public CustomerServiceAdapter() {
        // Passes no initial data, so orders are supplied later through the base class's data
        // methods.
        super(R.layout.item_customer_service, null);
    }


    @Override
    protected void convert(MyBaseViewHolder holder, CustomerServiceEntity.DataBean.OrderListBean data) {
        if (data != null) {
            // The position is read from the holder because convert receives no index.
            int position = holder.getAdapterPosition();

            initRecyclerview(holder, position, data);

            setViewShow(holder, data, position);
        }
    }

    /**
     * 初始化recyclerview
     *
     * @param holder
     * @param position
     * @param dataBean
     */
    private void initRecyclerview(MyBaseViewHolder holder, int position, final CustomerServiceEntity.DataBean.OrderListBean dataBean) {
        // The nested list is set up afresh on every bind. A new layout manager and a new
        // CustomerService02Adapter replace whatever a recycled card held before.
        RecyclerView recyclerView = holder.getView(R.id.itemCustomerService_recyclerviewId);
        // Declares that changes to the nested list's items do not change the nested RecyclerView's
        // own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 创建适配器
        CustomerService02Adapter adapter = new CustomerService02Adapter(new ArrayList<CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean>(), mContext, new CustomerService02Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The order's back_id and shipping_status, captured from dataBean, are the only
                // extras. The position of the clicked goods row is not passed on.
                Intent intent = new Intent(mContext, CustomerServiceDetailActivity.class);
                intent.putExtra("back_id",dataBean.getBack_id());
                intent.putExtra("shipping_status",dataBean.getShipping_status());
                mContext.startActivity(intent);
            }
        });
        // 添加数据
        adapter.addAll(dataBean.getGoods_list());
        // 设置适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置状态显示
     * @param holder
     * @param data
     * @param position
     */
    private void setViewShow(MyBaseViewHolder holder, CustomerServiceEntity.DataBean.OrderListBean data, int position) {
        // The shop name falls back to the app's invite shop name when the order has no user_info
        // or its user value is empty.
        if (data!=null&&data.getUser_info()!=null&& !StringUtils.isEmpty(data.getUser_info().getUser())){
            holder.setText(R.id.item_order_shopNameTv,data.getUser_info().getUser());
        }else {
            holder.setText(R.id.item_order_shopNameTv,TBBVipApp.getApp().getInvite_shop_name());
        }
        // back_sn and refund money are set as given, with no empty check.
        holder.setText(R.id.item_order_snTv,data.getBack_sn());
        holder.setText(R.id.item_order_allMoneyTv,data.getRefund_money());
        // When status_back is empty, the flag text is left as it was; otherwise the code is mapped
        // to a label below.
        if(!StringUtils.isEmpty(data.getStatus_back())){
            // This is the label for codes the switch does not list. For "9" no case matches and
            // "审核中" is shown, while "6" gives "申请被拒".
            String flag = "审核中";
            switch (data.getStatus_back()) {
                case "":
                    break;
                case "0":
                    flag = "审核通过";
                    break;
                case "1":
                    flag = "收到寄回商品";
                    break;
                case "2":
                    flag = "换回商品已寄出";
                    break;
                case "3":
                    flag = "已完成";
                    break;
                case "4":
                    flag = "退款已完成";
                    break;
                case "5":
                    flag = "审核中";
                    break;
                case "6":
                    flag = "申请被拒";
                    break;
                case "7":
                    flag = "申请被取消";
                    break;
                case "8":
                    flag = "用户已取消";
                    break;
            }
            holder.setText(R.id.item_order_flagTv,flag);
        }

    }
}
