package com.garlelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.Map;

/** The ad request's parameters: device details, the hashed IMEI, and extra parameters last. */
@RunWith(RobolectricTestRunner.class)
public class GarleLioOptionsTest {

    @Test
    public void getMapHashesTheImeiAndExtraParametersReplaceBuiltIns() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("490154203237518");
        GarleLioOptions options = new GarleLioOptions();
        options.setUdob(new Date(90, 4, 17));
        options.setParameter("lang", "xx");
        options.setParameter("pid", "other");

        Map<String, String> map = options.getMap(app, "club", 7);

        // MD5 of the IMEI, its leading zero digit kept
        assertEquals("0eaed834a1e6f4b2bf0c024e0013dea1", map.get("imei"));
        assertEquals("xx", map.get("lang"));
        assertEquals("other", map.get("pid"));
        assertEquals("7", map.get("alid"));
        assertEquals("17-5-1990", map.get("udob"));
        assertEquals("", map.get("uemail"));
    }

    @Test
    public void anImeiThatCannotBeReadIsSentEmpty() {
        Map<String, String> map = new GarleLioOptions().getMap(RuntimeEnvironment.getApplication(), "club", 7);

        assertEquals("", map.get("imei"));
    }
}
