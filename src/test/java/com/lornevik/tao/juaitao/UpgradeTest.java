package com.lornevik.tao.juaitao;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: 检查更新 asks Bugly's Beta (the real SDK). Under Robolectric Bugly cannot read the process
 * name (/proc/0/cmdline), so Beta stays uninitialised and shows nothing; the tap must not fail.
 */
public class UpgradeTest extends AppTestBase {

    @Test
    public void checkUpgradeTapDoesNotFail() {
        View user = openUserTab();
        user.findViewById(R.id.check_upgrade).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(user.isShown());
        assertFalse(((Activity) user.getContext()).isFinishing());
    }
}
