/*
 * Exercises the goods detail screen against the seeded server store: loading an item, the image
 * preview, the detail panels, the spec popup with price, stock and quantity, add to cart, buy now,
 * the cart shortcut, sharing and an unknown id. open builds the screen for a goods id and keeps it
 * in the activity field, which the view, text and click helpers then read. view falls back to the
 * latest popup's content, so popup controls are reached through the same ids. Tests change rows in
 * server.store before or between actions, and the screen must reflect them on its next request.
 */
package com.ixdavio.vip.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.order.CommitOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

public class GoodsTest extends ShopTestBase {
    /**
     * Set by open and read by every helper, so open must run before any of them.
     */
    private GoodsDetailActivity activity;

    private void open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_id", goodsId);
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Loading counts as done once a goods name is shown or a toast appears, so the
                // wait also ends for an id the server rejects.
                return text(R.id.goodDetail_goodNameTv).length() > 0 || ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    /** A view of the screen or else of its latest popup. */
    private View view(int id) {
        View v = activity.findViewById(id);
        // Falling back to the latest popup lets the spec, share and poster popups be read with the
        // same ids as the screen.
        return v != null ? v : shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private String text(int id) {
        View v = view(id);
        // A missing view reads as an empty string, so open's wait condition can run before the
        // name view exists.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Running the main-looper tasks already due applies posted UI work before the next
        // assertion.
        idle(0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void waitText(final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(id));
            }
        });
    }

    /** Opens the spec popup and taps a value of its first attribute. */
    private void chooseSpec(int openId, int label) {
        // The open button differs per test (the size row, buy or sale button). label is the child
        // index in the first attribute's label group, so 0 and 1 pick its first and second value.
        click(openId);
        ((ViewGroup) view(R.id.item_rules_labels)).getChildAt(label).performClick();
    }

    private static String page(View web) {
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        // The WebView is expected to have loaded a data URL; the part after the first comma is
        // Base64-decoded so the test can search the page text.
        return new String(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT));
    }

    @Test
    public void viewShowsGoodsImagesSaleTimeAndDetailPanel() {
        // Widening time slot 1 to the whole day keeps the limited-time sale active whatever the
        // clock reads, so the countdown label and sale type are shown.
        server.store.find("time_slots", "time_id", "1").fluentPut("start_time", "00:00").put("end_time", "24:00");
        open("101");
        assertEquals("玻尿酸补水面膜", text(R.id.goodDetail_goodNameTv));
        assertEquals("79.00", text(R.id.goodDetail_goodPriceTv));
        assertEquals("距结束 ", text(R.id.goodDetail_timeTv));
        assertEquals("限时购", text(R.id.goodDetail_activityTypeTv));

        // The banner's first child is its pager, and child 1 of the pager is the second image, so
        // the preview title must read 2/2.
        ViewGroup pager = (ViewGroup) ((ViewGroup) view(R.id.goodDetail_bannerId)).getChildAt(0);
        pager.getChildAt(1).performClick(); // the second image
        Intent preview = shadowOf(activity).getNextStartedActivity();
        TextView title = Robolectric.buildActivity(MyImagePreviewActivity.class, preview).setup().get().findViewById(R.id.titleBar_titleId);
        assertEquals("2/2", title.getText().toString());

        View fab = activity.findViewById(R.id.goodDetail_fab_up);
        click(R.id.goodDetail_pullUp);
        // A second of looper time lets the pull-up finish before the scroll-up button's visibility
        // is read.
        idle(1000);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertTrue(page(view(R.id.goodIntroduce_webview)).contains("每片25ml精华"));
        click(R.id.goodDetail_rulesRelaId);
        assertEquals(2, ((RecyclerView) view(R.id.goodsDetailFormat_recyclerview)).getAdapter().getItemCount());
        click(R.id.goodDetail_knowsRelaId);
        // Child 2 of the content frame holds the WebView checked after the knows tab is clicked.
        assertTrue(page(((ViewGroup) view(R.id.goodDetail_contentFrameId)).getChildAt(2)).contains("7天无理由退换"));
        click(R.id.goodDetail_fab_up);
        idle(1000);
        assertTrue(fab.getVisibility() != View.VISIBLE);
    }

    @Test
    public void chosenSpecShowsItsPriceAndStockAndLimitsTheNumber() throws Exception {
        loginSeededMember();
        // Spec 4002 of goods 301 gets stock 2. Starting from 1, the first add raises the number to
        // 2, and the second is refused with the stock toast.
        server.store.find("goods", "goods_id", "301").getJSONObject("stock").put("4002", 2);
        open("301");
        chooseSpec(R.id.goodDetail_sizeChooseLinear, 1);
        waitText(R.id.goodsRule_priceTv, "219.00");
        assertEquals("库存 2", text(R.id.goodsRule_stockTv));
        click(R.id.goodsRule_addRelative);
        click(R.id.goodsRule_addRelative);
        assertEquals("2", text(R.id.goodsRule_numTv));
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());

        // Stock drops to 0 and the spec is chosen again so the popup refetches; adding to cart
        // with nothing in stock must show the same toast.
        server.store.find("goods", "goods_id", "301").getJSONObject("stock").put("4002", 0);
        chooseSpec(R.id.goodDetail_sizeChooseLinear, 1);
        waitText(R.id.goodsRule_stockTv, "库存 0");
        // The reset means the assertion below sees only a toast raised by the add-to-cart click.
        ShadowToast.reset();
        click(R.id.popupGoodRule_addCart);
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartPutsTheLineInTheMembersCart() throws Exception {
        open("301");
        // With no member logged in, the buy button starts login instead of opening the spec popup.
        click(R.id.goodDetail_buyTv);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        loginSeededMember();
        open("301");
        chooseSpec(R.id.goodDetail_buyTv, 0);
        // Spec index 0 of goods 301 is 4001 with stock 40; one add makes the number 2, which the
        // stored cart row for user 1 must hold.
        waitText(R.id.goodsRule_stockTv, "库存 40");
        click(R.id.goodsRule_addRelative);
        click(R.id.popupGoodRule_addCart);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "加入购物车成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        JSONObject line = server.store.find("cart", "goods_id", "301");
        assertEquals("1", line.getString("user_id"));
        assertEquals("4001", line.getString("goods_attr_id"));
        assertEquals(2, line.getIntValue("goods_number"));
    }

    @Test
    public void buyNowOpensOrderConfirmationWithTheLine() throws Exception {
        loginSeededMember();
        open("301");
        chooseSpec(R.id.goodDetail_saleTv, 1);
        waitText(R.id.goodsRule_priceTv, "219.00");
        click(R.id.popupGoodRule_buy);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
        // flag 2 with the goods id, spec and number extras is what order confirmation receives for
        // one buy-now line; number stays 1 because no add was clicked.
        assertEquals(2, order.getIntExtra("flag", 0));
        assertEquals("301", order.getStringExtra("goodId"));
        assertEquals("4002", order.getStringExtra("spec"));
        assertEquals("1", order.getStringExtra("number"));
    }

    @Test
    public void cartIconReturnsToTheCartTab() throws Exception {
        loginSeededMember();
        open("302");
        click(R.id.goodDetail_shopcartId);
        // Position 3 is the cart tab in MainActivity's order, and the detail screen must finish so
        // that tab shows.
        assertEquals(3, MainActivity.position);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharePopupOffersWeChatAndSavesTheQrPoster() throws Exception {
        loginSeededMember();
        open("301");
        // The share popup is opened by reflection because its method is private.
        Method share = GoodsDetailActivity.class.getDeclaredMethod("showSharePopwindow");
        share.setAccessible(true);
        share.invoke(activity);
        click(R.id.shareShop_popupFriend);
        // With no WeChat app on the emulated device, the friend option shows the not-installed
        // string.
        assertEquals(activity.getString(R.string.weixinUnInstall), ShadowToast.getTextOfLatestToast());

        share.invoke(activity);
        click(R.id.shareShop_popupErweima);
        waitText(R.id.popupGoodErweima_priceTv, "199.00");
        assertEquals("不粘炒锅", text(R.id.popupGoodErweima_titleTv));
        // Storage permissions are granted first, so saving the poster writes a file instead of
        // requesting them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.popupGoodErweima_saveImgRelative);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Exactly one image must be written to a folder named after the package under the public
        // pictures directory.
        assertEquals(1, new File(dir, activity.getPackageName()).list().length);
    }

    @Test
    public void unknownGoodsShowsTheServersError() {
        open("999");
        // The toast must carry the server's message for an id absent from the store.
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }
}
