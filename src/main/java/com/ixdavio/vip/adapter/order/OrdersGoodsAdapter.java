/*
 * Shows the goods of one order as item_order_goods rows: a picture loaded by Glide, the name,
 * attribute text, formatted price and a count prefixed with "x", with a divider under every row
 * except the last. The adapter works directly on the list it is given, so addAll, clear and
 * removeItem change that list and then notify the view. Row clicks go to the OnItemClickListener
 * with the row's layout position.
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
import com.ixdavio.vip.entity.order.OrdersEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class OrdersGoodsAdapter extends RecyclerView.Adapter<OrdersGoodsAdapter.ViewHolder> {
    /**
     * Holds the list the caller passed in, used as is; getDatas returns that same instance.
     */
    private List<OrdersEntity.DataBean.OrderListBean.GoodsListBean> datas;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Glide loads each picture with this context.
     */
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取数据列表
     */
    public List<OrdersEntity.DataBean.OrderListBean.GoodsListBean> getDatas() {
        return datas;
    }

    /**
     * This constructor sets no click listener, so setOnItemClickListener must be called before a
     * row is tapped, because ViewHolder.onClick calls the listener directly.
     */
    public OrdersGoodsAdapter(List<OrdersEntity.DataBean.OrderListBean.GoodsListBean> list, Context context) {
        this.datas = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public OrdersGoodsAdapter(List<OrdersEntity.DataBean.OrderListBean.GoodsListBean> list, Context context, OnItemClickListener onItemClickListener) {
        datas = list;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        OrdersEntity.DataBean.OrderListBean.GoodsListBean data = datas.get(position);
        if(data!=null){
            // Only the last row hides its divider, and the else branch shows it again on a
            // recycled holder that was last before. Example: with 3 goods, rows 0 and 1 show the
            // divider and row 2 hides it.
            if (position==datas.size()-1){
                viewHolder.divideTv.setVisibility(View.GONE);
            }else {
                viewHolder.divideTv.setVisibility(View.VISIBLE);
            }
            // Empty fields clear their view (goods_null_img for the picture), so a recycled holder
            // shows nothing of the goods it showed before. Glide shows goods_null_img while loading
            // and on error.
            if(!StringUtils.isEmpty(data.getGoods_thumb())){
                Glide.with(context).load(data.getGoods_thumb()).placeholder(R.mipmap.goods_null_img)
                        .error(R.mipmap.goods_null_img).into(viewHolder.img);
            }else {
                Glide.clear(viewHolder.img);
                viewHolder.img.setImageResource(R.mipmap.goods_null_img);
            }
            if(!StringUtils.isEmpty(data.getGoods_name())){
                viewHolder.titleTv.setText(data.getGoods_name());
            }else {
                viewHolder.titleTv.setText("");
            }
            if(!StringUtils.isEmpty(data.getGoods_attr())){
                viewHolder.ruleTv.setText(data.getGoods_attr());
            }else {
                viewHolder.ruleTv.setText("");
            }
            if(!StringUtils.isEmpty(data.getFormated_goods_price())){
                viewHolder.priceTv.setText(data.getFormated_goods_price());
            }else {
                viewHolder.priceTv.setText("");
            }
            if(!StringUtils.isEmpty(data.getGoods_number())){
                // A count of "2" shows as "x2".
                viewHolder.countTv.setText("x"+data.getGoods_number());
            }else {
                viewHolder.countTv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // datas must not be null; both constructors store the list exactly as given.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img;
        private TextView titleTv,ruleTv,priceTv,countTv,divideTv;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.itemOrderGood_img);
            titleTv = (TextView) itemView.findViewById(R.id.itemOrderGood_titleTv);
            ruleTv = (TextView) itemView.findViewById(R.id.itemOrderGood_ruleTv);
            priceTv= (TextView) itemView.findViewById(R.id.itemOrderGood_goodPriceTv);
            countTv = (TextView) itemView.findViewById(R.id.itemOrderGood_countTv);
            divideTv = (TextView) itemView.findViewById(R.id.itemOrderGood_divideTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's place in the laid-out list at click time; the
            // listener receives it together with the clicked view.
            onItemClickListener.onItemClick(getLayoutPosition(),v);
        }
    }

    //添加多条数据,刷新界面
    public void addAll(List<OrdersEntity.DataBean.OrderListBean.GoodsListBean> list){
        // Appends to the shared list and redraws every row; OrdersAdapter calls this once on a
        // fresh empty list.
        datas.addAll(list);
        notifyDataSetChanged();
    }
    public void clear(){
        datas.clear();
        notifyDataSetChanged();
    }

    //item的监听事件
    public interface OnItemClickListener{
        void onItemClick(int position, View v);
    }

    /**
     * 移除指定位置的item
     * @param position
     */
    public void removeItem(int position) {
        // position must be in 0 to size-1, otherwise List.remove throws. Removing the last row
        // rebinds the new last one, so it hides its divider.
        datas.remove(position);
        notifyItemRemoved(position);
        // Example: with 3 rows, removing position 2 leaves a size of 2, so row 1 is rebound and
        // hides its divider. Removing position 0 needs no extra rebind.
        if (position > 0 && position == datas.size()) {
            notifyItemChanged(position - 1);
        }
    }
}
