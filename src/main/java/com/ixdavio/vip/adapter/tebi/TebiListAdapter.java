/*
 * Binds tebi records to item_tebi rows. The list-wide flag sets each row's status text, flag image
 * and background, and the fields of each item set its name, amount and validity line. setFlag only
 * stores the code, so it should be called before the rows bind, and changing it takes effect only
 * when the rows bind again.
 */
package com.ixdavio.vip.adapter.tebi;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.entity.TebiEntity;
import com.ixdavio.vip.utils.StringUtils;

/**
 * TebiListAdapter
 */

public class TebiListAdapter extends BaseQuickAdapter<TebiEntity.DataBean.TbBean, MyBaseViewHolder>{
    /**
     * Status code shared by every row. The values 1, 2 and 3 each select a status text, flag image
     * and background. Any other value, including the default 0, leaves those three views as the
     * layout or an earlier bind left them.
     */
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public TebiListAdapter() {
        super(R.layout.item_tebi, null);
    }

    @Override protected void convert(MyBaseViewHolder holder, TebiEntity.DataBean.TbBean dataBean) {
        if (dataBean!= null){
            //序号
            int position = holder.getAdapterPosition();

            // The invite text is hidden on every row, whatever the flag is.
            holder.getView(R.id.itemTebi_inviteTv).setVisibility(View.GONE);

            switch (flag){
                case 1: //未使用
                    holder.setText(R.id.itemTebi_timeTv, "未使用");
                    //flag
                    holder.getView(R.id.item_tebi_flagImg).setVisibility(View.GONE);
                    holder.getView(R.id.item_tebi_backLinear).setBackgroundResource(R.mipmap.tebi_bg);
                    break;
                case 2: //未生效
                    holder.setText(R.id.itemTebi_timeTv, "未生效");
                    //flag
                    holder.getView(R.id.item_tebi_flagImg).setVisibility(View.VISIBLE);
                    holder.setImage(R.id.item_tebi_flagImg, R.mipmap.tebi_noforce);
                    holder.getView(R.id.item_tebi_backLinear).setBackgroundResource(R.mipmap.tebi_bg);
                    break;
                case 3: //已失效
                    holder.setText(R.id.itemTebi_timeTv, "已失效");
                    holder.getView(R.id.item_tebi_flagImg).setVisibility(View.VISIBLE);
                    //order_id 为空说明是已经过期但是没有使用的特币，否则是已经被使用了的特币
                    if (StringUtils.isEmpty(dataBean.getOrder_id())){
                        holder.setImage(R.id.item_tebi_flagImg, R.mipmap.coupon_overd);
                    }else {
                        holder.setImage(R.id.item_tebi_flagImg, R.mipmap.coupon_used);
                    }
                    // Only the expired status switches to the second background; flags 1 and 2
                    // both use tebi_bg.
                    holder.getView(R.id.item_tebi_backLinear).setBackgroundResource(R.mipmap.tebi_bg_02);
                    break;
            }

            //类型名称
            if (!StringUtils.isEmpty(dataBean.getType_name())){
                holder.setText(R.id.itemTebi_nameTv, dataBean.getType_name());
            }
            //金币数量
            if (!StringUtils.isEmpty(dataBean.getTb_money())){
                // A non-numeric amount makes Float.valueOf throw NumberFormatException. The int
                // cast truncates toward zero, so "12.8" shows as 12 and "0.5" shows as 0.
                float money = Float.valueOf(dataBean.getTb_money());
                holder.setText(R.id.itemTebi_moneyTv, (int)money + "");
            } else {
                holder.setText(R.id.itemTebi_moneyTv, "0");
            }
            //到期日期/固定期限
            holder.setText(R.id.itemTebi_maxtimeTv, dataBean.getStart_time() + "至" + dataBean.getEnd_time() + "有效");
        }

    }
}
