/*
 * Lists a goods item's promotions, showing each entry's activity type and time in two text views
 * of a row. The adapter keeps the caller's list by reference and changes it in place through
 * addAll, clear and removeItem. Holder views are bound with ButterKnife when a holder is created.
 * A row tap reports its layout position to the listener, if one is set.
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

public class GooddetailActivityAdapter extends RecyclerView.Adapter<GooddetailActivityAdapter.ViewHolder> {
    private List<GoodDetailEntity.DataBean.PromotionBean> datas;/*产品数据*/
    private LayoutInflater inflater;/*Layout 渲染*/
    private Context context;/*上下文*/
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public List<GoodDetailEntity.DataBean.PromotionBean> getDatas() {
        return datas;
    }

    /**
     * This constructor takes no listener, so taps are ignored until setOnItemClickListener is
     * called. The list must be non-null, because getItemCount reads its size.
     */
    public GooddetailActivityAdapter(List<GoodDetailEntity.DataBean.PromotionBean> datas, Context con) {
        this.datas = datas;
        this.context = con;
        inflater = LayoutInflater.from(context);
    }
    public GooddetailActivityAdapter(List<GoodDetailEntity.DataBean.PromotionBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_goodDetailActivity_TypeTv)
        TextView typeTv;
        @BindView(R.id.item_goodDetailActivity_nameTv)
        TextView nameTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target.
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
        return new GooddetailActivityAdapter.ViewHolder(inflater.inflate(R.layout.item_gooddetail_activity,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final GooddetailActivityAdapter.ViewHolder holder, final int position) {
        GoodDetailEntity.DataBean.PromotionBean bean = datas.get(position);
        // A null entry binds nothing.
        if (bean != null) {
            // Each text is set only when it is non-empty. An empty type or time leaves the view's
            // current text unchanged.
            if (!StringUtils.isEmpty(bean.getAct_type())) {
                holder.typeTv.setText(bean.getAct_type());
            }
            if (!StringUtils.isEmpty(bean.getTime())) {
                // The time goes into nameTv, the view bound to the item_goodDetailActivity_nameTv
                // id.
                holder.nameTv.setText(bean.getTime());
            }
        }
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    public void addAll(List<GoodDetailEntity.DataBean.PromotionBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the removed row is notified. Later rows shift up one index and keep their bound content
     * until they are rebound.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }
    /*接口*/
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
    public interface OnDeleteClick {
        void onDeleteClick();
    }
}
