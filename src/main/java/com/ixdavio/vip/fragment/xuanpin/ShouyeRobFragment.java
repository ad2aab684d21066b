/*
 * Shows one category's goods as a paged vertical list, with a header holding a brand banner and a
 * horizontal strip of brand items. initView binds the views, builds the goods adapter, then builds
 * the header and attaches it to that adapter, so the goods adapter must exist before the header is
 * made. initData sends a GET with cat_id and page through the hosting MainActivity, and the
 * listener parses the JSON into HomeTimeContentEntity and hands it to setDataForView. loadMoreData
 * raises page and asks again, and a failed request lowers it back. The static
 * ShouyeFragment.isOnLoading flag is cleared when a page fails or comes back full.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;
import com.ixdavio.vip.adapter.xuanpin.HomeBottomAdapter;
import com.ixdavio.vip.adapter.xuanpin.HomeTMAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.home.HomeTimeContentEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;

public class ShouyeRobFragment extends BaseLazyFragment{
    @BindView(R.id.home_ID)
    View homeLinear;
    @BindView(R.id.shouye_bottomRecyclerivewId)
    RecyclerView bottomRecyclerview;
    private RecyclerView recyclerview;
    private ImageView brandImg;
    private HomeBottomAdapter homeBottomAdapter;
    private HomeTMAdapter temaiAdapter;
    private View brandLinear;
    /**
     * Set by onFailed; the next onSucceed sees it, resets it and calls loadMoreFail before it
     * handles its own response.
     */
    private boolean isFailed;
    /**
     * The 1-based page sent with each request: page 1 replaces the goods list, and any higher page
     * appends to it.
     */
    private int page=1;
    /**
     * cat_id comes from the arguments written by newInstance and is sent with every request and
     * passed to BrandActivity.
     */
    private String url,cat_id;
    private final String INFO = "===时间===";
    /**
     * Taken from the latest response that has a brand image, and null until one arrives; the
     * banner click passes it to BrandActivity.
     */
    private String brand_id;
    /**
     * Overwritten only by a non-empty link, so an empty link keeps the earlier value.
     */
    private String brandUrl;

    /**
     * Only cat_id is put in the arguments bundle; getBundles reads it back when the fragment
     * starts.
     */
    public static ShouyeRobFragment newInstance(String cat_id){
        ShouyeRobFragment fragment = new ShouyeRobFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id",cat_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void getBundles() {
        url = getArguments().getString("url");
        cat_id = getArguments().getString("cat_id");
    }

    @Override
    protected void initData() {
        Log.i(INFO,"=page="+page);
        Log.i(INFO,"=url="+"https://m.shop.example/apps/index.php?url=homeVip/buy_goods");
        Log.i(INFO,"=cat_id="+cat_id);
        StringRequest stringRequest = new StringRequest("https://m.shop.example/apps/index.php?url=homeVip/buy_goods", RequestMethod.GET);
        // NoHttp tries the network first and serves the cached response only when the network
        // request fails.
        stringRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        stringRequest.add("cat_id",cat_id);
        stringRequest.add("page",page);
        ((MainActivity)getActivity()).requestData(1,stringRequest, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO,"=="+response.get());
                if(isFailed){
                    isFailed = false;
                    homeBottomAdapter.loadMoreFail();
                }
                // An unsuccessful response leaves the progress dialog showing and the list
                // unchanged.
                if (response.isSucceed()) {
                    if (getActivity() != null) {
                        ((MainActivity)getActivity()).dismissProgressDia();
                    }
                    // fastjson maps the whole body onto HomeTimeContentEntity, and setDataForView
                    // checks its status before using data.
                    HomeTimeContentEntity entity = JSON.parseObject(response.get(), HomeTimeContentEntity.class);
                    setDataForView(entity);
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                isFailed = true;
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).dismissProgressDia();
                }
                // A failed later page is asked again on the next scroll, not skipped.
                if (page > 1) {
                    // Example: page 3 fails, page drops to 2, and the next loadMoreData asks for 3
                    // again; page 1 is never lowered.
                    page--;
                }
                // Clearing the shared flag lets another load start after this failure.
                ShouyeFragment.isOnLoading = false;
                homeBottomAdapter.loadMoreFail();
            }
        });
    }

    private void setDataForView(HomeTimeContentEntity entity) {
        if (entity != null){
            // A succeed value of 0 is an error reply: on page 1 the brand strip is hidden, error
            // code "100" makes MainActivity show its expired state, and any other code shows
            // error_desc as a toast.
            if (entity.getStatus().getSucceed() == 0){
                if (page == 1){
                    brandLinear.setVisibility(View.GONE);
                }
                if ("100".equals(entity.getStatus().getError_code())){
                    ((MainActivity)getActivity()).showExpried(true);
                }else{
                    ToastCommonUtils.showCommonToast(getContext(),entity.getStatus().getError_desc());
                }
            }else{
                HomeTimeContentEntity.DataBean data = entity.getData();
                // The banner image and its link are read from the same brand-image object; its
                // brand_id is stored even when the image or link is empty.
                if (data.getBrandImg() != null){
                    HomeTimeContentEntity.DataBean.BrandImgBean brandImgBean = data.getBrandImg();
                    brand_id = brandImgBean.getBrand_id();//品牌ID
                    // The image loads only while the fragment is attached.
                    if (!StringUtils.isEmpty(brandImgBean.getImg()) && getActivity() != null){
                        Glide.with(getActivity()).load(brandImgBean.getImg())
                                .placeholder(R.mipmap.banner_null_img)
                                .error(R.mipmap.banner_null_img)
                                .into(brandImg);
                    }
                    if (!StringUtils.isEmpty(brandImgBean.getLink())){
                        brandUrl = brandImgBean.getLink();//广告链接
                    }
                }
                if (data.getInfo() != null){
                    HomeTimeContentEntity.DataBean.InfoBean info = data.getInfo();
                    // A non-empty brand list shows the strip and replaces its items on every
                    // response rather than adding to them, and it loads the banner again.
                    if (info.getBrand() != null && !info.getBrand().isEmpty()){
                        brandLinear.setVisibility(View.VISIBLE);
                        HomeTimeContentEntity.DataBean.BrandImgBean brandImgBean = data.getBrandImg();
                        if (brandImgBean != null && !StringUtils.isEmpty(brandImgBean.getImg()) && getActivity() != null){
                            Glide.with(getActivity()).load(brandImgBean.getImg())
                                    .placeholder(R.mipmap.banner_null_img)
                                    .error(R.mipmap.banner_null_img)
                                    .into(brandImg);
                        }
                        if (brandImgBean != null && !StringUtils.isEmpty(brandImgBean.getLink())){
                            brandUrl = brandImgBean.getLink();
                        }
                        if (temaiAdapter != null){
                            temaiAdapter.clear();
                        }
                        temaiAdapter.addAll(info.getBrand());
                    }else{
                        brandLinear.setVisibility(View.GONE);
                    }
                    // A full page (size at least RequestConfig.MAX_NUM) completes the load and
                    // clears the shared flag so the next page can be asked for; a shorter page
                    // ends paging with loadMoreEnd.
                    if (info.getGoods() != null && !info.getGoods().isEmpty()){
                        if (page == 1){
                            homeBottomAdapter.setNewData(info.getGoods());
                        }else{
                            homeBottomAdapter.addData(info.getGoods());
                        }
                        if (info.getGoods().size() < RequestConfig.MAX_NUM){
                            homeBottomAdapter.loadMoreEnd();
                        }else{
                            ShouyeFragment.isOnLoading = false;
                            homeBottomAdapter.loadMoreComplete();
                        }
                    }else if(page != 1){
                        homeBottomAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The progress dialog shown here is closed by the request callbacks, either after a
        // successful response or in onFailed.
        View view = inflater.inflate(R.layout.fragment_shouye_rob, container, false);
        ((MainActivity)getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
        // Binding must come before the two init calls, which use bottomRecyclerview; the goods
        // adapter is built before the header because initRecyclerview adds the header to it.
        ButterKnife.bind(this,view);
        initBottomRecyclerview();
        initRecyclerview();
        return view;
    }

    private void initRecyclerview() {
        // The header is inflated against the list's parent only for layout params and is not
        // attached; the goods adapter shows it as its header.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.shouye_rob_header,(ViewGroup) bottomRecyclerview.getParent(),false);
        recyclerview = (RecyclerView) headView.findViewById(R.id.shouye_recyclerview01Id);
        brandImg = (ImageView) headView.findViewById(R.id.time_adverImageId);
        // The cast needs the image's parent in the header layout to be a RelativeLayout; the
        // banner is sized to the full screen width and the banner height from ScreenLengthUtils.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) brandImg.getLayoutParams();
        layoutParams.width = ScreenLengthUtils.getScreenWidth(getContext());
        layoutParams.height = ScreenLengthUtils.getBannerHeight(getContext());
        brandImg.setLayoutParams(layoutParams);
        brandLinear = headView.findViewById(R.id.shouyeRob_brandLinear);

        View adverBrandRelative = headView.findViewById(R.id.shouyeRob_adverBrandRelative);
        // Opens BrandActivity with the stored brand_id, cat_id and flag 1; before any brand image
        // has arrived, brand_id is null.
        adverBrandRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BrandActivity.class);
                intent.putExtra("brand_id",brand_id);
                intent.putExtra("cat_id",cat_id);
                intent.putExtra("flag",1);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The strip adapter starts empty and is filled by setDataForView; a click reads the item
        // at that position and passes its id, start time and end time.
        temaiAdapter = new HomeTMAdapter(new ArrayList<HomeTimeContentEntity.DataBean.InfoBean.BrandBean>(), getContext(), new HomeTMAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("flag",1);
                intent.putExtra("goods_id",temaiAdapter.getDatas().get(position).getId());
                intent.putExtra("start_time",temaiAdapter.getDatas().get(position).getStart_time());
                intent.putExtra("end_time",temaiAdapter.getDatas().get(position).getEnd_time());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(temaiAdapter);
        // As a header of the goods adapter, the banner and strip scroll together with the goods
        // list.
        homeBottomAdapter.addHeaderView(headView);
    }

    private void initBottomRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        bottomRecyclerview.setLayoutManager(layoutManager);
        bottomRecyclerview.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass scroll events up to an enclosing
        // scrolling parent.
        bottomRecyclerview.setNestedScrollingEnabled(false);
        homeBottomAdapter = new HomeBottomAdapter();
        homeBottomAdapter.setLoadMoreView(new CustomLoadMoreView());
        homeBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("flag",1);
                // Only the goods id and flag 1 are passed here, with no start or end time, unlike
                // clicks in the brand strip.
                intent.putExtra("goods_id",homeBottomAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        homeBottomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                },RequestConfig.ASK_MORE_DELAY_TIME);
            }
        },bottomRecyclerview);
        bottomRecyclerview.setAdapter(homeBottomAdapter);

    }

    public void loadMoreData(){
        // Example: page 1 is showing, so this asks for page 2; if that fails, onFailed sets page
        // back to 1.
        page++;
        initData();
    }
}
