/*
 * Shows up to nine image URLs as grid cells, loading each one into an inflated image item through
 * Glide. The adapter keeps the caller's URL list by reference, and addAll, clear and removeItem
 * change that same list in place and then notify the view. Each cell's holder registers itself as
 * the click handler. A tap reports the cell's layout position and view to the listener given by a
 * constructor or the setter, if one is set.
 */
package com.ixdavio.vip.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class FindGoodImgsAdapter extends RecyclerView.Adapter<FindGoodImgsAdapter.ViewHolder> {
    private List<String> datas;/*列表数据*/
    private LayoutInflater inflater;/*Layout 渲染*/
    private Context context;/*上下文*/
    /**
     * Only the four-argument constructor sets this field; with the other constructors it stays
     * null, and getGoods_id returns null.
     */
    private String goods_id;/*商品id*/
    private FindGoodImgsAdapter.OnItemClickListener onItemClickListener;

    public String getGoods_id() {
        return goods_id;
    }

    /*接口*/
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
    public void setOnItemClickListener(FindGoodImgsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public List<String> getDatas() {
        return datas;
    }

    /**
     * This constructor takes no listener, so taps do nothing until setOnItemClickListener is
     * called. The list must be non-null for addAll, clear and removeItem to work.
     */
    public FindGoodImgsAdapter(List<String> datas, Context con) {
        this.datas = datas;
        this.context = con;
        inflater = LayoutInflater.from(context);
    }

    public FindGoodImgsAdapter(List<String> datas, Context context, FindGoodImgsAdapter.OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;

    }

    public FindGoodImgsAdapter(List<String> datas, String goods_id, Context context, FindGoodImgsAdapter.OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        this.goods_id = goods_id;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.itemFindGoodsImg_imgId);
            // The whole cell receives the tap, not just the image.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindGoodImgsAdapter.ViewHolder(inflater.inflate(R.layout.item_find_goods_img,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final FindGoodImgsAdapter.ViewHolder holder, final int position) {
        String url = datas.get(position);
        // A null or empty URL starts no load; the cell's pending load is cleared and it shows the
        // placeholder instead of an earlier row's image.
        if (url != null && !StringUtils.isEmpty(url)) {
            // fitCenter scales the image to fit inside the cell without cropping, and the same
            // placeholder is shown while loading and on failure.
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.goods_null_img)
                    .error(R.mipmap.goods_null_img).fitCenter()
                    .into(holder.img);
        } else {
            Glide.clear(holder.img);
            holder.img.setImageResource(R.mipmap.goods_null_img);
        }

    }
    /*最多显示9张*/
    @Override
    public int getItemCount() {
        // For example, 12 URLs give 9 cells, 4 URLs give 4 cells, and a null list gives 0. URLs
        // after the ninth stay in the list but are never bound.
        int count;
        if (datas == null) {
            count = 0;
        } else if (datas.size() > 9) {
            count = 9;
        } else {
            count = datas.size();
        }
        return count;
    }

    /**
     * addAll appends to the list held by reference, so the caller's list grows too. A full refresh
     * follows because the visible count may change.
     */
    public void addAll(List<String> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Later items move down one index. The removed row is notified, and with more than nine URLs
     * the tenth one moving up into the last cell is notified as inserted.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        if (datas.size() >= 9) {
            notifyItemInserted(8);
        }
    }
}
