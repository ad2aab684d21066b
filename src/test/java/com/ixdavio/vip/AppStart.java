/*
 * Runs the app under Robolectric against a local ShopServer and prints the visible texts of each
 * screen it reaches. It covers a first launch with its next button, a second launch, each of the
 * five main tabs, and last a deep link resolved through the package manager; the server is stopped
 * even when a step throws.
 */
package com.ixdavio.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopserver.ShopServer;

/**
 * The start command (README): plays the host's part. It starts the local shop server, launches the launcher
 * activity as Android would, lets the splash delay pass, follows each screen the app starts and prints it; last it
 * opens a link (system property "link") through the activity that Android resolves it to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the shop.port system property, 0 when unset.
        ShopServer server = ShopServer.start(Integer.getInteger("shop.port", 0));
        // Set before any activity is built, so every screen's requests see this address.
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
        try {
            System.out.println("== first launch");
            Activity screen = follow(launch());
            // The first launch leads to a screen with bt_next; pressing it starts the screen that
            // follow() opens.
            screen.findViewById(R.id.bt_next).performClick();
            screen = follow(screen);
            System.out.println("== next launch");
            screen = follow(launch());
            int[] tabs = {R.id.main_xuanpinRb, R.id.main_findRb, R.id.main_shopRb, R.id.main_shoppingCartRb, R.id.main_mineRb};
            for (int tab : tabs) {
                System.out.println("== tab " + ((android.widget.TextView) screen.findViewById(tab)).getText());
                screen.findViewById(tab).performClick();
                waitAndPrint(screen);
            }
            String link = System.getProperty("link", "ixdaviovip://goodsisgoldenfish?type=1&id=101");
            System.out.println("== link " + link);
            // BROWSABLE is added so resolution matches activities that accept links from a
            // browser.
            follow(launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)));
        } finally {
            server.stop();
        }
    }

    private Activity launch() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the activity that the intent resolves to, as Android would. */
    private Activity launch(Intent intent) {
        // If nothing resolves the intent, target is null and the next line throws.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Pins the component so classOf can load the class.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // setup() drives the activity through create, start and resume, and makes it visible.
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        print(screen);
        return screen;
    }

    /** Lets time pass on the screen, then shows the screen it started. */
    private Activity follow(Activity from) throws InterruptedException {
        // Runs main-looper tasks that fall due within the next second, such as a delayed start of
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Takes the started intent; if none was started, classOf fails on its null component.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        waitAndPrint(screen);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the screen's requests answer, then prints it. */
    private static void waitAndPrint(Activity screen) throws InterruptedException {
        // Twenty rounds of idling plus 50 ms sleeps give about one real second for server replies
        // on other threads to reach the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        print(screen);
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        // Prints one line per screen, e.g. "[the.Activity] | text one | text two".
        System.out.println("[" + screen.getClass().getName() + "]" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A GONE or INVISIBLE view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
