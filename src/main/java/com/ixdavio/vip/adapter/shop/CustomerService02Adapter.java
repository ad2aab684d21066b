/*
 * Binds the goods of one after-sales order into rows of item_customer_service02. Each row shows a
 * thumbnail, the goods name, the goods attribute, back_goods_price and back_goods_number. The
 * adapter keeps the list it was given, so addAll, clear and removeItem change the caller's list in
 * place and then notify the RecyclerView. A row click passes from the ViewHolder to the
 * OnItemClickListener with the row's layout position. CustomerServiceAdapter builds one of these
 * for each order card it binds.
 */
package com.ixdavio.vip.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.shop.CustomerServiceEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class CustomerService02Adapter extends RecyclerView.Adapter<CustomerService02Adapter.ViewHolder>{

    /**
     * Called from ViewHolder.onClick for every row click. A later setOnItemClickListener call
     * replaces the listener given to the constructor.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Assigned by reference, so the caller and this adapter see the same elements and the same
     * changes.
     */
    private List<CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean> datas;
    private LayoutInflater inflater;
    private Context context;

    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }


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

    public List<CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean> getDatas() {
        return datas;
    }

    public CustomerService02Adapter(List<CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean> list, Context context, OnItemClickListener onItemClickListener) {
        this.datas = list;
        this.context = context;
        // The inflater is made once from the given context and reused by every onCreateViewHolder
        // call.
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;

    }

    public CustomerService02Adapter(List<CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean> list, Context context, int flag, OnItemClickListener onItemClickListener) {
        this.datas = list;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        this.flag = flag;
    }

    /**
     * 为Item创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public CustomerService02Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView attaches the row itself, while parent
            // still supplies the layout params for the row's root.
            return new ViewHolder(inflater.inflate(R.layout.item_customer_service02, parent, false));
    }

    /**
     * 绑定数据-
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null element skips all binding and leaves the row's views as they were.
        CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean dataBean = datas.get(position);
        if (dataBean != null) {
            // Each field is written only when StringUtils.isEmpty reports content. An empty value
            // leaves its view unchanged.
            if(!StringUtils.isEmpty(dataBean.getThumb()))
                Glide.with(context).load(dataBean.getThumb()).into(holder.img);
            if(!StringUtils.isEmpty(dataBean.getGoods_name()))
                holder.titleTv.setText(dataBean.getGoods_name());
            if(!StringUtils.isEmpty(dataBean.getGoods_attr()))
                holder.ruleTv.setText(dataBean.getGoods_attr());
            // Adds the currency sign in front, so "12.50" shows as "¥12.50". The count line below
            // turns "2" into "x2".
            if(!StringUtils.isEmpty(dataBean.getBack_goods_price()))
                holder.priceTv.setText("¥"+dataBean.getBack_goods_price());
            if(!StringUtils.isEmpty(dataBean.getBack_goods_number()))
                holder.countTv.setText("x"+dataBean.getBack_goods_number());
        }

    }



    /**
     * Item总数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call. Changes made through getDatas are counted at
        // the next layout, though no notification is sent for them.
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private ImageView img;
        private TextView titleTv;
        private TextView ruleTv;
        private TextView priceTv;
        private TextView countTv;

        public ViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.itemCustomService2_img);
            titleTv = (TextView) itemView.findViewById(R.id.itemCustomService2_titleTv);
            ruleTv = (TextView) itemView.findViewById(R.id.itemCustomService2_ruleTv);
            priceTv = (TextView) itemView.findViewById(R.id.itemCustomService2_priceTv);
            countTv = (TextView) itemView.findViewById(R.id.itemCustomService2_countTv);

            // The whole row is the click target, and the ViewHolder itself is the listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's index in the latest laid-out list, and that index
            // is what the listener receives.
            onItemClickListener.onItemClick(getLayoutPosition(),v);
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addAll(List<CustomerServiceEntity.DataBean.OrderListBean.GoodsListBean> list) {
        datas.addAll(list);
        // notifyDataSetChanged rebinds every visible row, not just the range that was appended.
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     * @param position
     */
    public void removeItem(int position){
        datas.remove(position);
        // Removes by index, so a position outside 0..size-1 throws IndexOutOfBoundsException.
        // notifyItemRemoved animates only that row out.
        notifyItemRemoved(position);
    }

}
