/*
 * Shows the goods of an order being confirmed, each row with a thumbnail, name, attributes, price
 * and quantity. A tapped row's position and view are passed to the listener. The list is used by
 * reference, so addAll and clear change it and redraw every row.
 */
package com.ixdavio.vip.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.order.OrderCommitEntity;

import java.util.List;

/**
 * 确认订单里的商品列表
 */
public class OrderCommitAdapter extends RecyclerView.Adapter<OrderCommitAdapter.ViewHolder> {
    private List<OrderCommitEntity.DataBean.CartGoodsBean> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OrderCommitAdapter(List<OrderCommitEntity.DataBean.CartGoodsBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_commit, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderCommitEntity.DataBean.CartGoodsBean bean = datas.get(position);
        // Glide loads asynchronously. For a recycled row it replaces the request still tied to
        // that ImageView, so an old picture does not land on a new item.
        Glide.with(context).load(bean.getGoods_thumb()).into(holder.img);
        holder.name.setText(bean.getGoods_name());
        holder.attr.setText(bean.getGoods_attr());
        // The price is shown as the entity gives it, with no currency sign added.
        holder.price.setText(bean.getGoods_price());
        // A quantity of 2 reads "x2".
        holder.number.setText("x" + bean.getGoods_number());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends and redraws every row, without per-item animation.
     */
    public void addAll(List<OrderCommitEntity.DataBean.CartGoodsBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private TextView name;
        private TextView attr;
        private TextView price;
        private TextView number;

        /**
         * Each holder finds its views once and listens for taps on the whole row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.itemOrderCommit_img);
            name = (TextView) itemView.findViewById(R.id.itemOrderCommit_nameTv);
            attr = (TextView) itemView.findViewById(R.id.itemOrderCommit_attrTv);
            price = (TextView) itemView.findViewById(R.id.itemOrderCommit_priceTv);
            number = (TextView) itemView.findViewById(R.id.itemOrderCommit_numberTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition() gives the row's index as currently drawn, which indexes datas
            // once pending updates have been laid out.
            onItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }
}
