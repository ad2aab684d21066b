/*
 * Shows brand group banners, one item_preview_brand row per BrandGroupBean. Each image is sized to
 * the full screen width and the banner height reported by ScreenLengthUtils. Images load through
 * Glide, with banner_null_img as both the placeholder and the error image. The caller's list is
 * kept and changed in place by addAll, clear and removeItem, each followed by a RecyclerView
 * notification. Row clicks go to an optional OnItemClickListener along with the layout position.
 */
package com.ixdavio.vip.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.shop.ShopSelectEntity;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class ShopPreviewBrandAdapter extends RecyclerView.Adapter<ShopPreviewBrandAdapter.ViewHolder>{

    /**
     * Stays null with the two-argument constructor, and the ViewHolder then ignores clicks.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Shared by reference with the caller, so getDatas returns the same list the banners are drawn
     * from.
     */
    private List<ShopSelectEntity.DataBean.BrandGroupBean> datas;
    private LayoutInflater inflater;
    private Context context;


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

    public List<ShopSelectEntity.DataBean.BrandGroupBean> getDatas() {
        return datas;
    }

    public ShopPreviewBrandAdapter(List<ShopSelectEntity.DataBean.BrandGroupBean> list, Context context) {
        this.datas = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ShopPreviewBrandAdapter(List<ShopSelectEntity.DataBean.BrandGroupBean> list, Context context, OnItemClickListener onItemClickListener) {
        this.datas = list;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;

    }

    /**
     * 为Item创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ShopPreviewBrandAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView attaches the row itself while parent
            // supplies the root's layout params.
            return new ViewHolder(inflater.inflate(R.layout.item_preview_brand, parent, false));
    }

    /**
     * 绑定数据-
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopSelectEntity.DataBean.BrandGroupBean dataBean = datas.get(position);
        if (dataBean != null) {
            //设置banner图的宽高
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
            // The size is set on every bind from the context given at construction, so all banners
            // share one width and height.
            layoutParams.width = ScreenLengthUtils.getScreenWidth(context);
            layoutParams.height = ScreenLengthUtils.getBannerHeight(context);
            // setLayoutParams is called again so the view requests a new layout with the changed
            // size.
            holder.img.setLayoutParams(layoutParams);

            // With an empty brand_img no load starts, and the view keeps whatever image it showed
            // before.
            if(!StringUtils.isEmpty(dataBean.getBrand_img()))
                Glide.with(context).load(dataBean.getBrand_img()).placeholder(R.mipmap.banner_null_img).error(R.mipmap.banner_null_img).into(holder.img);
        }

    }

    /**
     * Item总数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Size of the shared list, so an empty list shows no banners.
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);

            // The image view is found once per holder and reused for every brand bound to it.
            img = (ImageView) itemView.findViewById(R.id.itemPreviewBrand_img);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // 未设置监听时忽略点击
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(getLayoutPosition(),v);
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addAll(List<ShopSelectEntity.DataBean.BrandGroupBean> list) {
        datas.addAll(list);
        // Rebinds all rows, which also resizes every visible banner and loads its image again.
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
        // Removes by index, so a position outside 0..size-1 throws IndexOutOfBoundsException
        // before any notification is sent.
        notifyItemRemoved(position);
    }

}
