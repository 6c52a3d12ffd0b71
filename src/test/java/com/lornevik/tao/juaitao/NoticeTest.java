/*
 * Checks NoticeActivity, opened from the user tab or directly, showing the server's HTML notice as
 * plain text, and its retry view. Both tests wait for LINE to appear in the text, then check that
 * the loading view is gone.
 */
package com.lornevik.tao.juaitao;

import android.widget.TextView;

import com.lornevik.tao.juaitao.ui.NoticeActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: the notice from the server as text, with a retry view when it cannot be fetched. */
public class NoticeTest extends AppTestBase {

    /**
     * A sentence the server's notice contains; its presence marks the fetch as done.
     */
    private static final String LINE = "拼团成功后48小时内发货";

    @Test
    public void noticeFromTheUserTabShowsTheServersText() {
        openUserTab().findViewById(R.id.notice).performClick();
        NoticeActivity notice = launchNext(NoticeActivity.class);
        TextView text = (TextView) notice.findViewById(R.id.text);
        waitFor(() -> text.getText().toString().contains(LINE));
        // The HTML is shown as text, without its tags.
        assertTrue(text.getText().toString().startsWith("公告"));
        assertFalse(text.getText().toString().contains("<p>"));
        assertFalse(notice.findViewById(R.id.loadingLayout).isShown());
    }

    @Test
    public void retryFetchesTheNoticeOnceTheServerIsBack() throws IOException {
        serverDown();
        NoticeActivity notice = launch(NoticeActivity.class, null);
        waitFor(() -> notice.findViewById(R.id.retry).isShown());
        // A failed fetch leaves the text empty.
        assertEquals("", ((TextView) notice.findViewById(R.id.text)).getText().toString());

        // The server is back before the tap, so the retried fetch succeeds.
        serverUp();
        notice.findViewById(R.id.retry).performClick();
        waitFor(() -> ((TextView) notice.findViewById(R.id.text)).getText().toString().contains(LINE));
        assertFalse(notice.findViewById(R.id.loadingLayout).isShown());
    }
}
