/*
 * Binds category list items to item_shouye_category rows, the same layout BrandGoodsAdapter uses,
 * with the same rules for labels, title padding and price. The number of tags decides how many of
 * the three label views show and how many full-width spaces go with the title to
 * MyBaseViewHolder.setText. The promote price falls back to the shop price, and the thumbnail and
 * market price are set last.
 */
package com.ixdavio.vip.adapter.xuanpin;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.home.CategoryListEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

/**
 * CategoryGoodsAdapter
 */

public class CategoryGoodsAdapter extends BaseQuickAdapter<CategoryListEntity.DataBean, MyBaseViewHolder> {
    public CategoryGoodsAdapter() {
        super(R.layout.item_shouye_category, null);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, final CategoryListEntity.DataBean data) {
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
                // Each branch sets all three label visibilities, since a recycled holder may still
                // show labels from a row with more tags.
                if (mList.size() == 1){
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                    holder.setText(R.id.item_shouye_category_lable01Tv, mList.get(0));

                    int len01 = mList.get(0).length();

                    String temp1 = "";
                    // The loop runs len01 times, so a three-char tag gives three full-width
                    // spaces.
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
                    // The bound is inclusive, which gives len01 + len02 + 1 spaces: lengths 1 and
                    // 4 give 6.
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
                    // This is again the tag lengths plus one, so 3, 2 and 2 give 8 spaces. The
                    // one-tag and three-tag branches put three ASCII spaces before the name, while
                    // the two-tag branch puts one.
                    for (int i = 0; i <= len01 + len02 + len03; i++) {
                        temp1 += "　";
                    }

                    holder.setText(R.id.item_shouye_category_titleId, "   " +data.getGoods_name(), temp1);
                }
            }


            // The promote price is shown when it is not empty by StringUtils.isEmpty; otherwise
            // the shop price is shown without a check.
            if (!StringUtils.isEmpty(data.getPromote_price())){
                holder.setText(R.id.item_shouye_category_priceTv, data.getPromote_price());
            }else {
                holder.setText(R.id.item_shouye_category_priceTv, data.getShop_price());
            }
            holder.setImage(R.id.item_shouye_category_imgId, data.getGoods_thumb(),mContext, 0);
            // Only the market price goes through the setText overload that takes true.
            holder.setText(R.id.item_shouye_category_marketPriceTv, data.getMarket_price(), true);


        }
    }
}
