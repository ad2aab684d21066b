/*
 * Lists the coupons offered when an order is confirmed, and reports a tapped row's position and
 * view to the listener given at construction. The list passed in is used directly: addAll and
 * clear change it and redraw every row. getDatas returns that same list, so the caller can read
 * the tapped coupon by its position.
 */
package com.ixdavio.vip.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.order.OrderCommitEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 确认订单时可用的优惠券
 */
public class CouponChooseAdapter extends RecyclerView.Adapter<CouponChooseAdapter.ViewHolder> {
    private List<OrderCommitEntity.DataBean.BonusBean> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CouponChooseAdapter(List<OrderCommitEntity.DataBean.BonusBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives getLayoutPosition(), the row's index as currently drawn, which matches datas once
     * pending changes have been laid out.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public List<OrderCommitEntity.DataBean.BonusBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderCommitEntity.DataBean.BonusBean bean = datas.get(position);
        holder.money.setText("¥" + bean.getType_money());
        holder.name.setText(bean.getType_name());
        // A minimum spend of 100 reads "满100元可用". For the end date, the seconds are multiplied by
        // 1000 for Date, so 60 becomes 60000 ms. Text that is not a whole number throws
        // NumberFormatException, and the date is formatted in the device's time zone.
        holder.condition.setText("满" + bean.getMin_goods_amount() + "元可用");
        //use_end_date为秒
        holder.date.setText("有效期至" + new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(Long.parseLong(bean.getUse_end_date()) * 1000)));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends and redraws all rows; notifyDataSetChanged gives no per-item animation.
     */
    public void addAll(List<OrderCommitEntity.DataBean.BonusBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView money;
        private TextView name;
        private TextView condition;
        private TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up its views once and reuses them on every bind.
            money = (TextView) itemView.findViewById(R.id.itemCouponChoose_moneyTv);
            name = (TextView) itemView.findViewById(R.id.itemCouponChoose_nameTv);
            condition = (TextView) itemView.findViewById(R.id.itemCouponChoose_conditionTv);
            date = (TextView) itemView.findViewById(R.id.itemCouponChoose_dateTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }
}
