/*
 * Fills each coupon row with its amount, name, minimum spend and validity range, then picks the
 * background and the stamp according to flag.
 */
package com.ixdavio.vip.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.TebiEntity;
import com.ixdavio.vip.utils.StringUtils;

/**
 * Coupons of one page of CouponActivity. flag 1 draws them as unused; flag 2 as invalid, stamped
 * used when they carry an order_id and expired otherwise.
 */
public class CouponAdapter extends BaseQuickAdapter<TebiEntity.DataBean.BonusBean, BaseViewHolder> {

    /**
     * Read at bind time, so set it before rows are bound; rows already on screen keep their look
     * until they are rebound.
     */
    private int flag = 1;

    public CouponAdapter() {
        super(R.layout.item_coupon, null);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder holder, TebiEntity.DataBean.BonusBean item) {
        holder.setText(R.id.itemCoupon_moneyTv, "¥" + item.getType_money());
        holder.setText(R.id.itemCoupon_nameTv, item.getType_name());
        // A minimum of 100 reads "满100元可用".
        holder.setText(R.id.itemCoupon_limitTv, "满" + item.getMin_goods_amount() + "元可用");
        // Both dates are shown as the entity gives them, joined by 至.
        holder.setText(R.id.itemCoupon_timeTv, item.getUse_start_date() + "至" + item.getUse_end_date() + "有效");
        ImageView flagImg = holder.getView(R.id.itemCoupon_flagImg);
        // Any flag other than 1 gets the invalid look.
        if (flag == 1) {
            flagImg.setVisibility(View.GONE);
            holder.getView(R.id.itemCoupon_backLinear).setBackgroundResource(R.mipmap.tebi_bg);
        } else {
            flagImg.setVisibility(View.VISIBLE);
            flagImg.setImageResource(StringUtils.isEmpty(item.getOrder_id()) ? R.mipmap.coupon_overd : R.mipmap.coupon_used);
            holder.getView(R.id.itemCoupon_backLinear).setBackgroundResource(R.mipmap.tebi_bg_02);
        }
    }
}
