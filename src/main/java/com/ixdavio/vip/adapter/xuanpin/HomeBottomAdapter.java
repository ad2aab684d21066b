/*
 * Binds HomeTimeContentEntity goods to item_shouye_bottom rows: a screen-width image, tag labels,
 * a padded title, a sale price and a market price. It follows the same tag and padding rules as
 * CategoryGoodsAdapter. The label views use the item_shouye_category ids while the title, image
 * and prices use item_shouyeBottom ids, so this layout must contain both sets. The image is
 * resized on every bind before any text is set.
 */
package com.ixdavio.vip.adapter.xuanpin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.home.HomeTimeContentEntity;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;

import java.util.List;

/**
 * HomeBottomAdapter
 */

public class HomeBottomAdapter extends BaseQuickAdapter<HomeTimeContentEntity.DataBean.InfoBean.GoodsBean, MyBaseViewHolder>{
    public HomeBottomAdapter() {
        super(R.layout.item_shouye_bottom, null);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, final HomeTimeContentEntity.DataBean.InfoBean.GoodsBean data) {
        if (data != null) {

            ImageView img = holder.getView(R.id.item_shouyeBottom_img);
            // The cast needs the image's parent in item_shouye_bottom to be a RelativeLayout, or
            // it throws ClassCastException. The width is set to the screen width and the height to
            // the banner height from ScreenLengthUtils on every bind, so recycled rows keep the
            // same size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams(); //取控件当前的布局参数
            layoutParams.width = ScreenLengthUtils.getScreenWidth(mContext);// 控件的宽设成屏幕宽度
            layoutParams.height = ScreenLengthUtils.getBannerHeight(mContext);
            // setLayoutParams is what makes the view lay out again with the changed width and
            // height.
            img.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件

            //序号
            int position = holder.getAdapterPosition();
            //智能判断  设置显示几个标签
            if (data != null){
                // A null or empty tag list hides every label and shows the bare name with no
                // padding.
                if (data.getTag() == null || data.getTag().isEmpty()){
                    holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.GONE);
                    holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                    holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                    holder.setText(R.id.item_shouyeBottom_titleId, data.getGoods_name());
                }else {
                    // One, two or three tags show as labels; a longer list shows its first three.
                    List<String > mList = data.getTag();
                    // Every branch sets all three visibilities, because holders are recycled
                    // across rows with different numbers of tags.
                    if (mList.size() == 1){
                        holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.GONE);
                        holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                        holder.setText(R.id.item_shouye_category_lable01Tv, mList.get(0));

                        int len01 = mList.get(0).length();

                        String temp1 = "";
                        // One space per char of the tag, so a two-char tag gives two full-width
                        // spaces.
                        for (int i = 0; i <= len01 - 1; i++) {
                            temp1 += "　";
                        }

                        holder.setText(R.id.item_shouyeBottom_titleId, "   " + data.getGoods_name(),temp1);
                    } else if (mList.size() == 2){
                        holder.getView(R.id.item_shouye_category_lable01Tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_shouye_category_lable02Tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_shouye_category_lable03Tv).setVisibility(View.GONE);

                        holder.setText(R.id.item_shouye_category_lable01Tv, mList.get(0));
                        holder.setText(R.id.item_shouye_category_lable02Tv, mList.get(1));

                        int len01 = mList.get(0).length();
                        int len02 = mList.get(1).length();


                        String temp1 = "";
                        // The bound is inclusive, so this gives the summed lengths plus one: 2 and
                        // 2 give 5.
                        for (int i = 0; i <= len01 + len02; i++) {
                            temp1 += "　";
                        }

                        holder.setText(R.id.item_shouyeBottom_titleId, " " +data.getGoods_name(), temp1);
                    } else if (mList.size() >= 3) {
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
                        // Only the first three tags are measured. With four tags of lengths 2, 2,
                        // 2 and 5, the padding is 7 spaces, and the fourth tag is neither shown
                        // nor counted.
                        for (int i = 0; i <= len01 + len02 + len03; i++) {
                            temp1 += "　";
                        }

                        holder.setText(R.id.item_shouyeBottom_titleId, "   " +data.getGoods_name(), temp1);
                    }
                }


                // This adapter passes 3 as the last setImage argument, where the category adapters
                // pass 0.
                holder.setImage(R.id.item_shouyeBottom_img, data.getGoods_thumb(),mContext, 3);
                // The market price goes into the earn text view through the setText overload that
                // takes true.
                holder.setText(R.id.item_shouyeBottom_earnTv, data.getMarket_price(), true);
                // A non-empty promote price wins; otherwise the shop price is shown without a
                // check.
                if (!StringUtils.isEmpty(data.getPromote_price())){
                    holder.setText(R.id.item_shouyeBottom_priceTv, data.getPromote_price());
                }else {
                    holder.setText(R.id.item_shouyeBottom_priceTv, data.getShop_price());
                }

            }

        }
    }
}
