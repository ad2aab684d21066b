/*
 * Lists the goods of one order as RecyclerView rows, filling thumbnail, name, attributes, price
 * and count from each GoodsListBean and clearing any field the item lacks. When isShowBackview is
 * set, each row shows an after-sales button in place of a divider, enabled only for items whose
 * is_back is "0". The first click on that button asks the hosting OrderDetailActivity to fetch
 * shopkeeper details through NoHttp, builds a contact dialog from the fastjson-parsed reply and
 * caches it in the dialog field, and later clicks reopen that same dialog. The dialog's buttons
 * either dial the shopkeeper's number or request storage permission, after which the permission
 * listener saves the dialog's QR code view to the gallery. Row taps go to the optional
 * OnItemClickListener with the layout position.
 */
package com.ixdavio.vip.adapter.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.order.OrderDetailActivity;
import com.ixdavio.vip.customviews.dialog.CustomContactShopDialog;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.order.OrderDetailEntity;
import com.ixdavio.vip.utils.BitmapGenerateUtil;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied: addAll, clear and removeItem change this same list, getDatas
     * returns it, and it must not be null because getItemCount calls size().
     */
    private List<OrderDetailEntity.DataBean.GoodsListBean> datas;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private boolean isShowBackview;
    private Context context;
    /**
     * Stays null until a fetch succeeds with data; from then on every row's back button shows this
     * one instance, and the permission listener reads its QR code view.
     */
    private CustomContactShopDialog dialog;
    private String order_sn;
    private String order_id;
    /**
     * Raw number from the last successful fetch, kept for the dial action; the dialog shows a
     * formatted copy.
     */
    private String phone;

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean isShowBackview() {
        return isShowBackview;
    }

    /**
     * All rows are rebound because the flag decides, for every row, whether the back button or
     * divide02Tv is visible.
     */
    public void setShowBackview(boolean showBackview) {
        isShowBackview = showBackview;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<OrderDetailEntity.DataBean.GoodsListBean> getDatas() {
        return datas;
    }

    /**
     * Leaves the item listener null, so row taps do nothing until setOnItemClickListener is
     * called.
     */
    public OrderDetailGoodsAdapter(List<OrderDetailEntity.DataBean.GoodsListBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public OrderDetailGoodsAdapter(List<OrderDetailEntity.DataBean.GoodsListBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OrderDetailEntity.DataBean.GoodsListBean item = datas.get(position);
        if (item != null) {
            // The back button and divide02Tv take turns: showing one always hides the other.
            if (isShowBackview) {
                holder.backBtn.setVisibility(View.VISIBLE);
                holder.divide02Tv.setVisibility(View.GONE);
                // Any is_back value other than the string "0", including null, disables the back
                // button and restyles its label. Only "0" enables it and restores the label.
                if (!"0".equals(item.getIs_back())) {
                    holder.backBtn.setEnabled(false);
                    holder.backTv.setText("售后");
                    holder.backTv.setTextColor(context.getResources().getColor(R.color.mainColor));
                    holder.backTv.setBackgroundResource(R.drawable.red_circle_hollow_bg);
                }else {
                    holder.backBtn.setEnabled(true);
                    holder.backTv.setText("申请售后");
                    holder.backTv.setTextColor(context.getResources().getColor(R.color.text_black));
                    holder.backTv.setBackgroundResource(R.drawable.orders_gray_hollow_bg);
                }
            } else {
                holder.backBtn.setVisibility(View.GONE);
                holder.divide02Tv.setVisibility(View.VISIBLE);
            }
            // Only the last row hides divideTv; with three items, positions 0 and 1 show it and
            // position 2 hides it.
            if (position == datas.size() - 1) {
                holder.divideTv.setVisibility(View.GONE);
            } else {
                holder.divideTv.setVisibility(View.VISIBLE);
            }

            // Each field is written when the item has a non-empty value. A null or empty value
            // clears the view (goods_null_img for the picture), so a recycled row shows nothing of
            // its earlier item.
            if (!StringUtils.isEmpty(item.getGoods_thumb())) {
                // Glide shows goods_null_img while loading and also if the load fails.
                Glide.with(context)
                        .load(item.getGoods_thumb())
                        .placeholder(R.mipmap.goods_null_img)
                        .error(R.mipmap.goods_null_img)
                        .into(holder.img);
            } else {
                // Clearing cancels any load still pending for this recycled view, so an old item's
                // image cannot arrive later over the placeholder.
                Glide.clear(holder.img);
                holder.img.setImageResource(R.mipmap.goods_null_img);
            }
            if (!StringUtils.isEmpty(item.getGoods_name())) {
                holder.titleTv.setText(item.getGoods_name());
            } else {
                holder.titleTv.setText("");
            }

            if (!StringUtils.isEmpty(item.getGoods_attr())) {
                holder.ruleTv.setText(item.getGoods_attr());
            } else {
                holder.ruleTv.setText("");
            }
            if (!StringUtils.isEmpty(item.getGoods_price())) {
                holder.priceTv.setText(item.getGoods_price());
            } else {
                holder.priceTv.setText("");
            }
            if (!StringUtils.isEmpty(item.getGoods_number())) {
                // The count is prefixed with "x", so a goods_number of "2" shows as "x2".
                holder.countTv.setText("x" + item.getGoods_number());
            } else {
                holder.countTv.setText("");
            }

            // A new listener replaces the previous one on each bind; it uses neither the item nor
            // the position, so every row's button opens the same shop dialog.
            holder.backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When nothing is cached, the host casts the context to OrderDetailActivity to
                    // show progress and run the request, so this adapter needs that activity as
                    // its context.
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        ((OrderDetailActivity) context).showUnTouchOutsideProgress(context.getResources().getString(R.string.loading_msg));
                        // GET request carrying the app's token as a header and act=get_storekeeper
                        // as a parameter.
                        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
                        request.addHeader("token", TBBVipApp.getApp().getToken());
                        request.add("act", "get_storekeeper");
                        ((OrderDetailActivity) context).requestData(request, new SimpleHttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                ((OrderDetailActivity) context).dismissProgressDia();
                                // The progress dialog is closed first; the reply is parsed and
                                // shown only when NoHttp reports the request as successful.
                                if (response.isSucceed()) {
                                    BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                                    showContactDialog(entity);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void showContactDialog(BaseCommonEntity entity) {
        // A succeed flag of 0 shows the server's error_desc as a toast. Then, and also when data
        // is null, no dialog is stored, so the next click fetches again.
        if (entity.getStatus().getSucceed() == 0) {
            ToastCommonUtils.showCommonToast(context, entity.getStatus().getError_desc());
        } else {
            if (entity.getData() != null) {
                BaseCommonEntity.DataBean data = entity.getData();
                // The dialog is kept in the field before it is shown, so later clicks skip the
                // request.
                dialog = new CustomContactShopDialog(context);
                phone = data.getShopkeeper_phone();
                dialog.setShopName(data.getShop_name());
                dialog.setShopDesc(data.getShop_desc());
                dialog.setShopHeadUrl(data.getShop_img());
                // The dialog displays the number after StringUtils.phoneFormat, while call()
                // receives the unformatted value in phone.
                dialog.setShopPhone(StringUtils.phoneFormat(phone));
                dialog.setShopErweima(data.getQrcodeimg());
                // Touching outside does not close it; only its own buttons do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCustomOnClickListener(new CustomContactShopDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        call(phone);
                        dialog.dismiss();
                    }

                    @Override
                    public void setNoOnclick() {
                        // Requests both storage permissions with request code 300; the result goes
                        // to listener, and the dialog stays open until then.
                        AndPermission.with(context)
                                .requestCode(300)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback(listener)
                                .start();
                    }

                    @Override
                    public void setCancelOnclick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }


    /**
     * Built together with the adapter, but it reads the dialog field only when a result comes in,
     * so it saves from whichever dialog is cached at that time.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            Log.i("nnnnnnnn", "==" + AndPermission.hasPermission(context, grantPermissions));
            // Only request code 300, the one setNoOnclick uses, is handled; any other code is
            // ignored.
            switch (requestCode) {
                case 300:
                    // Permissions are checked again before saving: if they are held, the QR code
                    // view is drawn into a bitmap, saved, the result toasted and the dialog
                    // closed; otherwise AndPermission's settings dialog is shown.
                    if (AndPermission.hasPermission(context, grantPermissions)) {
                        Bitmap bm = BitmapGenerateUtil.getViewBitmap(dialog.getErweimaView());
                        Log.i("===hehehe===", "getErweimaView::" + dialog.getErweimaView());
                        Log.i("===hehehe===", "bitmap::" + bm);
                        boolean saved = BitmapGenerateUtil.saveImageToGallery(context, bm);
                        if (saved) {
                            ToastCommonUtils.showCommonToast(context, "已保存到相册");
                        } else {
                            ToastCommonUtils.showCommonToast(context, "操作失败");
                        }
                        dialog.dismiss();
                    } else {
                        AndPermission.defaultSettingDialog(context).show();

                    }
                    break;


            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 300:
                    // The settings dialog appears only if the denied permissions are still not
                    // held; the contact dialog stays open either way.
                    if (!AndPermission.hasPermission(context, deniedPermissions)) {

                        AndPermission.defaultSettingDialog(context).show();

                    }
            }
        }

    };

    private void call(String s) {
        // Dashes are removed before the tel: URI is built, so "12-34" is dialed as "1234".
        String phone = s.replaceAll("-", "");
        Intent intent = new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        //判断是够获取到了权限
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        // ACTION_CALL starts dialing directly; if CALL_PHONE has not been granted, nothing happens
        // and no request is made.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Mixes two lookups: ButterKnife fills the three annotated fields, which stay package-private
     * so the generated binding class can write them, and findViewById fills the rest.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private TextView titleTv, ruleTv, priceTv, countTv, divideTv;
        @BindView(R.id.itemOrderDetail_backBtn)
        View backBtn;
        @BindView(R.id.itemOrderGood_divide02Tv)
        TextView divide02Tv;
        @BindView(R.id.itemOrderDetail_backTv)
        TextView backTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind fills backBtn, divide02Tv and backTv; onBindViewHolder relies on them being
            // set.
            ButterKnife.bind(this, itemView);
            img = itemView.findViewById(R.id.itemOrderGood_img);
            titleTv = itemView.findViewById(R.id.itemOrderGood_titleTv);
            ruleTv = itemView.findViewById(R.id.itemOrderGood_ruleTv);
            priceTv = itemView.findViewById(R.id.itemOrderGood_goodPriceTv);
            countTv = itemView.findViewById(R.id.itemOrderGood_countTv);
            divideTv = itemView.findViewById(R.id.itemOrderGood_divideTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The layout position reflects the row as currently drawn, which can differ from
                // the adapter position while updates are pending.
                onItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void addAll(List<OrderDetailEntity.DataBean.GoodsListBean> infos) {
        // Appends to the shared list; rebinding every row also moves the hidden last-row divider
        // to the new last item.
        datas.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException if the position is outside the list. Removing the last row
     * rebinds the new last one, so it hides its divider.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        // With three items, removing position 2 leaves size 2, so row 1 is rebound and hides its
        // divider; removing the only item leaves position 0, and nothing is rebound.
        if (position > 0 && position == datas.size()) {
            notifyItemChanged(position - 1);
        }
    }

}
