/*
 * Binds search result entries into the same item_shouye_category row layout that
 * CategorySecondGoodsAdapter uses, with the same steps but reading the entry's name and image
 * fields. For each row BaseQuickAdapter calls convert. It shows up to three tag labels, sets the
 * title together with a run of ideographic spaces (U+3000) sized from the tag lengths, loads the
 * image and fills both prices. The current price is the promotion price if non-empty, else the
 * shop price.
 */
package com.ixdavio.vip.adapter.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.search.SearchResultEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultEntity.DataBean, MyBaseViewHolder> {
    /**
     * Starts with no list passed in, and rows use the item_shouye_category layout.
     */
    public SearchResultAdapter() {
        super(R.layout.item_shouye_category, null);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, SearchResultEntity.DataBean data) {
        if (data!=null){
            int position = holder.getAdapterPosition();
            // Without tags, all three labels are hidden and the title is the plain name.
            if (data.getTag()!=null&&(!data.getTag().isEmpty())){
                List<String> tag = data.getTag();
                if (tag.size()==1){
                    // Each branch sets the visibility of all three labels, so recycled rows drop
                    // labels left from a previous result.
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);
                    holder.setText(R.id.item_shouye_category_lable01Tv,tag.get(0));
                    int size1 = tag.get(0).length();
                    String spanceStr1 = "";
                    // One space per character of the single tag, so a 4-character tag gives 4
                    // spaces.
                    for (int i=0;i<=size1-1;i++){
                        spanceStr1 += "\u3000";
                    }
                    holder.setText(R.id.item_shouye_category_titleId,"   "+data.getName(),spanceStr1);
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
                    // The bound is inclusive and adds one extra space, so tags of 1 and 2
                    // characters give 4.
                    for (int i=0;i<=size1+size2;i++){
                        spanceStr2 += "\u3000";
                    }
                    // Only one plain space leads the name here, against three in the other tag
                    // branches.
                    holder.setText(R.id.item_shouye_category_titleId," "+data.getName(),spanceStr2);
                }else if (tag.size()>=3){

                    // Only tags 0 to 2 are shown. Any further tags are ignored, including for the
                    // space count.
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
                    // The count is the sum of the three lengths plus one, so 3, 1 and 2 characters
                    // give 7.
                    for (int i=0;i<=size1+size2+size3;i++){
                        spanceStr3 += "\u3000";
                    }
                    holder.setText(R.id.item_shouye_category_titleId,"   "+data.getName(),spanceStr3);
                }
            }else {
                holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.GONE);
                holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);
                holder.setText(R.id.item_shouye_category_titleId,data.getName());
            }

            // The entry's image URL is passed with the adapter's context to the holder's image
            // helper.
            holder.setImage(R.id.item_shouye_category_imgId,data.getImg(),mContext,0);

            // The promotion price wins when non-empty; otherwise the shop price is shown.
            if (!StringUtils.isEmpty(data.getPromote_price())){
                holder.setText(R.id.item_shouye_category_priceTv,data.getPromote_price());
            }else {
                holder.setText(R.id.item_shouye_category_priceTv,data.getShop_price());
            }
            holder.setText(R.id.item_shouye_category_marketPriceTv,data.getMarket_price(),true);
        }
    }

}
