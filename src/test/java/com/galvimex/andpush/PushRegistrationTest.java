/*
 * Each test stubs one push API path in the Feed rule and triggers a registration. It then passes
 * the recorded request, read as JSON, to assertSigned, which rebuilds the expected signature with
 * RequestSigner from the form parameters actually sent. The first test goes through
 * PushRegistration and settles AppHost before checking; the second calls the worker directly and
 * reads its result bundle.
 */
package com.galvimex.andpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andpush.workers.RegisterManualAlertsNSApi;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;
import com.galvimex.signing.RequestSigner;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's push registration, and the manual alerts one, reach the push API signed. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Rule
    public final Feed feed = new Feed();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationSendsTheGcmIdSigned() throws Exception {
        feed.put("nsapi.example/v1/push/register", "{\"success\":true}");

        PushRegistration.register(app, "sender-7", "s3cret");
        AppHost.settle();

        assertEquals(1, feed.requests().size());
        List<NameValuePair> params = assertSigned(new JSONObject(feed.requests().get(0)),
                "https://nsapi.example/v1/push/register", "s3cret");
        // The expected token is the one GoogleCloudMessaging returns for the same sender id in
        // this environment.
        assertTrue(params.toString().contains("token=" + GoogleCloudMessaging.getInstance(app).register("sender-7")));
        assertTrue(params.toString().contains("device_id=" + UuidUtils.getUUID(app)));
    }

    @Test
    public void manualAlertsAreRegisteredWithTheAppSecret() throws Exception {
        feed.put("nsapi.example/v1/push/manual", "{\"success\":true}");

        Bundle result = new RegisterManualAlertsNSApi(app).start(new Bundle());

        assertTrue(result.getBoolean("result"));
        List<NameValuePair> params = assertSigned(new JSONObject(feed.requests().get(0)),
                "https://nsapi.example/v1/push/manual", app.getString(R.string.nsapi_secret));
        assertTrue(params.toString().contains("device_id=" + UuidUtils.getUUID(app)));
    }

    /** A form POST to url whose signature is RequestSigner's for the params it carries. */
    private List<NameValuePair> assertSigned(JSONObject request, String url, String secret) {
        // The recorded request is JSON with method, url, body and headers, and the body is parsed
        // back as UTF-8 form pairs.
        assertEquals("POST", request.optString("method"));
        assertEquals(url, request.optString("url"));
        List<NameValuePair> params = URLEncodedUtils.parse(request.optString("body"), StandardCharsets.UTF_8);
        JSONObject headers = request.optJSONObject("headers");
        assertEquals(app.getPackageName(), headers.optString("X-Api-Client-Id"));
        // Index 1 of createHeaders' list is compared with X-Api-Sig; recomputing it from the
        // params that were sent checks that the signature covers exactly those params.
        assertEquals(RequestSigner.createHeaders(url, params, app.getPackageName(), secret).get(1).getValue(),
                headers.optString("X-Api-Sig"));
        return params;
    }
}
