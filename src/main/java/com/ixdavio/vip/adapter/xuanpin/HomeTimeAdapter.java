/*
 * Binds time-slot entries into cells, with name shown as the time and desc as the status. It also
 * implements the selection callback of AutoLocateHorizontalView, so the selected cell is painted
 * differently. When the view wraps this adapter, binding runs first and onViewSelected right after
 * it, so the selection colour overrides whatever state the cell had. Data is the caller's list,
 * which clear and addAll change in place.
 */
package com.ixdavio.vip.adapter.xuanpin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.customviews.views.AutoLocateHorizontalView;
import com.ixdavio.vip.entity.home.HomeTimeEntity;

import java.util.List;

/**
 * 首页时间轴：时间和状态（抢购中/预热中/昨日精选），选中项用主色
 */
public class HomeTimeAdapter extends RecyclerView.Adapter<HomeTimeAdapter.ViewHolder>
        implements AutoLocateHorizontalView.IAutoLocateHorizontalView {
    private Context context;
    /**
     * Held by reference and shared with the caller through getDatas. It must be non-null and
     * mutable.
     */
    private List<HomeTimeEntity> datas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * @param position 在时间轴列表里的位置（比数据下标大1）
         */
        void onItemClick(int position, View view);
    }

    public HomeTimeAdapter(Context context, List<HomeTimeEntity> datas, OnItemClickListener listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    public List<HomeTimeEntity> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<HomeTimeEntity> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_time, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeTimeEntity entity = datas.get(position);
        holder.timeTv.setText(entity.getName());
        holder.descTv.setText(entity.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the cell is clicked. Inside AutoLocateHorizontalView
                // it is the wrapper's position, and it can be NO_POSITION (-1) during a pending
                // update. The listener must be non-null.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder) {
        // Selected cells use R.color.mainColor for both texts and all other cells use
        // R.color.text_black. Both branches set the colour, so a recycled cell never keeps a stale
        // highlight.
        int color = context.getResources().getColor(isSelected ? R.color.mainColor : R.color.text_black);
        ((ViewHolder) holder).timeTv.setTextColor(color);
        ((ViewHolder) holder).descTv.setTextColor(color);
        // Also sets the view's selected state, so selector drawables in the item layout follow the
        // selection.
        holder.itemView.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView descTv;

        ViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.item_homeTime_timeTv);
            descTv = (TextView) view.findViewById(R.id.item_homeTime_descTv);
        }
    }
}
