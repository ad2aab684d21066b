/*
 * Shows one row per product specification, each with its name and a group of value labels.
 * Selection state is kept in three parallel arrays indexed by row position. Every bind and label
 * click rebuilds a summary into price, stock, prompt and image views owned by the screen. While
 * any row is unchosen those views show the defaults and name the missing rows; once all rows are
 * chosen, the joined value ids go to the server and the reply sets price, stock and thumbnail.
 * addAll must run before rows are bound, because it creates the selection arrays.
 */
package com.ixdavio.vip.adapter.good;

import android.content.Context;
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
import com.donkingliang.labels.LabelsView;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.good.GoodDetailEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GooddetailRulesAdapter extends RecyclerView.Adapter<GooddetailRulesAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<GoodDetailEntity.DataBean.SpecificationBean> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Views outside the list, on the hosting screen; the adapter writes the selection prompt,
     * price, stock and product image into them.
     */
    private TextView chooseTv;
    private ImageView img;
    private TextView priceTv;
    private TextView stockTv;

    /**
     * Per-row state: whether a value is chosen, its id and its label text. addAll creates these
     * arrays with the row count, filled with false and empty strings until a label is clicked.
     */
    private boolean[] chooseds;
    private String[] selectedIds;
    private String[] selectedNames;
    private String[] names;
    /**
     * Defaults shown while at least one row has no chosen value, together with stockInt and imgUrl
     * below; goods_id is sent with the price request.
     */
    private String goodPrice;
    private String goods_id;
    private String imgUrl;
    //库存
    private int stockInt;

    public void setOnStockUpdate(OnStockUpdate onStockUpdate) {
        this.onStockUpdate = onStockUpdate;
    }

    private OnStockUpdate onStockUpdate;

    public int getStockInt() {
        return stockInt;
    }

    public void setStockInt(int stockInt) {
        this.stockInt = stockInt;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String[] getSelectedIds() {
        return selectedIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the adapter's own array, not a copy, so the caller sees later selections and its
     * writes change the state.
     */
    public boolean[] getChooseds() {
        return chooseds;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * Allocates the array once, sized to the rows present at that moment, then copies every row
     * name into it on each call.
     */
    public String[] getNames() {
        if (names == null) {
            names = new String[datas.size()];
        }
        for (int i = 0; i < datas.size(); i++) {
            names[i] = datas.get(i).getName();
        }
        return names;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<GoodDetailEntity.DataBean.SpecificationBean> getDatas() {
        return datas;
    }

    public GooddetailRulesAdapter(List<GoodDetailEntity.DataBean.SpecificationBean> datas, Context context, ImageView img, TextView priceTv, TextView stockTv, TextView chooseTv, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        this.chooseTv = chooseTv;
        this.img = img;
        this.priceTv = priceTv;
        this.stockTv = stockTv;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_gooddetail_rules, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodDetailEntity.DataBean.SpecificationBean dataBean = datas.get(position);
        if (dataBean != null) {
            setGoodMessages();
            if (!StringUtils.isEmpty(dataBean.getName())) {
                holder.nameTv.setText(dataBean.getName());
            }

            // Each value becomes one label, in list order, so a label's index equals its value's
            // index; the click handler relies on this to look up the id.
            if (dataBean.getValue() != null && !dataBean.getValue().isEmpty()) {
                ArrayList<String> labels = new ArrayList<>();
                for (int i = 0; i < dataBean.getValue().size(); i++) {
                    GoodDetailEntity.DataBean.SpecificationBean.ValueBean valuesBean = dataBean.getValue().get(i);
                    labels.add(valuesBean.getLabel() + "");
                }
                holder.labelsView.setLabels(labels);
            }


            // position and dataBean are captured at bind time, so a click writes into the slot for
            // the position this holder was last bound at.
            holder.labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(View label, String labelText, int positionSelected) {
                    //有选择时
                    if (holder.labelsView.getSelectLabels().size() > 0) {
                        //label: 标签视图，labelText:标签文本，positionSelected:标签索引
                        //选择的名字
                        selectedNames[position] = labelText;
                        //选择的值的ID
                        selectedIds[position] = dataBean.getValue().get(positionSelected).getId();
                        chooseds[position] = true;
                    } else {
                        // When the click leaves no label selected in this group, the row goes back
                        // to its unchosen state.
                        selectedNames[position] = "";
                        selectedIds[position] = "";
                        chooseds[position] = false;
                    }
                    setGoodMessages();
                }
            });

        }


    }

    /**
     * Example: names Color and Size, chooseds true and false, selectedNames Red and empty. sb
     * becomes Size plus two spaces and sbChoose holds Red in quotes; not all rows are chosen, so
     * the defaults are shown and the prompt asks for Size.
     */
    private void setGoodMessages() {
        StringBuffer sb = new StringBuffer();
        StringBuffer sbChoose = new StringBuffer();
        boolean isAllSelected = true;
        // With zero rows the loop never runs, so isAllSelected stays true and a request goes out
        // with an empty spec.
        for (int i = 0; i < chooseds.length; i++) {
            if (!chooseds[i]) {
                isAllSelected = false;
                sb.append(names[i] + "  ");
            } else {
                sbChoose.append("\"" + selectedNames[i] + "\"  ");
            }
        }

        // Ids are joined with commas in row order, with none after the last: ids 12 and 34 give
        // the spec 12,34.
        if (isAllSelected) {
            StringBuffer specSb = new StringBuffer();
            for (int i = 0; i < selectedIds.length; i++) {
                if (i == selectedIds.length - 1) {
                    specSb.append(selectedIds[i]);
                } else {
                    specSb.append(selectedIds[i] + ",");
                }
            }
            String spec = specSb.toString().trim();

            askGoodPriceAndStock(spec, sbChoose);

        } else {
            priceTv.setText(goodPrice);
            stockTv.setText("库存 " + stockInt);

            chooseTv.setText("请选择：" + sb.toString());
            if (!StringUtils.isEmpty(imgUrl)) {
                Glide.with(context).load(imgUrl).placeholder(R.mipmap.goods_null_img).error(R.mipmap.goods_null_img).into(img);
            }
        }
    }

    /**
     * Asks for the price, stock and thumbnail of the chosen combination; the request is sent
     * through the hosting screen, so context must be a GoodsDetailActivity.
     */
    private void askGoodPriceAndStock(String spec, final StringBuffer sbChoose) {
        StringRequest request = new StringRequest("https://m.goods-app.example/apps/index.php?url=attr", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "price");
        request.add("attr", spec);
        request.add("goods_id", goods_id);

        ((GoodsDetailActivity) context).requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===商品详情：请求库存====", response.get());
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                // Views change only for a reply whose status succeed is 1 and that carries data;
                // only onSucceed is overridden here, so other outcomes leave them as they were.
                if (entity.getStatus().getSucceed() == 1) {
                    if (entity.getData() != null) {
                        BaseCommonEntity.DataBean data = entity.getData();
                        String price = data.getResult_price();
                        int stock = data.getGoods_attr_number();
                        String attrThumb = data.getGoods_attr_thumb();

                        // Called without a null check, so setOnStockUpdate must be called before
                        // the first full selection.
                        onStockUpdate.onStockUpdate(stock);
                        priceTv.setText(price);
                        // sbChoose was built when the request was made, so the prompt lists the
                        // values chosen at that time.
                        chooseTv.setText("已选择：" + sbChoose.toString());
                        stockTv.setText("库存 " + stock);
                        if (!StringUtils.isEmpty(attrThumb)) {
                            Glide.with(context).load(attrThumb).placeholder(R.mipmap.goods_null_img).error(R.mipmap.goods_null_img).into(img);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //增加一组数据
    public void addAll(List<GoodDetailEntity.DataBean.SpecificationBean> datas) {
        // Appends to the list given to the constructor, then recreates the selection arrays for
        // the new total, so every earlier choice is reset.
        this.datas.addAll(datas);
        notifyDataSetChanged();
        selectedNames = new String[getItemCount()];
        selectedIds = new String[getItemCount()];
        chooseds = new boolean[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            chooseds[i] = false;
            selectedNames[i] = "";
            selectedIds[i] = "";
        }

    }

    //移除所有数据
    public void clear() {
        this.datas.clear();
        notifyDataSetChanged();

    }

    //移除单个数据
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        // The rows below move up one: their selections move with them, and they are bound again
        // so that their label clicks store under the new positions.
        for (int i = position; i < getItemCount(); i++) {
            chooseds[i] = chooseds[i + 1];
            selectedIds[i] = selectedIds[i + 1];
            selectedNames[i] = selectedNames[i + 1];
        }
        // Example: with three rows, removing position 1 leaves two; the loop copies slot 2 into
        // slot 1, and copyOf trims each array to length 2.
        chooseds = Arrays.copyOf(chooseds, getItemCount());
        selectedIds = Arrays.copyOf(selectedIds, getItemCount());
        selectedNames = Arrays.copyOf(selectedNames, getItemCount());
        getNames();
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * ButterKnife fills the fields from the row layout; a tap on the whole row reports its current
     * layout position to onItemClickListener, which must not be null.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_rules_nameTv)
        TextView nameTv;
        @BindView(R.id.item_rules_labels)
        LabelsView labelsView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }


    public interface OnStockUpdate {
        void onStockUpdate(int stock);
    }

}
