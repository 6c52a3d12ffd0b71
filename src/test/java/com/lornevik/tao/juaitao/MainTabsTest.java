/*
 * Checks the hand-over from SplashActivity to MainActivity, how the tab bar swaps fragments, the
 * title bar and tab colours, and that two main screens keep separate pages. The first test lets
 * the splash load channels and run its delayed work before taking the next started activity. Each
 * tab click is followed by idling the main looper, so the fragment change has been applied before
 * visibility is read.
 */
package com.lornevik.tao.juaitao;

import android.view.View;

import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.SplashActivity;
import com.lornevik.tao.juaitao.ui.fragment.CategoryFragment;
import com.lornevik.tao.juaitao.ui.fragment.MainFragment;
import com.lornevik.tao.juaitao.ui.fragment.UserCenterFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class MainTabsTest extends AppTestBase {

    @Test
    public void launcherHandsOverAndTabsSwitchFragments() {
        SplashActivity splash = launch(SplashActivity.class, null);
        waitFor(() -> !App.getInstance().channels.isEmpty());
        // Two seconds of main-looper time run the splash's delayed posts, after which it must be
        // finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        MainActivity main = launchNext(MainActivity.class);
        // The channel pages hold ids of their own (category), so the tabs are looked up in the bar.
        View tabbar = main.findViewById(R.id.tabbar);
        assertTrue(tab(main, MainFragment.class).isVisible());

        tabbar.findViewById(R.id.category).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(tab(main, CategoryFragment.class).isVisible());
        assertFalse(tab(main, MainFragment.class).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_title).getVisibility());
        int mainColor = main.getResources().getColor(R.color.main_color);
        // The selected tab's text turns to the main colour.
        assertEquals(mainColor, ((android.widget.TextView) tabbar.findViewById(R.id.category)).getCurrentTextColor());

        tabbar.findViewById(R.id.user_center).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(tab(main, UserCenterFragment.class).isVisible());
        assertFalse(tab(main, CategoryFragment.class).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.layout_title).getVisibility());
        // Leaving the category tab puts its text back to the default colour.
        assertEquals(main.getResources().getColor(R.color.default_text_color),
                ((android.widget.TextView) tabbar.findViewById(R.id.category)).getCurrentTextColor());
    }

    @Test
    public void aSecondMainScreenShowsPagesOfItsOwn() {
        waitFor(() -> !App.getInstance().channels.isEmpty());
        MainActivity first = launch(MainActivity.class, null);
        first.findViewById(R.id.tabbar).findViewById(R.id.category).performClick();
        MainActivity second = launch(MainActivity.class, null);
        second.findViewById(R.id.tabbar).findViewById(R.id.category).performClick();
        // One idle applies both screens' pending tab changes.
        shadowOf(getMainLooper()).idle();
        // Each main screen holds pages of its own.
        assertTrue(second.findViewById(R.id.etSearch).isShown());
        // Both screens are checked, so a page that only one of them could show fails the test.
        assertTrue(first.findViewById(R.id.etSearch).isShown());
    }
}
