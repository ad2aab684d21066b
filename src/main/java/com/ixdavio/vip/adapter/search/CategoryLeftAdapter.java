/*
 * Shows top-level category entries as RecyclerView rows with a name and an icon. Each row is
 * styled by the entry's checked flag: checked rows get a white background, main-colour text and
 * the image at the active URL, and the others get a light grey background, grey text and the
 * normal URL. The adapter keeps the list it was given, not a copy, so getDatas and the add, clear
 * and remove methods act on the caller's list and then notify the view. Row clicks reach the
 * OnItemClickListener with the row's layout position.
 */
package com.ixdavio.vip.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.home.CategoryEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class CategoryLeftAdapter extends RecyclerView.Adapter<CategoryLeftAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in. It must not be null, because binding and getItemCount
     * read it directly.
     */
    private List<CategoryEntity.DataBean> datas;
    private LayoutInflater inflater;
    /**
     * Must be set before the first row click, because onClick calls it directly and the
     * two-argument constructor leaves it unset.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Used for colour resources and as the Glide request scope.
     */
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<CategoryEntity.DataBean> getDatas() {
        return datas;
    }

    public CategoryLeftAdapter(List<CategoryEntity.DataBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CategoryLeftAdapter(List<CategoryEntity.DataBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_left_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Entries are read by position. A null entry leaves the recycled row showing what it last
        // displayed.
        final CategoryEntity.DataBean dataBean = datas.get(position);//一级栏目

        if (dataBean!=null){
            // With an empty name the title is left as is, so a recycled row keeps the text of the
            // entry it last showed.
            if (!StringUtils.isEmpty(dataBean.getName())){
                holder.title.setText(dataBean.getName());
            }
            // Only the entry's checked flag decides the styling. For a changed selection to
            // appear, the flags must be updated and the adapter notified so rows rebind.
            if (dataBean.isChecked()){
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.backgroundWhite));
                holder.title.setTextColor(context.getResources().getColor(R.color.mainColor));
                // An empty active URL starts no load, so the view keeps whatever image it held.
                if (!StringUtils.isEmpty(dataBean.getActive())){
                    Glide.with(context).load(dataBean.getActive()).into(holder.img);
                }
            }else {
                // The unchecked background comes from a literal colour rather than a resource.
                holder.layout.setBackgroundColor(Color.parseColor("#FAFAFA"));
                holder.title.setTextColor(context.getResources().getColor(R.color.textShouAdver_grey));
                if (!StringUtils.isEmpty(dataBean.getNormal())){
                    Glide.with(context).load(dataBean.getNormal()).into(holder.img);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addAll(List<CategoryEntity.DataBean> newDatas) {
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by index with List.remove(int), and an out-of-range position throws before any
     * notification. notifyItemRemoved lets the later rows shift up by one with animation instead
     * of a full rebind.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Caches the three row views, found once per inflated row, and serves as the row's own click
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView img;
        private LinearLayout layout;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.itemLeft_titleId);
            img = (ImageView) itemView.findViewById(R.id.itemLeft_imgId);
            layout = (LinearLayout) itemView.findViewById(R.id.itemLeftId);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The layout position is the index as of the last layout pass, which can lag behind
            // adapter changes not yet laid out.
            onItemClickListener.onItemClick(getLayoutPosition(), v);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
