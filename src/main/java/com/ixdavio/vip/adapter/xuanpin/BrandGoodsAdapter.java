/*
 * Binds brand goods to item_shouye_category rows with up to three tag labels, a title, a
 * thumbnail, a sale price and a market price. The number of tags decides how many label views show
 * and how many full-width spaces are built from the tag lengths. Those spaces go to
 * MyBaseViewHolder.setText together with the title. The sale price falls back from the promote
 * price to the shop price.
 */
package com.ixdavio.vip.adapter.xuanpin;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.brand.BrandEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

/**
 * BrandGoodsAdapter
 */

public class BrandGoodsAdapter extends BaseQuickAdapter<BrandEntity.DataBean.GoodsBean, MyBaseViewHolder>{
    public BrandGoodsAdapter() {
        super(R.layout.item_shouye_category, null);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, final BrandEntity.DataBean.GoodsBean data) {
        if (data != null){
            //序号
            int position = holder.getAdapterPosition();
            //智能判断  设置显示几个标签
            if (data.getTag() == null || data.getTag().isEmpty()){
                holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.GONE);
                holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                holder.setText(R.id.item_shouye_category_titleId, data.getGoods_name());
            }else {
                List<String > mList = data.getTag();
                // Every branch sets all three label visibilities, because a recycled holder may
                // still show labels from a row with a different number of tags.
                if (mList.size() == 1){
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                    holder.setText(R.id.item_shouye_category_lable01Tv, mList.get(0));

                    // One tag gives one full-width space per char, so a four-char tag yields four
                    // spaces; the title also gets three ASCII spaces in front.
                    int len01 = mList.get(0).length();

                    String temp1 = "";
                    for (int i = 0; i <= len01 - 1; i++) {
                        temp1 += "　";
                    }

                    holder.setText(R.id.item_shouye_category_titleId, "   " + data.getGoods_name(),temp1);
                } else if (mList.size() == 2){
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                    holder.setText(R.id.item_shouye_category_lable01Tv, mList.get(0));
                    holder.setText(R.id.item_shouye_category_lable02Tv, mList.get(1));

                    int len01 = mList.get(0).length();
                    int len02 = mList.get(1).length();


                    String temp1 = "";
                    // The loop runs from 0 through the summed length inclusive, so it adds one
                    // space more than the two tags have chars: lengths 2 and 3 give 6 spaces. This
                    // branch puts a single ASCII space before the name.
                    for (int i = 0; i <= len01 + len02; i++) {
                        temp1 += "　";
                    }

                    holder.setText(R.id.item_shouye_category_titleId, " " +data.getGoods_name(), temp1);
                } else if (mList.size() == 3) {
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.VISIBLE);

                    holder.setText(R.id.item_shouye_category_lable01Tv, mList.get(0));
                    holder.setText(R.id.item_shouye_category_lable02Tv, mList.get(1));
                    holder.setText(R.id.item_shouye_category_lable03Tv, mList.get(2));

                    int len01 = mList.get(0).length();
                    int len02 = mList.get(1).length();
                    int len03 = mList.get(2).length();


                    String temp1 = "";
                    // As in the two-tag case, the count is the total tag length plus one: lengths
                    // 2, 2 and 4 give 9 full-width spaces.
                    for (int i = 0; i <= len01 + len02 + len03; i++) {
                        temp1 += "　";
                    }

                    holder.setText(R.id.item_shouye_category_titleId, "   " +data.getGoods_name(), temp1);
                }
            }

            holder.setImage(R.id.item_shouye_category_imgId, data.getGoods_thumb(),mContext, 0);

            // A promote price wins when StringUtils.isEmpty says it is not empty. Otherwise the
            // shop price is passed on as it is, with no emptiness check.
            if (!StringUtils.isEmpty(data.getPromote_price())){
                holder.setText(R.id.item_shouye_category_priceTv, data.getPromote_price());
            }else {
                holder.setText(R.id.item_shouye_category_priceTv, data.getShop_price());
            }

            // Only the market price uses the three-argument setText overload, called with true.
            holder.setText(R.id.item_shouye_category_marketPriceTv, data.getMarket_price(), true);

        }

    }
}
