/*
 * Binds the goods of one after-sales detail into rows of item_customer_service02, using the same
 * layout and view ids as CustomerService02Adapter. Each row shows a thumbnail, the goods name, the
 * goods attribute, back_goods_price and back_goods_number. The adapter keeps the caller's list and
 * changes it in place through addAll, clear and removeItem, notifying the RecyclerView after each
 * call. Row clicks pass from the ViewHolder to the OnItemClickListener with the row's layout
 * position.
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
import com.ixdavio.vip.entity.shop.CustomerServiceDetailEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class CustomerServiceDetailAdapter extends RecyclerView.Adapter<CustomerServiceDetailAdapter.ViewHolder>{

    /**
     * Receives every row click from ViewHolder.onClick. setOnItemClickListener replaces the
     * listener passed to the constructor.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Shared by reference with the caller, so getDatas returns the same list the rows are drawn
     * from.
     */
    private List<CustomerServiceDetailEntity.DataBean.GoodsBean> datas;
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

    public List<CustomerServiceDetailEntity.DataBean.GoodsBean> getDatas() {
        return datas;
    }

    public CustomerServiceDetailAdapter(List<CustomerServiceDetailEntity.DataBean.GoodsBean> list, Context context, OnItemClickListener onItemClickListener) {
        this.datas = list;
        this.context = context;
        // One inflater is built from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;

    }

    public CustomerServiceDetailAdapter(List<CustomerServiceDetailEntity.DataBean.GoodsBean> list, Context context, int flag, OnItemClickListener onItemClickListener) {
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
    public CustomerServiceDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView adds the row, while parent still supplies
            // its root layout params.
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
        // A null element is skipped entirely and leaves the row's views untouched.
        CustomerServiceDetailEntity.DataBean.GoodsBean dataBean = datas.get(position);
        if (dataBean != null) {
            // Each text or image is set only when its value is non-empty. An empty value keeps
            // whatever the view already shows.
            if(!StringUtils.isEmpty(dataBean.getThumb()))
                Glide.with(context).load(dataBean.getThumb()).into(holder.img);
            if(!StringUtils.isEmpty(dataBean.getGoods_name()))
                holder.titleTv.setText(dataBean.getGoods_name());
            if(!StringUtils.isEmpty(dataBean.getGoods_attr()))
                holder.ruleTv.setText(dataBean.getGoods_attr());
            // The price is shown exactly as stored, with no prefix. The count below becomes "x3"
            // for a stored "3".
            if(!StringUtils.isEmpty(dataBean.getBack_goods_price()))
                holder.priceTv.setText(dataBean.getBack_goods_price());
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
        // Counts the shared list directly, so an empty list draws no rows.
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

            // The full row is clickable, with the ViewHolder acting as its listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's index from the last layout pass along with the clicked view.
            onItemClickListener.onItemClick(getLayoutPosition(),v);
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addAll(List<CustomerServiceDetailEntity.DataBean.GoodsBean> list) {
        datas.addAll(list);
        // Appends to the shared list, then rebinds every visible row.
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        datas.clear();
        // After this call getItemCount returns 0 and no rows are drawn.
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     * @param position
     */
    public void removeItem(int position){
        datas.remove(position);
        // Removes by index, so a position outside 0..size-1 throws IndexOutOfBoundsException. Only
        // that row is animated out.
        notifyItemRemoved(position);
    }
}
