/*
 * Draws a timeline of BackRateBean entries, one item_logistics row each, with a dot image and
 * time, rate and content texts. Styling depends on position, so whether a row counts as the first
 * entry is decided at bind time and not stored in the data. The caller's list is kept and changed
 * in place. addAll and clear rebind every row, and removeItem rebinds the new first row when row 0
 * is removed. Clicks reach an optional OnItemClickListener.
 */
package com.ixdavio.vip.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.shop.CustomerServiceDetailEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

/**
 * 功能：物流
 */
public class CustomerServiceLogisticsAdapter extends RecyclerView.Adapter<CustomerServiceLogisticsAdapter.ViewHolder>{

    /**
     * Stays null when the two-argument constructor is used, and onClick checks for that.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list, shared by reference. Element 0 is the entry drawn as the first one.
     */
    private List<CustomerServiceDetailEntity.DataBean.BackRateBean> datas;
    private LayoutInflater inflater;
    private Context context;


    /**
     * 定义点击事件接口
     *
     */
    public interface OnItemClickListener{
        void onItemClick(int position, View v);
    }

    /**
     * 设置监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<CustomerServiceDetailEntity.DataBean.BackRateBean> getDatas() {
        return datas;
    }


    /**
     * Leaves onItemClickListener null, so row clicks do nothing until setOnItemClickListener is
     * called.
     */
    public CustomerServiceLogisticsAdapter(List<CustomerServiceDetailEntity.DataBean.BackRateBean> list, Context context) {
        this.datas = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CustomerServiceLogisticsAdapter(List<CustomerServiceDetailEntity.DataBean.BackRateBean> list, Context context, OnItemClickListener onItemClickListener) {
        this.datas = list;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    /**
     * 为Item创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public CustomerServiceLogisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows come from item_logistics, and viewType is ignored because there is only one
            // kind of row.
            return new ViewHolder(inflater.inflate(R.layout.item_logistics, parent, false));
    }

    /**
     * 绑定数据-
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all binding and leaves the row's dot, colors and texts as they were.
        CustomerServiceDetailEntity.DataBean.BackRateBean dataBean = datas.get(position);
        if (dataBean != null) {
            // Only the first entry gets the red dot and mainColor on all three texts. Every other
            // row gets the grey dot and the texts' own colors back.
            if(position  == 0){
                holder.dotImg.setImageResource(R.mipmap.dot_red);
                // Resources.getColor(int) looks the color up directly by resource id, without a
                // theme.
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.timeTv.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.detailTv.setTextColor(context.getResources().getColor(R.color.mainColor));

            }else {

                holder.dotImg.setImageResource(R.mipmap.dot_grey);
                // Content goes back to text_black while time and detail go to text_gray, which
                // undoes the first-row colors on a reused view.
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.text_black));
                holder.timeTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.detailTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            // Time, rate and content are each written when non-empty and cleared otherwise, so a
            // recycled view shows no earlier entry's text.
            if(!StringUtils.isEmpty(dataBean.getLog_time()))
                holder.timeTv.setText(dataBean.getLog_time());
            else
                holder.timeTv.setText("");
            // Rate goes into contentTv, and the content field goes into detailTv below.
            if(!StringUtils.isEmpty(dataBean.getRate()))
                holder.contentTv.setText(dataBean.getRate());
            else
                holder.contentTv.setText("");
            if(!StringUtils.isEmpty(dataBean.getContent()))
                holder.detailTv.setText(dataBean.getContent());
            else
                holder.detailTv.setText("");
        }

    }



    /**
     * Item总数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Counts the shared list directly, so an empty list yields no rows and no first-row
        // styling.
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private ImageView dotImg;
        private TextView contentTv;
        private TextView timeTv;
        private TextView detailTv;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused for every entry bound to it.
            dotImg = (ImageView) itemView.findViewById(R.id.item_logistics_dotImg);
            contentTv = (TextView) itemView.findViewById(R.id.item_logistics_contentTv);
            timeTv = (TextView) itemView.findViewById(R.id.item_logistics_timeTv);
            detailTv = (TextView) itemView.findViewById(R.id.item_logistics_detailTv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // 未设置监听时忽略点击
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(getLayoutPosition(),v);
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addAll(List<CustomerServiceDetailEntity.DataBean.BackRateBean> list) {
        datas.addAll(list);
        // Rebinds every row. If the list was empty before, the first appended entry then receives
        // the first-row styling.
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        datas.clear();
        // After clearing, getItemCount returns 0 and no rows are drawn.
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     * @param position
     */
    public void removeItem(int position){
        // This removes by index, so a position outside 0..size-1 throws IndexOutOfBoundsException.
        // Removing row 0 also rebinds the new first row, so it takes the first-entry styling.
        datas.remove(position);
        // notifyItemRemoved only shifts the remaining rows. Without the notifyItemChanged(0) call
        // below, the new top row would keep its grey dot and colors.
        notifyItemRemoved(position);
        // The isEmpty check stops notifyItemChanged from naming a position that no longer exists
        // after the last entry is removed.
        if (position == 0 && !datas.isEmpty())
            notifyItemChanged(0);
    }

}
