/*
 * Binds each post into a row: author avatar, name, time, title, content text, an optional linked
 * goods block, and the post's images. Each row takes one of two image paths. A single image goes
 * into a large view. Two or more images go into a three-column grid backed by a fresh
 * FindGoodImgsAdapter. Both paths open MyImagePreviewActivity with the image list, the tapped
 * index and a flag. Every bind also configures the shared ImagePicker instance before the image
 * views are built.
 */
package com.ixdavio.vip.adapter.find;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.goods.MyImagePreviewActivity;
import com.ixdavio.vip.adapter.MyBaseViewHolder;
import com.ixdavio.vip.customviews.glideTransform.GlideNetImageLoader;
import com.ixdavio.vip.entity.FindEntity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FindGoodsAdapter extends BaseQuickAdapter<FindEntity.DataBean.InfoBean, MyBaseViewHolder> {

    public FindGoodsAdapter() {
        // The null list starts the adapter with no rows.
        super(R.layout.item_find_tuijian, null);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, final FindEntity.DataBean.InfoBean item) {
        helper.setImage(R.id.item_findTuijian_headId, item.getWriter_head_img(), mContext, 7);
        helper.setText(R.id.item_findTuijian_nameId, item.getWriter_name());
        helper.setText(R.id.item_findTuijian_timeId, item.getCreate_time());
        helper.setText(R.id.item_findTuijian_titleTv, item.getTitle());
        helper.setText(R.id.item_findTuijian_contentTv, StringUtils.toDBC(item.getContent()));
        // With no linked goods, the whole goods block is hidden. Otherwise it is made visible
        // again, which a recycled row that had hidden it needs.
        if (item.getGoods() == null) {
            helper.getView(R.id.item_findTuijian_goodLinear).setVisibility(View.GONE);
        } else {
            FindEntity.DataBean.InfoBean.GoodsBean goodsBean = item.getGoods();
            helper.getView(R.id.item_findTuijian_goodLinear).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_findTuijian_goodName, goodsBean.getGoods_name());
            helper.setText(R.id.item_findTuijian_goodPrice, "¥" + goodsBean.getNow_price());
            helper.setImage(R.id.item_findTuijian_goodImg, goodsBean.getGoods_thumb(), mContext, 0);
        }
        initRecyclerview(helper, item);
    }

    /*单图显示大图，多图用宫格列表显示*/
    private void initRecyclerview(MyBaseViewHolder helper, final FindEntity.DataBean.InfoBean dataBean) {
        initImagePickerMulti();
        // A new three-column layout manager is set on every bind, even when the single-image path
        // later hides the grid.
        RecyclerView recyclerView = helper.getView(R.id.item_findTuijian_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setHasFixedSize(true);/*recycleView 是固定大小*/
        recyclerView.setLayoutManager(layoutManager);
        final List<ImageItem> selImageList = new ArrayList<>();
        // With a null or empty image list the large view is hidden, so a recycled row shows no
        // earlier post's image, and the grid gets an empty adapter.
        if (dataBean.getImg() != null && !dataBean.getImg().isEmpty()) {
            // For example, one URL takes this branch and returns early, so no grid adapter is
            // built. Two URLs skip it and fill the grid.
            if (dataBean.getImg().size() == 1) {
                helper.getView(R.id.item_findTuijian_recyclerView).setVisibility(View.GONE);
                helper.getView(R.id.item_findTuijian_oneImg).setVisibility(View.VISIBLE);
                helper.setImage(R.id.item_findTuijian_oneImg, dataBean.getImg().get(0), mContext);
                helper.setOnClickListener(R.id.item_findTuijian_oneImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new one-item list, reading the first URL from the
                        // bound post at that moment.
                        List<ImageItem> selImageList = new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = dataBean.getImg().get(0);
                        selImageList.add(imageItem);
                        Intent intentPreview = new Intent(mContext, MyImagePreviewActivity.class);
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) selImageList);
                        intentPreview.putExtra("selected_image_position", 0);
                        intentPreview.putExtra("extra_from_items", true);
                        mContext.startActivity(intentPreview);

                    }
                });
                return;
            } else {
                helper.getView(R.id.item_findTuijian_recyclerView).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_findTuijian_oneImg).setVisibility(View.GONE);
            }
            // Every URL is copied into the preview list, while the grid itself binds at most nine
            // of them.
            for (int i = 0; i < dataBean.getImg().size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = dataBean.getImg().get(i);
                selImageList.add(imageItem);
            }
        } else {
            helper.getView(R.id.item_findTuijian_oneImg).setVisibility(View.GONE);
        }
        // The grid adapter starts with its own empty list, which addAll then fills. The listener
        // shares selImageList, so a tapped cell's position indexes the same URL order in the
        // preview. For example, with five images in three columns, the second cell of the second
        // row passes position 4.
        final FindGoodImgsAdapter imgsAdapter = new FindGoodImgsAdapter(new ArrayList<String>(), mContext, new FindGoodImgsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intentPreview = new Intent(mContext, MyImagePreviewActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) selImageList);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                mContext.startActivity(intentPreview);
            }
        });
        if (dataBean.getImg() != null && !dataBean.getImg().isEmpty()) {
            imgsAdapter.addAll(dataBean.getImg());
        }
        recyclerView.setAdapter(imgsAdapter);
    }

    /**
     * Applies the same settings to the process-wide ImagePicker singleton on every call: a
     * Glide-based loader, camera shown, no cropping, and up to nine selections in multi mode. Any
     * other code that uses the picker sees these settings afterwards.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideNetImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setMultiMode(true);
    }
}
