/*
 * Drives the app's entry screens under Robolectric: the guide pager, the launcher and link entry
 * points, the main screen's tab bar, and link routing to the goods and brand screens. The private
 * launch helper resolves an intent through the package manager and builds the activity it resolves
 * to. It then advances the main looper by one second so delayed navigation runs. Tests read the
 * started intents from the activity's shadow. The app's first-login flag is state shared across
 * these steps: the guide click must clear it, and tests set it to false to skip the guide.
 */
package com.ixdavio.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.login.GuideActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;
import com.ixdavio.vip.fragment.find.FindFragment;
import com.ixdavio.vip.fragment.mine.MineFragment;
import com.ixdavio.vip.fragment.shop.ShopFragment;
import com.ixdavio.vip.fragment.shoppingcart.ShoppingCartFragment;
import com.ixdavio.vip.fragment.xuanpin.XuanpinFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends ShopTestBase {

    @Test
    public void guideLastPageOpensMainScreen() {
        // A fresh app must still be marked as first login, and clicking next on the last guide
        // page must clear that flag.
        assertTrue(TBBVipApp.getApp().isFirstLogin());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.glide_viewPagerId);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages asserted above, and the next button is clicked
        // only there, where it must start the main screen.
        pager.setCurrentItem(3);
        click(guide.findViewById(R.id.bt_next));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!TBBVipApp.getApp().isFirstLogin());
    }

    /** Launches the app, or opens a link, as Android would (the activity the intent resolves to), and lets the splash delay pass. */
    private Activity launch(String link) throws Exception {
        // A null link builds a launcher MAIN intent; otherwise a browsable VIEW intent carries the
        // URI, so resolveActivity picks whichever activity is registered for that scheme and host.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The resolved class name is loaded by reflection and built with the same intent, so the
        // activity sees the link data through getIntent.
        Activity welcome = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // One second of main-looper time lets delayed work posted by the entry screen run before
        // the caller inspects started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return welcome;
    }

    @Test
    public void firstLaunchShowsGuideAndLaterLaunchesTheMainScreen() throws Exception {
        Activity first = launch(null);
        // Before the flag is cleared the launcher entry starts the guide; after
        // setFirstLogin(false) the same launch starts the main screen.
        assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        TBBVipApp.getApp().setFirstLogin(false);
        Activity next = launch(null);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_xuanpinRb, R.id.main_findRb, R.id.main_shopRb, R.id.main_shoppingCartRb, R.id.main_mineRb};
        Class<?>[] fragments = {XuanpinFragment.class, FindFragment.class, ShopFragment.class, ShoppingCartFragment.class, MineFragment.class};
        // Walking back from the last tab, each click is checked against the fragment at the same
        // index and against MainActivity.position, which must equal that index.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            Fragment shown = null;
            // Several fragments can sit in the frame at once, so the loop keeps the one that is
            // not hidden, and a later visible match would replace an earlier one.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_frameLayoutId && !fragment.isHidden()) {
                    shown = fragment;
                }
            }
            assertEquals(fragments[i], shown.getClass());
            assertEquals(i, MainActivity.position);
        }
    }

    @Test
    public void goodsAndBrandLinksOpenTheirScreens() throws Exception {
        TBBVipApp.getApp().setFirstLogin(false);
        // the link's screen opens on top of the main screen (the latest started comes first)
        Activity goods = launch("ixdaviovip://goodsisgoldenfish?type=1&id=101");
        // getNextStartedActivity pops intents newest first, so the detail screen comes out before
        // the main screen that the link entry also starts.
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        // The detail screen is built from the routed intent and must load the name of goods 101.
        waitUntil(() -> "玻尿酸补水面膜".equals(((TextView) shown.findViewById(R.id.goodDetail_goodNameTv)).getText().toString()));

        assertEquals(MainActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        Activity brand = launch("ixdaviovip://goodsisgoldenfish?type=2&id=2");
        Intent brandIntent = shadowOf(brand).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brandIntent.getComponent().getClassName());
        // type=2 routes to the brand screen, and the link's id is passed as the brand_id string
        // extra.
        assertEquals("2", brandIntent.getStringExtra("brand_id"));
        assertEquals(MainActivity.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());

        // An unknown type still opens the main screen and starts nothing else, so the second poll
        // returns null.
        Activity other = launch("ixdaviovip://goodsisgoldenfish?type=3&id=2");
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
