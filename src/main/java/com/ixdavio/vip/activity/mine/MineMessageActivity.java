/*
 * Shows the member's profile. onCreate inflates the layout, finds the avatar and four text views,
 * and makes the title-bar left view close the screen. initData sends a GET with the app's token
 * header and act=vip_mine, then fills those views from the parsed reply. A reply whose status
 * succeed flag is 0 only shows its error text in a toast. A missing nickname or WeChat name falls
 * back to a fixed label, and the avatar loads only when a URL is present.
 */
package com.ixdavio.vip.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.mine.MineEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * Personal info: the member's avatar, nickname, phone, WeChat nickname and shop, from the same
 * profile request as the member's page.
 */
public class MineMessageActivity extends BaseActivity {

    /**
     * Found once in onCreate and written only from the request callback.
     */
    private ImageView headImg;
    private TextView nameTv;
    private TextView phoneTv;
    private TextView wxTv;
    private TextView shopTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        setTitle("个人信息");
        headImg = (ImageView) findViewById(R.id.mineMessage_headImg);
        nameTv = (TextView) findViewById(R.id.mineMessage_nameTv);
        phoneTv = (TextView) findViewById(R.id.mineMessage_phoneTv);
        wxTv = (TextView) findViewById(R.id.mineMessage_wxTv);
        shopTv = (TextView) findViewById(R.id.mineMessage_shopTv);
        findViewById(R.id.titleBar_leftId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        StringRequest request = new StringRequest("https://m.store.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "vip_mine");
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MineEntity entity = JSON.parseObject(response.get(), MineEntity.class);
                // Status is checked before data is touched: a succeed value of 0 stops at the
                // toast, and any other value goes on to read data.
                if (entity.getStatus().getSucceed() == 0) {
                    ToastCommonUtils.showCommonToast(MineMessageActivity.this, entity.getStatus().getError_desc());
                } else {
                    MineEntity.DataBean data = entity.getData();
                    // StringUtils.isEmpty decides between the server value and a fixed placeholder
                    // label; phone and shop are shown exactly as returned.
                    nameTv.setText(StringUtils.isEmpty(data.getUser_name()) ? "未设置昵称" : data.getUser_name());
                    phoneTv.setText(data.getMobile_phone());
                    wxTv.setText(StringUtils.isEmpty(data.getWx_nick_name()) ? "未绑定" : data.getWx_nick_name());
                    shopTv.setText(data.getInvite_shop_name());
                    // With no avatar URL, the image view keeps what the layout set. Otherwise
                    // Glide shows head_default while loading and head_default_grey if loading
                    // fails.
                    if (!StringUtils.isEmpty(data.getHeadimg())) {
                        Glide.with(MineMessageActivity.this).load(data.getHeadimg()).placeholder(R.mipmap.head_default)
                                .error(R.mipmap.head_default_grey).into(headImg);
                    }
                }
            }
        });
    }
}
