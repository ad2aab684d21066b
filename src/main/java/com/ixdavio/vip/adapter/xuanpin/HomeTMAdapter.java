/*
 * Binds a list of brand goods entries into item cells, each showing a thumbnail, a name and a
 * yen-prefixed promote price, and reports taps to a listener. The adapter works on the caller's
 * list itself. clear and addAll change that list in place and refresh every cell with
 * notifyDataSetChanged.
 */
package com.ixdavio.vip.adapter.xuanpin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.home.HomeTimeContentEntity;

import java.util.List;

/**
 * 限时特卖横向商品条
 */
public class HomeTMAdapter extends RecyclerView.Adapter<HomeTMAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller's list, getDatas and this adapter all see the same
     * contents. It must be non-null and mutable for clear and addAll to work.
     */
    private List<HomeTimeContentEntity.DataBean.InfoBean.BrandBean> datas;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public HomeTMAdapter(List<HomeTimeContentEntity.DataBean.InfoBean.BrandBean> datas, Context context,
                         OnItemClickListener listener) {
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }

    public List<HomeTimeContentEntity.DataBean.InfoBean.BrandBean> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<HomeTimeContentEntity.DataBean.InfoBean.BrandBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tm, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeTimeContentEntity.DataBean.InfoBean.BrandBean bean = datas.get(position);
        holder.nameTv.setText(bean.getGoods_name());
        // Plain string concatenation, e.g. a promote price of 59.9 displays as ¥59.9.
        holder.priceTv.setText("¥" + bean.getPromote_price());
        // The same fallback image shows while the thumbnail loads and when the load fails.
        Glide.with(context).load(bean.getGoods_thumb())
                .placeholder(R.mipmap.goods_null_img)
                .error(R.mipmap.goods_null_img)
                .into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so taps
                // stay correct after items move. getAdapterPosition can be
                // RecyclerView.NO_POSITION (-1) while an update is pending. The listener must be
                // non-null.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView nameTv;
        TextView priceTv;

        ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_homeTM_img);
            nameTv = (TextView) view.findViewById(R.id.item_homeTM_nameTv);
            priceTv = (TextView) view.findViewById(R.id.item_homeTM_priceTv);
        }
    }
}
