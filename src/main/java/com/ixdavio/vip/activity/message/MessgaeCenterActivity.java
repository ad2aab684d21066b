/*
 * Lists the user's push messages. initData posts a list request carrying the stored token, and a
 * successful reply with entries replaces the adapter's contents. Tapping a row packs that item's
 * title, content and formatted time under the keys the detail screen reads, then opens
 * MessageDetailActivity. The grey background view stays visible after a reply unless the list
 * comes back non-empty, so it marks an empty or refused list.
 */
package com.ixdavio.vip.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.adapter.message.ExerciseMsgAdapter;
import com.ixdavio.vip.entity.mine.MessageListEntity;
import com.ixdavio.vip.utils.TimeUtil;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;

/**
 * 推送通知 列表
 */
public class MessgaeCenterActivity extends BaseActivity {

    @BindView(R.id.exercise_recyclerviewId)
    RecyclerView recyclerView;
    @BindView(R.id.ordersFragment_blackId)
    View blackView;

    /**
     * Created in initView. The request callback fills it only when it is not null, so a reply is
     * shown only after initView has run.
     */
    private ExerciseMsgAdapter adapter;

    @OnClick({R.id.titleBar_leftId})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setTitle("消息");
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=news_box_vip", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "news_info");
        request.add("push_type", "0");
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===消息===", "" + response.get());
                // Shown first on every reply and hidden again below only when the list has at
                // least one entry.
                showBlackView(true);
                if (response.isSucceed()) {
                    dismissProgressDia();
                    MessageListEntity entity = JSON.parseObject(response.get(), MessageListEntity.class);
                    // A succeed flag of 0 is a server refusal: its error_desc text is toasted and
                    // the list is left as it was.
                    if (entity.getStatus().getSucceed() == 0) {
                        ToastCommonUtils.showCommonToast(MessgaeCenterActivity.this, entity.getStatus().getError_desc());
                    } else {
                        if (entity.getData() != null && !entity.getData().isEmpty()) {
                            showBlackView(false);
                            if (adapter != null) {
                                // Clearing before adding makes each reply replace the list instead
                                // of appending to it.
                                adapter.clear();
                                adapter.addAll(entity.getData());
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The dialog opens when the request starts and is closed in onSucceed once the
                // reply counts as successful.
                showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExerciseMsgAdapter(new ArrayList(), this, new ExerciseMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // These keys match the ones MessageDetailActivity reads. No link extra is added,
                // so a detail screen opened from here shows no link.
                Bundle bundle = new Bundle();
                bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", adapter.getDatas().get(position).getPush_title());
                bundle.putString("cn.jpush.android.ALERT", adapter.getDatas().get(position).getPush_content());
                // TimeUtil.timeLogic turns the raw time into display text before it is passed on.
                bundle.putString("time", TimeUtil.timeLogic(adapter.getDatas().get(position).getTime()));

                Intent intent = new Intent(MessgaeCenterActivity.this, MessageDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 是否显示灰色背景
     */
    private void showBlackView(boolean isShow) {
        // True makes the view VISIBLE; false makes it GONE, so it takes no layout space.
        if (isShow) {
            blackView.setVisibility(View.VISIBLE);
        } else {
            blackView.setVisibility(View.GONE);
        }
    }
}
