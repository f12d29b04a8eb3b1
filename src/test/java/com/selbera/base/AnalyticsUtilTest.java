/*
 * Checks that AnalyticsUtil's level calls and event-value call reach the Umeng game and analytics
 * agents, by looking for each agent's log line after the calls are made.
 */
package com.selbera.base;

import static com.selbera.app.LaunchTest.logged;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilTest {
    @Test
    public void levelsAndEventValuesReachUmeng() {
        AnalyticsUtil.startLevel("L1");
        AnalyticsUtil.finishLevel("L2");
        AnalyticsUtil.failLevel("L3");
        AnalyticsUtil.onEventValue("coin", Collections.singletonMap("k", "v"), 5);
        assertTrue(logged("UMGameAgent", "startLevel: L1"));
        assertTrue(logged("UMGameAgent", "finishLevel: L2"));
        assertTrue(logged("UMGameAgent", "failLevel: L3"));
        // Only the start of the event-value line is given, so the map and the value 5 are not
        // pinned by this assertion.
        assertTrue(logged("MobclickAgent", "onEventValue: "));
    }
}
