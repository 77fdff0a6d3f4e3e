/*
 * Checks the activation event the application sends when it starts, and the field order of
 * getDeviceInfo.
 */
package com.calrodex.mark.calrodex.application;

import static org.junit.Assert.assertEquals;

import com.calrodex.mark.calrodex.StandIn;

import core.data.app.common.util.DeviceIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void activationEventCarriesManifestVersionAndChannel() throws Exception {
        // StandIn.event matches only this application's esid, so an event from an earlier test's
        // application is not taken.
        StandIn.idleUntil(() -> StandIn.event("event_activite_begin") != null);
        Map<String, String> event = StandIn.event("event_activite_begin");
        assertEquals("1.0", event.get("versionName"));
        assertEquals("1", event.get("versionCode"));
        assertEquals("googleplay", event.get("channel"));
        assertEquals(MyApplication.getDeviceUuid(), event.get("device"));
    }

    @Test
    public void deviceInfoKeepsFivePlacesWritingNullForMissingIds() {
        DeviceIds.esid = "e1";
        DeviceIds.anid = null;
        DeviceIds.gaid = "";
        DeviceIds.newOld = "old";
        // Fields join with ### in the order esid, anid, gaid, newOld, device uuid; both the null
        // anid and the empty gaid come out as the text null.
        assertEquals("e1###null###null###old###" + MyApplication.getDeviceUuid(), MyApplication.getDeviceInfo());
    }
}
