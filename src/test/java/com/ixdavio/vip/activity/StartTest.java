package com.ixdavio.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.login.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ShopTestBase {

    @Test
    public void guideLastPageOpensMainScreen() {
        assertTrue(TBBVipApp.getApp().isFirstLogin());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.glide_viewPagerId);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        click(guide.findViewById(R.id.bt_next));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!TBBVipApp.getApp().isFirstLogin());
    }
}
