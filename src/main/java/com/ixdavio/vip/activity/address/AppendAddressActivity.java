/*
 * Form screen that adds a shipping address or edits an existing one, chosen by the flag extra: 2
 * means edit, anything else or missing means add. In edit mode initData loads the user's address
 * list once and fills the form from the entry whose address_id matches. The region is picked
 * through a chain of three dialogs over area data read from a raw resource and cached on the
 * application object, and only the last pick commits province, city and district. Saving validates
 * the inputs in order, posts them to the same endpoint and closes the screen when the server
 * reports success.
 */
package com.ixdavio.vip.activity.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.Scanner;

/**
 * 新增/编辑收货地址
 * flag=1新增地址，flag=2编辑地址（携带address_id）
 */
public class AppendAddressActivity extends BaseActivity {
    /**
     * Log tag for the server responses printed below.
     */
    private final String INFO = "===编辑地址===";
    /**
     * Single endpoint for both requests; the act parameter selects listing or saving.
     */
    private final String URL = "https://m.shop.example/apps/index.php?url=user/info_vip";
    /**
     * Dialog titles indexed by level: province, city, district.
     */
    private final String[] AREA_TITLES = {"选择省份", "选择城市", "选择区县"};

    //身份证照片（本页隐藏）
    @BindView(R.id.identify_photoImg011Id)
    ImageView photoImg011;
    @BindView(R.id.identify_photoImg022Id)
    ImageView photoImg022;
    @BindView(R.id.identify_photoCancel01)
    View photoCancel01;
    @BindView(R.id.identify_photoCancel02)
    View photoCancel02;
    @BindView(R.id.identify_photoRelative01Id)
    RelativeLayout photoRelative01;
    @BindView(R.id.identify_photoRelative02Id)
    RelativeLayout photoRelative02;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.addressAdd_homeID)
    View homeView;
    @BindView(R.id.addressAdd_areaEt)
    TextView areaEt;
    @BindView(R.id.addressAdd_nameEt)
    EditText nameEt;
    @BindView(R.id.addressAdd_phoneEt)
    EditText phoneEt;
    @BindView(R.id.addressAdd_cardEt)
    EditText cardEt;
    @BindView(R.id.addressAdd_addressEt)
    EditText addressEt;
    @BindView(R.id.addressAdd_defaultCb)
    CheckBox checkBox;
    @BindView(R.id.addressAdd_morenLinear)
    LinearLayout moRenLinear;

    private int flag;
    private String address_id;
    private String province, city, district;
    /**
     * Holds the province and city while the dialog chain is still open, so leaving it midway keeps
     * the previously committed province, city and district.
     */
    private String[] areaPicked = new String[2];//选择中的省、市
    /**
     * Set only when a matching address was found, so a later initData with no match repeats the
     * request.
     */
    private boolean isLoaded;//编辑时只加载一次，回到本页不覆盖已输入的内容

    @OnClick({R.id.identify_photoCancel01, R.id.identify_photoCancel02, R.id.identify_photoRelative01Id,
            R.id.identify_photoRelative02Id, R.id.titleBar_leftId, R.id.addressAdd_areaLinear, R.id.titleBar_rightTvRelativeId})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.addressAdd_areaLinear://选择地区
                // Reads the whole raw area file only once; the \\A delimiter makes the Scanner
                // return the entire stream as one token, which is cached on the application for
                // later visits.
                if (StringUtils.isEmpty(TBBVipApp.getApp().getAddressJson())) {
                    Scanner scanner = new Scanner(getResources().openRawResource(R.raw.area), "UTF-8");
                    TBBVipApp.getApp().setAddressJson(scanner.useDelimiter("\\A").next());
                    scanner.close();
                }
                showAreaDialog(JSON.parseArray(TBBVipApp.getApp().getAddressJson()), 0);
                break;
            case R.id.titleBar_rightTvRelativeId://保存
                saveAddress();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_append_address);
        // A missing flag defaults to 1, the add mode.
        flag = getIntent().getIntExtra("flag", 1);
        address_id = getIntent().getStringExtra("address_id");
        setTitle(flag == 2 ? "编辑地址" : "新增地址");
        setTitleRightText("保存");
        showTitleRightTv(true);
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
        // Add mode needs no prefill, and once filled the form is not overwritten by a reload.
        if (flag != 2 || isLoaded) {
            return;
        }
        StringRequest request = new StringRequest(URL, RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "address_list");
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "==" + response.get());
                JSONObject json = JSON.parseObject(response.get());
                // A status.succeed other than 1 shows the server's error_desc and leaves the form
                // empty.
                if (json.getJSONObject("status").getIntValue("succeed") != 1) {
                    ToastCommonUtils.showCommonToast(AppendAddressActivity.this, json.getJSONObject("status").getString("error_desc"));
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                for (Object item : data.getJSONArray("addressList")) {
                    JSONObject bean = (JSONObject) item;
                    if (address_id.equals(bean.getString("address_id"))) {
                        isLoaded = true;
                        nameEt.setText(bean.getString("consignee"));
                        phoneEt.setText(bean.getString("mobile"));
                        cardEt.setText(bean.getString("id_card"));
                        addressEt.setText(bean.getString("address"));
                        province = bean.getString("province");
                        city = bean.getString("city");
                        district = bean.getString("district");
                        areaEt.setText(province + " " + city + " " + district);
                        // The checkbox reflects whether this address is the list's
                        // default_address_id.
                        checkBox.setChecked(address_id.equals(data.getString("default_address_id")));
                    }
                }
            }
        });
    }

    /**
     * 逐级选择省、市、区县
     *
     * @param list  level 0、1为带name的对象数组，level 2为区县名数组
     * @param level 0省 1市 2区县
     */
    private void showAreaDialog(final JSONArray list, final int level) {
        final String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            // Levels 0 and 1 hold objects with a name field, level 2 holds plain strings.
            names[i] = level < 2 ? list.getJSONObject(i).getString("name") : list.getString(i);
        }
        new AlertDialog.Builder(this).setTitle(AREA_TITLES[level]).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (level) {
                    case 0:
                        areaPicked[0] = names[which];
                        // Picking index 3 here stores names[3] and opens level 1 with the city
                        // array of entry 3; level 1 then opens the chosen city's area array.
                        showAreaDialog(list.getJSONObject(which).getJSONArray("city"), 1);
                        break;
                    case 1:
                        areaPicked[1] = names[which];
                        showAreaDialog(list.getJSONObject(which).getJSONArray("area"), 2);
                        break;
                    case 2:
                        // Only the district pick copies the staged province and city, so all three
                        // come from one completed chain.
                        province = areaPicked[0];
                        city = areaPicked[1];
                        district = names[which];
                        areaEt.setText(province + " " + city + " " + district);
                        break;
                }
            }
        }).show();
    }

    private void saveAddress() {
        String consignee = nameEt.getText().toString().trim();
        String mobile = phoneEt.getText().toString().trim();
        String id_card = cardEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        // Checks run in order and the first failure stops the save; the id card is sent as typed
        // without any check.
        if (StringUtils.isEmpty(consignee)) {
            ToastCommonUtils.showCommonToast(this, "请输入收货人姓名");
            return;
        }
        // StringUtils.isExactlyTel decides phone validity; when it returns false nothing is sent.
        if (!StringUtils.isExactlyTel(mobile, this)) {
            return;
        }
        // A non-empty district implies province and city were set with it, either by the dialog
        // chain or by the loaded address.
        if (StringUtils.isEmpty(district)) {
            ToastCommonUtils.showCommonToast(this, "请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastCommonUtils.showCommonToast(this, "请输入详细地址");
            return;
        }
        StringRequest request = new StringRequest(URL, RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "save_address");
        //编辑时带上地址id，新增时不带
        if (flag == 2) {
            request.add("address_id", address_id);
        }
        request.add("consignee", consignee);
        request.add("mobile", mobile);
        request.add("id_card", id_card);
        request.add("province", province);
        request.add("city", city);
        request.add("district", district);
        request.add("address", address);
        // The server receives the default flag as 1 or 0.
        request.add("is_default", checkBox.isChecked() ? 1 : 0);
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onStart(int what) {
                // The progress dialog cannot be dismissed by touching outside it; onSucceed
                // dismisses it before parsing.
                showUnTouchOutsideProgress(getResources().getString(R.string.saving_msg));
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "=保存=" + response.get());
                dismissProgressDia();
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                // Success closes the screen; any other status keeps the form for correction and
                // shows error_desc.
                if (entity.getStatus().getSucceed() == 1) {
                    ToastCommonUtils.showCommonToast(AppendAddressActivity.this, "保存成功");
                    finish();
                } else {
                    ToastCommonUtils.showCommonToast(AppendAddressActivity.this, entity.getStatus().getError_desc());
                }
            }
        });
    }
}
