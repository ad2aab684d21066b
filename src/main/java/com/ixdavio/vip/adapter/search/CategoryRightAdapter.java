/*
 * Shows the children of a category as RecyclerView rows with a name and an icon loaded with Glide.
 * The adapter keeps the list it was given, so getDatas and the add, clear and remove methods work
 * on the caller's list and notify the view afterwards. Binding resets both the title and the image
 * when an entry has no name or icon, so recycled rows do not carry over a previous child's
 * content. Row clicks are forwarded to the OnItemClickListener with the row's layout position.
 */
package com.ixdavio.vip.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.home.CategoryEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class CategoryRightAdapter extends RecyclerView.Adapter<CategoryRightAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference. It must be non-null for binding and getItemCount.
     */
    private List<CategoryEntity.DataBean.ChildrenBean> datas;
    private LayoutInflater inflater;
    /**
     * Must be set before any row is clicked, since onClick calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<CategoryEntity.DataBean.ChildrenBean> getDatas() {
        return datas;
    }

    /**
     * This constructor leaves the click listener unset, so call setOnItemClickListener before rows
     * can be clicked.
     */
    public CategoryRightAdapter(List<CategoryEntity.DataBean.ChildrenBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CategoryRightAdapter(List<CategoryEntity.DataBean.ChildrenBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_right_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry skips binding, leaving the recycled row's old content.
        final CategoryEntity.DataBean.ChildrenBean dataBean = datas.get(position);

        if (dataBean!=null){
            if (!StringUtils.isEmpty(dataBean.getName())){
                holder.title.setText(dataBean.getName());
            }else {
                // Clearing the text keeps a reused row from showing the previous child's name.
                holder.title.setText("");
            }
            // While the icon loads, the placeholder image shows, and the same image stays if the
            // load fails. With an empty URL no load is started and the placeholder shows.
            if (!StringUtils.isEmpty(dataBean.getCat_ico())) {
                Glide.with(context).load(dataBean.getCat_ico())
                        .placeholder(R.mipmap.goods_null_img)
                        .error(R.mipmap.goods_null_img)
                        .into(holder.img);
            }else {
                // Cancels any request still aimed at this view from an earlier binding, so a late
                // result cannot replace the placeholder set next.
                Glide.clear(holder.img);
                holder.img.setImageResource(R.mipmap.goods_null_img);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addAll(List<CategoryEntity.DataBean.ChildrenBean> newDatas) {
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * This also empties the caller's list, since it is the same object.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removal is by index, and the positions after it shift down by one. notifyItemRemoved
        // reports that, so only this change animates.
        datas.remove(position);
        notifyItemRemoved(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.itemRight_nameId);
            img = (ImageView) itemView.findViewById(R.id.itemRight_imgId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position from the last layout pass, which can differ from the adapter
            // position while updates are pending.
            onItemClickListener.onItemClick(getLayoutPosition(), v);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
