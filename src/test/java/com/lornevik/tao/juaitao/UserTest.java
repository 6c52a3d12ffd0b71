/*
 * Signs in by tapping the user tab's avatar and expects, after the sync toast, the shown name,
 * App's user, the cached user and a matching server record all to agree. Logging out resets the
 * name to the guest label and clears both App and the cache. With the server down, the sign-in
 * sync fails and no user is kept anywhere.
 */
package com.lornevik.tao.juaitao;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.utils.Cache;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: sign in from 我的's avatar through the QQ stand-in, and 退出登录. */
public class UserTest extends AppTestBase {

    private static String name(View tab) {
        return ((TextView) tab.findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void avatarSignsInAndLogoutSignsOut() {
        View tab = openUserTab();
        assertEquals("游客", name(tab));
        tab.findViewById(R.id.user_profile).performClick();
        waitForToast("同步用户信息成功");
        assertEquals("本机用户", name(tab));
        assertEquals("qq_10001", App.getInstance().user.uid);
        assertEquals("本机用户", ((User) Cache.get("user")).name);
        // The flag is OR-ed over every server record, so it is true if any one record has both the
        // uid and the name.
        boolean onServer = false;
        for (JsonObject u : server.users()) {
            onServer |= u.get("uid").getAsString().equals("qq_10001") && u.get("name").getAsString().equals("本机用户");
        }
        assertTrue(onServer);

        shadowOf(getMainLooper()).idle();
        tab.findViewById(R.id.logout).performClick();
        // The name resets as soon as logout is tapped, before the logout toast is waited for.
        assertEquals("游客", name(tab));
        waitForToast("退出成功");
        assertNull(App.getInstance().user);
        assertNull(Cache.get("user"));
    }

    @Test
    public void aSignInTheServerDidNotTakeKeepsNoUser() throws Exception {
        View tab = openUserTab();
        // The server goes down only after the tab is open, so only the sign-in sync fails.
        serverDown();
        tab.findViewById(R.id.user_profile).performClick();
        waitForToast("同步用户信息失败");
        assertEquals("游客", name(tab));
        assertNull(App.getInstance().user);
        assertNull(Cache.get("user"));
    }
}
