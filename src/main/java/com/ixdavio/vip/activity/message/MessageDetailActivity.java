/*
 * Shows one notification in detail. The title, body, optional time and optional link arrive as
 * intent extras, are stored in fields in onCreate, and are copied into the bound text views by
 * initView. The loading dialog that initView opens is closed by initData: at once when a title
 * arrived, and half a second later when it did not.
 */
package com.ixdavio.vip.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.utils.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.messageDetail_titleTv)
    TextView titleTv;
    @BindView(R.id.messageDetail_contentTv)
    TextView contentTv;
    @BindView(R.id.messageDetail_timeTv)
    TextView timeTv;
    @BindView(R.id.messageDetail_linkTv)
    TextView linkTv;

    /**
     * Each field is filled from the launch extras in onCreate. It stays null when the intent has
     * no extras or lacks that key.
     */
    private String title;
    private String message;
    private String extra;
    private String time;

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
        setContentView(R.layout.activity_message_detail);
        setTitle("通知消息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            message = bundle.getString("cn.jpush.android.ALERT");
            extra = bundle.getString("cn.jpush.android.EXTRA");
            // The time key is the one the message list supplies. A launch without it leaves the
            // time view at its layout visibility.
            time = bundle.getString("time");
            // Logs every extra key with its value, so the sender's payload can be inspected.
            for (String key : bundle.keySet()) {
                Log.i("===通知消息===", "key:" + key + "  value:" + bundle.get(key));
            }
        }
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(title)) {
            dismissProgressDia();
        } else {
            // Without a title, a handler message closes the dialog 500 ms later instead of at
            // once.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    dismissProgressDia();
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void initView() {
        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!StringUtils.isEmpty(message)) {
            contentTv.setText(message);
        }
        if (!StringUtils.isEmpty(time)) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(time);
        }
        // 解析连接地址
        if (!StringUtils.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String myKey = it.next();
                    if ("url".equals(myKey)) {
                        String value = json.getString(myKey);
                        linkTv.setText(value + "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
