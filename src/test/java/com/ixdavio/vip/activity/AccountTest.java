/*
 * Tests the settings, account safety, payment password and address screens against the local shop
 * server. Each test logs in the seeded member, builds activities by hand, taps views, and waits
 * for toasts, dialogs, visibility changes or changes in the server's store. Robolectric records
 * started activities instead of launching them, so next and started read the recorded Intent and
 * the tests build the following screen from it. member() reads user 1's record from the store, and
 * logout waits until no user holds the sid that was current before quitting. The static helpers
 * wrap lookups by id and turn checks into Callables that waitUntil runs each looper turn.
 */
package com.ixdavio.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.address.AddressManagerActivity;
import com.ixdavio.vip.activity.address.AppendAddressActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.mine.setting.AboutUsActivity;
import com.ixdavio.vip.activity.mine.setting.PasswordActivity;
import com.ixdavio.vip.activity.mine.setting.SafeActivity;
import com.ixdavio.vip.activity.mine.setting.SettingsActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

public class AccountTest extends ShopTestBase {

    @Test
    public void settingsClearCacheAboutVersionAndLogout() throws Exception {
        loginSeededMember();
        // 300 * 1024 = 307200 bytes, which is about 0.293 of 1048576 and matches the 0.29MB label;
        // the label reads 0MB once the cache is cleared.
        FileOutputStream out = new FileOutputStream(new File(TBBVipApp.getApp().getCacheDir(), "img.cache"));
        out.write(new byte[300 * 1024]);
        out.close();
        SettingsActivity a = open(SettingsActivity.class, new Intent());
        assertEquals("v1.0.4", text(a, R.id.setting_versionTv));
        assertEquals("0.29MB", text(a, R.id.setting_cleanTv));
        click(a, R.id.setting_clearCacheId);
        assertEquals("0MB", text(a, R.id.setting_cleanTv));
        // Clearing empties the cache directory itself, not just the label.
        assertEquals(0, TBBVipApp.getApp().getCacheDir().list().length);
        click(a, R.id.setting_aboutId);
        assertTrue(started(a, AboutUsActivity.class));
        click(a, R.id.setting_versionId);
        // No upgrade info is available after the version tap.
        assertNull(Beta.getUpgradeInfo());
        // Taps quit, confirms the dialog and waits until the server has dropped the session.
        logout(a, R.id.setting_quitTvId);
        waitUntil(a::isFinishing);
        assertFalse(TBBVipApp.getApp().isLogined());
    }

    @Test
    public void settingsOpensSafeWhichSetsThePasswordBySmsAndLogsOut() throws Exception {
        loginSeededMember();
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        click(settings, R.id.setting_safeId);
        // SafeActivity is built from the Intent that the settings tap recorded, and next fails the
        // test if any other screen was started.
        SafeActivity a = open(SafeActivity.class, next(settings, SafeActivity.class));
        // The safe screen shows the member's phone once its reply arrives; the password row shows
        // the label it has before any password exists.
        waitUntil(shows(a, R.id.safe_phoneTv, "13800000000"));
        assertEquals("设置支付密码", text(a, R.id.safe_pwdTv));
        click(a, R.id.safe_passwordLinearId);
        PasswordActivity p = open(PasswordActivity.class, next(a, PasswordActivity.class));
        // requestCode taps the send-code view, waits for the sent toast and reads the code the
        // server issued for the seeded phone.
        type(p, R.id.password_identifyEt, requestCode(p));
        click(p, R.id.password_confirmTv);
        // A correct code reveals the second step, which holds the two password fields.
        waitUntil(() -> p.findViewById(R.id.password_secondLinear).getVisibility() == View.VISIBLE);
        type(p, R.id.password_pwd01Et, "123456");
        type(p, R.id.password_pwd02Et, "123456");
        click(p, R.id.password_confirmTv);
        waitUntil(p::isFinishing);
        // Matching entries are stored on user 1's record exactly as typed.
        assertEquals("123456", member().getString("password"));
        logout(a, R.id.safe_quitTvId);
        waitUntil(() -> started(a, LoginActivity.class));
    }

    @Test
    public void passwordByCodeWithWrongCodeAndMismatch() throws Exception {
        loginSeededMember();
        PasswordActivity a = open(PasswordActivity.class, new Intent().putExtra("flag", 2));
        String code = requestCode(a);
        // This is any code other than the issued one: 222222 if the issued code happens to be
        // 111111, otherwise 111111.
        type(a, R.id.password_identifyEt, code.equals("111111") ? "222222" : "111111");
        click(a, R.id.password_confirmTv);
        waitUntil(toast("验证码错误"));
        type(a, R.id.password_identifyEt, code);
        click(a, R.id.password_confirmTv);
        waitUntil(() -> a.findViewById(R.id.password_secondLinear).getVisibility() == View.VISIBLE);
        type(a, R.id.password_pwd01Et, "123456");
        type(a, R.id.password_pwd02Et, "123457");
        click(a, R.id.password_confirmTv);
        // The mismatch is caught before any request, so the toast is read at once and no password
        // reaches the store.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(member().getString("password"));

        // Without a flag extra, a correct code ends in a toast instead of the second step.
        PasswordActivity wx = open(PasswordActivity.class, new Intent());
        type(wx, R.id.password_identifyEt, requestCode(wx));
        click(wx, R.id.password_confirmTv);
        waitUntil(toast("您手机尚未安装微信，请安装后再登录"));
    }

    @Test
    public void addressListDefaultDeleteAddAndEdit() throws Exception {
        loginSeededMember();
        ActivityController<AddressManagerActivity> c = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity a = c.get();
        // There are two seeded addresses, and the first is the default.
        waitUntil(rows(a, 2));
        assertTrue(((CheckBox) row(a, 0, R.id.itemAddressManager_checkboxId)).isChecked());
        row(a, 1, R.id.itemAddressManager_checkboxId).performClick();
        waitUntil(toast("设置成功"));
        // Ticking row 1's box makes address 2 the default on the server.
        assertEquals(1, server.store.find("addresses", "address_id", "2").getIntValue("is_default"));
        row(a, 0, R.id.itemAddressManager_deleteLinearId).performClick();
        // Idling lets the confirm dialog be built before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        waitUntil(rows(a, 1));
        assertNull(server.store.find("addresses", "address_id", "1"));

        click(a, R.id.addressManage_addId);
        assertTrue(started(a, AppendAddressActivity.class));
        AppendAddressActivity add = open(AppendAddressActivity.class, new Intent());
        type(add, R.id.addressAdd_phoneEt, "13900000000");
        click(add, R.id.titleBar_rightTvRelativeId);
        // A missing name is refused in the app: the toast appears, nothing is sent, and the store
        // keeps its one row.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.list("addresses").size());
        type(add, R.id.addressAdd_nameEt, "李雷");
        type(add, R.id.addressAdd_addressEt, "科技园1号");
        click(add, R.id.addressAdd_areaLinear);
        // The region picker opens three dialogs in turn. Each item click picks by index, and the
        // looper run opens the next dialog; indices 2, 1, 1 give the province, city and district
        // checked below.
        for (int pick : new int[]{2, 1, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
            ShadowLooper.idleMainLooper();
        }
        add.findViewById(R.id.addressAdd_defaultCb).performClick();
        click(add, R.id.titleBar_rightTvRelativeId);
        waitUntil(add::isFinishing);
        JSONObject saved = server.store.find("addresses", "consignee", "李雷");
        assertEquals("广东省深圳市南山区", saved.getString("province") + saved.getString("city") + saved.getString("district"));
        assertEquals(1, saved.getIntValue("is_default"));
        // Pausing and resuming makes the list load again, now with the new address at position 1.
        c.pause().resume();
        waitUntil(rows(a, 2));
        assertEquals("李雷", ((TextView) row(a, 1, R.id.itemAddressManager_nameId)).getText().toString());

        // flag 2 together with address_id opens the same screen for editing. The test waits until
        // the name is filled in from the server before changing a field.
        AppendAddressActivity edit = open(AppendAddressActivity.class,
                new Intent().putExtra("flag", 2).putExtra("address_id", saved.getString("address_id")));
        waitUntil(shows(edit, R.id.addressAdd_nameEt, "李雷"));
        type(edit, R.id.addressAdd_addressEt, "科技园2号");
        click(edit, R.id.titleBar_rightTvRelativeId);
        waitUntil(edit::isFinishing);
        assertEquals("科技园2号", saved.getString("address"));
    }

    @Test
    public void pickForOrderConfirmationAndChangeOrderAddress() throws Exception {
        loginSeededMember();
        AddressManagerActivity pick = open(AddressManagerActivity.class, new Intent().putExtra("flag", 2));
        waitUntil(rows(pick, 2));
        rowView(pick, 1).performClick();
        // With flag 2, tapping a row finishes by returning RESULT_OK with that row's address_id.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("2", shadowOf(pick).getResultIntent().getStringExtra("address_id"));

        // The member record gets detail_order_id 1. With flag 3, tapping address 2 must then
        // finish with success, and order 1 holds that address's district.
        member().put("detail_order_id", "1");
        AddressManagerActivity change = open(AddressManagerActivity.class, new Intent().putExtra("flag", 3));
        waitUntil(rows(change, 2));
        rowView(change, 1).performClick();
        waitUntil(change::isFinishing);
        assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("success", false));
        assertEquals("浦东新区", server.store.find("orders", "order_id", "1").getJSONObject("address").getString("district"));
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup runs create, start, resume and makes the activity visible, so its views and first
        // requests are in place on return.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private JSONObject member() {
        return server.store.find("users", "user_id", "1");
    }

    private String requestCode(PasswordActivity a) {
        click(a, R.id.password_getIdentifyTv);
        waitUntil(toast("验证码已发送"));
        return server.smsCode("13800000000");
    }

    private void logout(Activity a, int quitId) {
        // The sid is read before quitting so that the wait can tell when the server has removed
        // that session.
        String sid = member().getString("sid");
        click(a, quitId);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        waitUntil(() -> server.store.find("users", "sid", sid) == null);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View rowView(AddressManagerActivity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.addressManager_recyclerviewId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends View> T row(AddressManagerActivity a, int position, int id) {
        // The unchecked cast takes T from the caller's target type; a wrong type fails with
        // ClassCastException at the call site.
        return (T) rowView(a, position).findViewById(id);
    }

    private static Callable<Boolean> rows(AddressManagerActivity a, int n) {
        // Returns a check rather than a value, so waitUntil reads the adapter count again on each
        // turn.
        return () -> ((RecyclerView) a.findViewById(R.id.addressManager_recyclerviewId)).getAdapter().getItemCount() == n;
    }

    private static Callable<Boolean> shows(Activity a, int id, String s) {
        return () -> s.equals(text(a, id));
    }

    private static Callable<Boolean> toast(String s) {
        return () -> s.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The screen a started, which must be c. */
    private static Intent next(Activity a, Class<?> c) {
        // getNextStartedActivity consumes the recorded Intent, so a second call returns the one
        // after it, or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean started(Activity a, Class<?> c) {
        // Works like next but returns false instead of failing, including when nothing was
        // started; it also consumes the Intent.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(c.getName());
    }

    @Test
    public void deletingTwoAddressesBeforeEitherAnswersRemovesBoth() throws Exception {
        loginSeededMember();
        AddressManagerActivity a = open(AddressManagerActivity.class, new Intent());
        waitUntil(rows(a, 2));
        // Both deletes are confirmed one after the other with no looper run between them. The
        // second request is therefore sent before the first reply is handled, and the rows stay at
        // positions 0 and 1 meanwhile.
        for (int position : new int[]{0, 1}) {
            row(a, position, R.id.itemAddressManager_deleteLinearId).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        }
        waitUntil(rows(a, 0));
        // With no addresses left, the screen shows its empty view.
        assertTrue(a.findViewById(R.id.addressManager_blackId).isShown());
        assertTrue(server.store.list("addresses").isEmpty());
    }
}
