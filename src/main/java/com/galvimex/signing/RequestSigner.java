package com.galvimex.signing;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

public final class RequestSigner {
    private static Comparator<NameValuePair> comparator = new NameValuePairComparator();

    /**
     * Get request signature
     *
     * @param url          URL to hit
     * @param params       Parameters to send with the request
     * @param clientId     Client ID of this request
     * @param clientSecret Client Secret to use to sign request
     * @return Request signature
     */
    private static String computeSignature(final String url, final List<NameValuePair> params,
                                           final String clientId, final String clientSecret) {
        String result = null;
        StringBuilder toHash = new StringBuilder();
        if (url.contains("?")) {
            toHash.append(url + "&");
        } else {
            toHash.append(url + "?");
        }
        try {
            if (params != null) {
                Collections.sort(params, RequestSigner.comparator);
                for (NameValuePair param : params) {
                    toHash.append(param.getName()).append("=").append(urlEncode(param.getValue())).append("&");
                }
            }
            toHash.append("@" + clientId + ":" + sha1Hex("SALT_PLACEHOLDER" + clientSecret));
            result = sha1Hex(toHash.toString());
        } catch (UnsupportedEncodingException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    /**
     * Get request signature
     *
     * @param url          URL to hit
     * @param params       Parameters to send with the request
     * @param clientId     Client ID of this request
     * @param clientSecret Client Secret to use to sign request
     * @param body         raw body to use in the signature computation
     * @return Request signature
     */
    private static String computeSignatureWithBody(final String url, final List<NameValuePair> params,
                                                   final String clientId, final String clientSecret, final String body) {
        String result = null;
        StringBuilder toHash = new StringBuilder();
        if (url.contains("?")) {
            toHash.append(url + "&");
        } else {
            toHash.append(url + "?");
        }
        try {
            if (params != null) {
                Collections.sort(params, RequestSigner.comparator);
                for (NameValuePair param : params) {
                    toHash.append(param.getName()).append("=").append(urlEncode(param.getValue())).append("&");
                }
            }
            toHash.append(sha1Hex(body));
            toHash.append("@" + clientId + ":" + sha1Hex("SALT_PLACEHOLDER" + clientSecret));
            result = sha1Hex(toHash.toString());
        } catch (UnsupportedEncodingException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    /**
     * Encode value using UTF-8
     *
     * @param value The value to encode
     * @return Encoded value
     * @throws UnsupportedEncodingException
     */
    public static String urlEncode(final String value) throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(value)) {
            return URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20");
        }
        return value;
    }

    /**
     * Builds the client id and signature headers for a request.
     *
     * @param url          URL to hit
     * @param params       Parameters to send with the request
     * @param clientId     Client ID of this request
     * @param clientSecret Client Secret to use to sign request
     * @return Headers to add to the request
     */
    public static List<Header> createHeaders(final String url, final List<NameValuePair> params, String clientId, String clientSecret) {
        List<Header> headers = new ArrayList<Header>();

        // client header
        headers.add(new BasicHeader("X-Api-Client-Id", clientId));

        // request signature
        headers.add(new BasicHeader("X-Api-Sig", RequestSigner.computeSignature(url, params, clientId, clientSecret)));

        return headers;
    }

    /**
     * Builds the client id and signature headers for a request with a body.
     *
     * @param url          URL to hit
     * @param params       Parameters to send with the request
     * @param clientId     Client ID of this request
     * @param clientSecret Client Secret to use to sign request
     * @param body         raw body to use in the signature computation
     * @return Headers to add to the request
     */
    public static List<Header> createHeadersWithBody(final String url, final List<NameValuePair> params, String clientId, String clientSecret, final String body) {
        List<Header> headers = new ArrayList<Header>();

        // client header
        headers.add(new BasicHeader("X-Api-Client-Id", clientId));

        // request signature
        headers.add(new BasicHeader("X-Api-Sig", RequestSigner.computeSignatureWithBody(url, params, clientId, clientSecret, body)));

        return headers;
    }

    private static String sha1Hex(final String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        return RequestSigner.bytesToHex(md.digest());
    }

    private static String bytesToHex(final byte[] data) {
        final StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            int halfByte = (b >>> 4) & 0x0F;
            int twoHalves = 0;
            do {
                builder.append((0 <= halfByte) && (halfByte <= 9) ? (char) ('0' + halfByte) : (char) ('a' + (halfByte - 10)));
                halfByte = b & 0x0F;
            } while (twoHalves++ < 1);
        }
        return builder.toString();
    }
}
