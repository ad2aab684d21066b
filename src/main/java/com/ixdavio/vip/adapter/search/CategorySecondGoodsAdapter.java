/*
 * Binds goods entries from a category listing into item_shouye_category rows through
 * BaseQuickAdapter, which calls convert for each row to be shown. A row shows up to three tag
 * labels, a title, a thumbnail, a current price and a market price. When tags exist, the title is
 * set together with a run of ideographic spaces (U+3000) whose length is worked out from the tag
 * lengths. The current price is the promotion price when present, otherwise the shop price.
 */
package com.ixdavio.vip.adapter.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.home.CategoryListEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class CategorySecondGoodsAdapter extends BaseQuickAdapter<CategoryListEntity.DataBean, MyBaseViewHolder> {
    /**
     * Uses the item_shouye_category row layout and passes no data list in.
     */
    public CategorySecondGoodsAdapter() {
        super(R.layout.item_shouye_category, null);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, CategoryListEntity.DataBean data) {

        if (data!=null){
            int position = holder.getAdapterPosition();
            // A null or empty tag list goes to the last branch, which hides all three labels and
            // sets the bare goods name.
            if (data.getTag()!=null&&(!data.getTag().isEmpty())){
                List<String> tag = data.getTag();
                if (tag.size()==1){
                    // Every branch sets all three label visibilities, so a recycled row does not
                    // keep labels from an earlier item.
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);
                    holder.setText(R.id.item_shouye_category_lable01Tv,tag.get(0));
                    int size1 = tag.get(0).length();
                    String spanceStr1 = "";
                    // Runs size1 times, one space per tag character, so a 2-character tag gives 2
                    // spaces.
                    for (int i=0;i<=size1-1;i++){
                        spanceStr1 += "\u3000";
                    }
                    // Three plain spaces lead the name, and the space run goes as the third
                    // argument.
                    holder.setText(R.id.item_shouye_category_titleId,"   "+data.getGoods_name(),spanceStr1);
                }else if (tag.size()==2){

                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);
                    holder.setText(R.id.item_shouye_category_lable01Tv,tag.get(0));
                    holder.setText(R.id.item_shouye_category_lable02Tv,tag.get(1));
                    int size1 = tag.get(0).length();
                    int size2 = tag.get(1).length();
                    //根据标签的字数计算空格，避免最多容纳一行可显示的字数，第二行显示标题，挤压变形。
                    String spanceStr2 = "";
                    // The bound is inclusive, which gives size1+size2+1 spaces: tags of 2 and 3
                    // characters give 6.
                    for (int i=0;i<=size1+size2;i++){
                        spanceStr2 += "\u3000";
                    }
                    // This branch puts one plain space before the name instead of three.
                    holder.setText(R.id.item_shouye_category_titleId," "+data.getGoods_name(),spanceStr2);
                }else if (tag.size()>=3){

                    // Tags past the third are not shown and do not count toward the spaces.
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_shouye_category_lable01Tv,tag.get(0));
                    holder.setText(R.id.item_shouye_category_lable02Tv,tag.get(1));
                    holder.setText(R.id.item_shouye_category_lable03Tv,tag.get(2));

                    int size1 = tag.get(0).length();
                    int size2 = tag.get(1).length();
                    int size3 = tag.get(2).length();
                    String spanceStr3 = "";
                    // Again inclusive, so tags of 2, 2 and 2 characters give 7 spaces.
                    for (int i=0;i<=size1+size2+size3;i++){
                        spanceStr3 += "\u3000";
                    }
                    holder.setText(R.id.item_shouye_category_titleId,"   "+data.getGoods_name(),spanceStr3);
                }
            }else {
                holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.GONE);
                holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);
                holder.setText(R.id.item_shouye_category_titleId,data.getGoods_name());
            }

            // The thumbnail URL and the adapter's context go to the holder's image helper.
            holder.setImage(R.id.item_shouye_category_imgId,data.getGoods_thumb(),mContext,0);

            // An empty promotion price falls back to the shop price.
            if (!StringUtils.isEmpty(data.getPromote_price())){
                holder.setText(R.id.item_shouye_category_priceTv,data.getPromote_price());
            }else {
                holder.setText(R.id.item_shouye_category_priceTv,data.getShop_price());
            }
            holder.setText(R.id.item_shouye_category_marketPriceTv,data.getMarket_price(),true);
        }
    }

}
