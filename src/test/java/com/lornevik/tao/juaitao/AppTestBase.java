package com.lornevik.tao.juaitao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.fragment.UserCenterFragment;
import com.lornevik.tao.juaitao.utils.Cache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the shop-server stand-in, which the setting
 * juaitao.base_url points the app at before App starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ShopServer.start();
        }
        serverUp();
    }

    /**
     * Runs what is queued first: ButterKnife re-enables clicks through a posted runnable. Each
     * activity finishes as back finishes it.
     */
    @After
    public void destroyActivities() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : mControllers) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        serverUp();
    }

    /** Points the app at the shop-server stand-in (again, after serverDown). */
    protected static void serverUp() {
        System.setProperty("juaitao.base_url", server.url());
    }

    /** Points the app at a free port where nothing listens, so its requests fail. */
    protected static void serverDown() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("juaitao.base_url", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    /**
     * Waits for 网络异常，点击重试 to come to rest inside the window (frames are drawn, so that
     * pages scroll in), brings the server back and taps the tip as a finger does, through the
     * window, so that the tap reaches whichever view listens there.
     */
    protected static void retryWithTheServerBack(View screen) {
        View retry = screen.findViewById(R.id.retry);
        View window = retry.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        waitFor(() -> {
            window.draw(canvas);
            retry.getLocationInWindow(at);
            return retry.isShown() && retry.getWidth() > 0 && at[0] >= 0 && at[0] + retry.getWidth() <= window.getWidth();
        });
        serverUp();
        float x = at[0] + retry.getWidth() / 2f;
        float y = at[1] + retry.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Starts an activity as the system does and brings it to resumed. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** The intent of the activity the app started last, which must be of the given class. */
    protected static Intent nextStarted(Class<?> cls) {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Launches the activity the app started last, which must be of the given class. */
    protected <T extends Activity> T launchNext(Class<T> cls) {
        return launch(cls, nextStarted(cls));
    }

    /** A new main screen switched to 我的; the user tab's view. */
    protected View openUserTab() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.tabbar).findViewById(R.id.user_center).performClick();
        return tab(main, UserCenterFragment.class).getView();
    }

    /** The fragment that a main screen shows for a tab, added under its class name. */
    protected static <T extends Fragment> T tab(FragmentActivity main, Class<T> cls) {
        return cls.cast(main.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    /** The view of the fragment of the class that the screen's pager shows, once there is one. */
    protected static View shownPage(FragmentActivity screen, Class<? extends Fragment> cls) {
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(fragment) && fragment.getUserVisibleHint()) {
                    page[0] = fragment.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper, its clock moving on in small steps (layout passes need frames), until
     * the condition holds; network results arrive there.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The QQ sign-in stand-in's account, kept as UserPresenter keeps it. */
    protected static User login() {
        User user = new User("qq_10001", "本机用户", "");
        App.getInstance().user = user;
        Cache.put("user", user);
        return user;
    }
}
