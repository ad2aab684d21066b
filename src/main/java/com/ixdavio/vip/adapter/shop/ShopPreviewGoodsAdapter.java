/*
 * Shows a shop's goods with picture, name and a ¥-prefixed price. The adapter starts with an empty
 * list, so rows come from data set later.
 */
package com.ixdavio.vip.adapter.shop;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.shop.ShopSelectEntity;

/**
 * Goods rows of the shop preview: picture, name and price.
 */
public class ShopPreviewGoodsAdapter extends BaseQuickAdapter<ShopSelectEntity.DataBean.SingleGoodsBean, BaseViewHolder> {

    public ShopPreviewGoodsAdapter() {
        super(R.layout.item_preview_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopSelectEntity.DataBean.SingleGoodsBean item) {
        holder.setText(R.id.itemPreviewGoods_nameTv, item.getGoods_name());
        holder.setText(R.id.itemPreviewGoods_priceTv, "¥" + item.getShop_price());
        // goods_null_img shows while the picture loads and stays if loading fails; mContext is the
        // context that BaseQuickAdapter keeps.
        Glide.with(mContext).load(item.getGoods_thumb()).placeholder(R.mipmap.goods_null_img)
                .error(R.mipmap.goods_null_img).into((ImageView) holder.getView(R.id.itemPreviewGoods_img));
    }
}
