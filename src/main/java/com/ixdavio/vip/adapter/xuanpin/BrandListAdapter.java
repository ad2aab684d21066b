/*
 * Binds brands to item_brand rows: a banner image sized to the screen, a logo, a name and a sell
 * count.
 */
package com.ixdavio.vip.adapter.xuanpin;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.brand.BrandListEntity;
import com.ixdavio.vip.utils.ScreenLengthUtils;

public class BrandListAdapter extends BaseQuickAdapter<BrandListEntity.DataBean, MyBaseViewHolder>{

    public BrandListAdapter() {
        super(R.layout.item_brand, null);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, final BrandListEntity.DataBean data) {
        if (data != null) {

            ImageView img = holder.getView(R.id.item_brand_imgId);
            // The cast requires the image's parent in item_brand to be a RelativeLayout; any other
            // parent throws ClassCastException. Width and height are set again on every bind, so
            // each recycled row gets the screen width and the banner height from
            // ScreenLengthUtils.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams(); //取控件当前的布局参数
            layoutParams.width = ScreenLengthUtils.getScreenWidth(mContext);// 控件的宽设成屏幕宽度
            layoutParams.height = ScreenLengthUtils.getBannerHeight(mContext);
            // Changing the fields alone does not lay the view out again; setLayoutParams requests
            // a new layout with the new size.
            img.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件

            //序号
            int position = holder.getAdapterPosition();

            holder.setImage(R.id.item_brand_imgId, data.getImg(), mContext, 1);
            holder.setImage(R.id.item_brand_headImgId, data.getLogo(), mContext, 2);

            holder.setText(R.id.item_brand_nameTv, data.getName());
            holder.setText(R.id.item_brand_sallNumTv, data.getSell_number());


        }
    }
}
