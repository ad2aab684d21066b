/*
 * Lists a goods item's properties as name and value rows. The adapter keeps the caller's list by
 * reference and changes it in place through addAll, clear and removeItem, each followed by the
 * matching change notice. Holder views are bound through ButterKnife when a holder is created. A
 * tap on a whole row reports its layout position to the listener, if one is set.
 */
package com.ixdavio.vip.adapter.good;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.good.GoodDetailEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

/**
 * 详情页  商品属性列表
 */
public class GoodDetailFormatAdapter extends RecyclerView.Adapter<GoodDetailFormatAdapter.ViewHolder> {
    private List<GoodDetailEntity.DataBean.PropertiesBean> datas;/*产品数据*/
    private LayoutInflater inflater;/*Layout 渲染*/
    private Context context;/*上下文*/
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public List<GoodDetailEntity.DataBean.PropertiesBean> getDatas() {
        return datas;
    }

    /**
     * This constructor takes no listener, so taps are ignored until setOnItemClickListener is
     * called. The list must be non-null, because getItemCount reads its size directly.
     */
    public GoodDetailFormatAdapter(List<GoodDetailEntity.DataBean.PropertiesBean> datas, Context con) {
        this.datas = datas;
        this.context = con;
        inflater = LayoutInflater.from(context);
    }
    public GoodDetailFormatAdapter(List<GoodDetailEntity.DataBean.PropertiesBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemFormat2_titleTv)
        TextView titleTv;
        @BindView(R.id.itemFormat2_contentTv)
        TextView contentTv;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the fields are used, because it is what fills titleTv and
            // contentTv from the inflated row.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition gives the row's position in the latest layout, which can
                // differ from the data index while updates are pending.
                onItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodDetailFormatAdapter.ViewHolder(inflater.inflate(R.layout.item_gooddetail_format,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodDetailFormatAdapter.ViewHolder holder, final int position) {
        GoodDetailEntity.DataBean.PropertiesBean bean = datas.get(position);
        // A null entry binds nothing.
        if (bean != null) {
            // The first row takes one pair of backgrounds and every later row takes another, so
            // both cells get their background reset on each bind. For example, in a three-row list
            // only position 0 gets format_all_bg and format_right_top_bottom_bg.
            if (position != 0) {
                holder.titleTv.setBackgroundResource(R.drawable.format_left_right_bottom_bg);
                holder.contentTv.setBackgroundResource(R.drawable.format_right_bottom_bg);
            }else {
                holder.titleTv.setBackgroundResource(R.drawable.format_all_bg);
                holder.contentTv.setBackgroundResource(R.drawable.format_right_top_bottom_bg);
            }
            // An empty name or value clears the text, so a recycled holder shows none of the
            // text it had before.
            if (!StringUtils.isEmpty(bean.getName())) {
                holder.titleTv.setText(bean.getName());
            } else {
                holder.titleTv.setText("");
            }
            if (!StringUtils.isEmpty(bean.getValue())) {
                holder.contentTv.setText(bean.getValue());
            } else {
                holder.contentTv.setText("");
            }
        }
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    public void addAll(List<GoodDetailEntity.DataBean.PropertiesBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Later rows move up one index. They are rebound too, so a new first row gets row 0's
        // backgrounds.
        datas.remove(position);
        notifyItemRemoved(position);
        // For example, with five rows, removing position 1 leaves four, so rows 1 to 3 are rebound
        // with a count of 4 minus 1, which is 3.
        notifyItemRangeChanged(position, datas.size() - position);
    }
    /*接口*/
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
    public interface OnDeleteClick {
        void onDeleteClick();
    }
}
