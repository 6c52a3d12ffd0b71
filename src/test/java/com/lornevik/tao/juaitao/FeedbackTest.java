/*
 * Taps 意见反馈 on the user tab and reads Robolectric's captured log for the FeedbackAPI tag,
 * expecting exactly one entry whose message ends with the device id as JSON extInfo.
 */
package com.lornevik.tao.juaitao;

import com.lornevik.tao.juaitao.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: 意见反馈 opens the feedback page with the device id as extra info. */
public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackOpensWithTheDeviceId() {
        openUserTab().findViewById(R.id.feed_back).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FeedbackAPI");
        assertEquals(1, logs.size());
        String msg = logs.get(0).msg;
        assertTrue(msg, msg.endsWith(" extInfo={\"deviceId\":\"" + CommonUtils.getDeviceId() + "\"}"));
    }
}
