/*
 * Checks RequestSigner's signature header against a SHA-1 worked out here by the same rule. The
 * rule joins the URL, the parameters sorted by name and percent-encoded, the body's hash when
 * there is one, and the client part.
 */
package com.galvimex.signing;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signature rule: url, the params sorted by name and encoded, the body's hash, the client. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    private static final String URL = "https://nsapi.example/v1/push/register";

    @Test
    public void paramsAreSignedSortedAndEncodedAndTheBodyByItsHash() throws Exception {
        // The client part is "@", the package name, ":" and the SHA-1 of the fixed prefix joined
        // to the secret.
        String client = "@com.club:" + sha1("SALT_PLACEHOLDER" + "s3cret");

        // The params are given as b then a but signed as a=1&b=x%20y, with the space encoded as
        // %20. The client part follows the last "&", and header 1 holds the signature.
        assertEquals(sha1(URL + "?a=1&b=x%20y&" + client),
                RequestSigner.createHeaders(URL, params(), "com.club", "s3cret").get(1).getValue());
        // The URL's own query q=1 stays ahead of the sorted params. Next come the body's SHA-1 and
        // then the client part, with no separator between them.
        assertEquals(sha1(URL + "?q=1&a=1&b=x%20y&" + sha1("{\"on\":true}") + client),
                RequestSigner.createHeadersWithBody(URL + "?q=1", params(), "com.club", "s3cret", "{\"on\":true}")
                        .get(1).getValue());
    }

    private static List<NameValuePair> params() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("b", "x y"));
        params.add(new BasicNameValuePair("a", "1"));
        return params;
    }

    private static String sha1(String text) throws Exception {
        // Hashes the ISO-8859-1 bytes. "%040x" pads to 40 hex digits, so a digest with leading
        // zero bits keeps its length.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1));
        return String.format("%040x", new BigInteger(1, digest));
    }
}
