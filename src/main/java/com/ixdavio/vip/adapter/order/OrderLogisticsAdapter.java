/*
 * Lists the tracking entries of a shipment as RecyclerView rows, each with a status dot, a content
 * text and a time. The entry at position 0 is treated as the newest and gets the red dot and main
 * color, and every other row is reset to grey and black. Which entry comes first depends entirely
 * on the order of the list the caller supplies. Row taps go to the optional OnItemClickListener
 * with the layout position, and addAll, clear and removeItem change the held list and notify the
 * view.
 */
package com.ixdavio.vip.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.order.LogisticsEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class OrderLogisticsAdapter extends RecyclerView.Adapter<OrderLogisticsAdapter.ViewHolder> {

    /**
     * Kept by reference: the caller's list is the one that addAll, clear and removeItem change,
     * and getDatas returns it.
     */
    private List<LogisticsEntity.DataBean.CurStatusBean> datas;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<LogisticsEntity.DataBean.CurStatusBean> getDatas() {
        return datas;
    }

    /**
     * Leaves the item listener null, so taps do nothing until setOnItemClickListener is called.
     */
    public OrderLogisticsAdapter(List<LogisticsEntity.DataBean.CurStatusBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public OrderLogisticsAdapter(List<LogisticsEntity.DataBean.CurStatusBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row gets its layout params from the parent, and RecyclerView attaches it.
        return new ViewHolder(inflater.inflate(R.layout.item_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LogisticsEntity.DataBean.CurStatusBean item = datas.get(position);
        if (item != null) {
            // the newest entry is highlighted
            if (position == 0) {
                holder.dotImg.setImageResource(R.mipmap.dot_red);
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.timeTv.setTextColor(context.getResources().getColor(R.color.mainColor));
            } else {
                // A recycled holder may have been the highlighted first row, so its colors are reset.
                holder.dotImg.setImageResource(R.mipmap.dot_grey);
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.text_black));
                holder.timeTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            // A null or empty time or content clears the view, so a recycled holder shows no
            // earlier entry's text.
            if (!StringUtils.isEmpty(item.getTime())) {
                holder.timeTv.setText(item.getTime());
            } else {
                holder.timeTv.setText("");
            }
            // getContext here is the entry's status text, not an Android Context.
            if (!StringUtils.isEmpty(item.getContext())) {
                holder.contentTv.setText(item.getContext());
            } else {
                holder.contentTv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView dotImg;
        private TextView contentTv, timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            dotImg = itemView.findViewById(R.id.item_logistics_dotImg);
            contentTv = itemView.findViewById(R.id.item_logistics_contentTv);
            timeTv = itemView.findViewById(R.id.item_logistics_timeTv);
            // The whole row is the click target; ViewHolder.onClick forwards the tap only when a
            // listener is set.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Reports the position as currently laid out, which can lag behind the data while
                // updates are pending.
                onItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void addAll(List<LogisticsEntity.DataBean.CurStatusBean> infos) {
        // Rebinding every row keeps the highlight on position 0 correct even when the list was
        // empty before.
        datas.addAll(infos);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Notifies the removed row; removing the first one also rebinds the row that moves up into
     * it, so it takes the newest entry's styling.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        // With entries A, B, C, removing position 0 moves B to the top, and rebinding position 0
        // turns its dot red; if the list is now empty, there is no row to rebind.
        if (position == 0 && !datas.isEmpty()) {
            notifyItemChanged(0);
        }
    }

}
