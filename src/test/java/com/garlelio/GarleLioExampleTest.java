/*
 * Goes through the ad library's whole path on the Feed rule's server. It builds the request query
 * from the options, fetches and parses the ad answer into a banner, downloads the banner image and
 * shows it in the ad box, then taps it. Each thread's run is called directly on the test thread,
 * so its listener has filled the field or array holder before the next step reads it. Two smaller
 * tests cover a tap on a banner without a web action, and a retractable banner that hides after
 * its timer.
 */
package com.garlelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.galvimex.andsantos.testing.Feed;
import com.garlelio.beans.Banniere;
import com.garlelio.display.DisplayRetractableBanner;
import com.garlelio.display.DisplaySimpleBanner;
import com.garlelio.imgthread.ImgListener;
import com.garlelio.imgthread.ImgThread;
import com.garlelio.parsethread.ParseListener;
import com.garlelio.parsethread.ParseThread;
import com.garlelio.webthread.WebException;
import com.garlelio.webthread.WebListener;
import com.garlelio.webthread.WebThread;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;

/**
 * The README's example: the options give the ad request's parameters, the ad answer that
 * the feed server holds is parsed into a banner, and the banner's image is shown in the ad box,
 * which opens the click URL when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarleLioExampleTest {

    @Rule
    public Feed feed = new Feed();

    /**
     * Filled by the web listener during request.run(), before the parser reads it.
     */
    private String answer;

    @Test
    public void anAdAnswerIsShownAsABannerThatOpensItsClickUrl() throws Exception {
        feed.put("ads.garlelio.test/ad", "{\"code\":0,\"type\":\"banner\",\"alid\":7,\"action\":\"web\",\"expire\":\"60\","
                + "\"banner\":\"http:\\/\\/img.garlelio.test\\/b.png\",\"clic\":\"club.test\\/shop\"}");
        // A 320×50 PNG of one opaque green, so the shown pixel can be compared exactly.
        feed.put("img.garlelio.test/b.png", png(320, 50, 0xFF2E7D32));
        Activity activity = Robolectric.setupActivity(Activity.class);

        // 1. the request's parameters
        GarleLioOptions options = new GarleLioOptions();
        StringBuilder query = new StringBuilder();
        // Joins the options' parameters as key=value pairs, with values URL-encoded and "&"
        // between pairs.
        for (Map.Entry<String, String> p : options.getMap(activity, "club", 7).entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(p.getKey()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        // 2. the ad answer, fetched and parsed into a banner
        WebThread request = new WebThread("http://ads.garlelio.test/ad?" + query, 1,
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE), "UTF-8", false);
        request.setListener(new WebListener() {
            public void onFinish(String str, String encoding) {
                answer = str;
            }

            public void onError(WebException e) {
                throw new AssertionError("ad request failed: " + e.getCode());
            }
        });
        // run() rather than start(), so the fetch finishes before the next line reads the answer.
        request.run();
        ParseThread parse = new ParseThread(answer);
        parse.setListener(new ParseListener() {
            public void onFinishParsing(ParseThread thread, String type) {
            }

            public void onParseError(WebException e) {
                throw new AssertionError("ad answer refused: " + e.getCode());
            }
        });
        parse.run();
        Banniere banner = parse.getBanniere();
        // 3. its image, downloaded and shown in the ad box
        GarleLioLibrary sdk = new GarleLioLibrary(activity, options, banner.getType(), banner.getAlid());
        activity.setContentView(sdk.getView());
        // One-slot holder, so the anonymous listener can hand the downloaded bitmaps back to the
        // test.
        final Bitmap[][] images = new Bitmap[1][];
        ImgThread download = new ImgThread(sdk, new String[] {banner.getBanner()}, banner.getType());
        download.setListener(new ImgListener() {
            public void onFinishDownloading(Bitmap[] small, Bitmap[] big, String type) {
                images[0] = small;
            }

            public void onErrorDownloading(WebException e) {
                throw new AssertionError("image download failed: " + e.getCode());
            }
        });
        download.run();
        new DisplaySimpleBanner(sdk, images[0], banner).displayBanner(-1, 2, 6);
        // The tap should start an activity whose data is the banner's click URL.
        sdk.getImgView().performClick();

        Bitmap shown = ((BitmapDrawable) sdk.getImgView().getDrawable()).getBitmap();
        String opened = shadowOf(activity).getNextStartedActivity().getDataString();
        // Pulls the URL out of the first logged request's JSON line with a regex, for the printed
        // report.
        System.out.println("request: " + feed.requests().get(0).replaceAll(".*\"url\":\"([^\"]*)\".*", "$1"));
        System.out.printf("banner shown: %dx%d px, colour #%08X; a tap opens %s%n",
                shown.getWidth(), shown.getHeight(), shown.getPixel(160, 25), opened);
        assertEquals(320, shown.getWidth());
        // The pixel at the centre (160, 25) must be the colour that was put.
        assertEquals(0xFF2E7D32, shown.getPixel(160, 25));
        assertEquals("http://club.test/shop", opened);
    }

    @Test
    public void aTapOnABannerWithNoClickUrlOpensNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GarleLioLibrary sdk = new GarleLioLibrary(activity, new GarleLioOptions(), "banner", 7);
        Banniere banner = new Banniere();
        // With the action "video" and no click URL, the tap below must start nothing.
        banner.setAction("video");
        new DisplaySimpleBanner(sdk, new Bitmap[] {Bitmap.createBitmap(32, 5, Bitmap.Config.ARGB_8888)}, banner).displayBanner(-1, 2, 6);

        sdk.getImgView().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRetractableBannerDeployedByTheAppSlidesBackOutAfterItsTimer() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GarleLioLibrary sdk = new GarleLioLibrary(activity, new GarleLioOptions(), "retbanner", 7);
        // Heights of 26 for the text and 54 for the image, so the hide distance can be told apart
        // from their sum, 80.
        sdk.getTxtView().getLayoutParams().height = 26;
        sdk.getImgView().getLayoutParams().height = 54;
        LinearLayout panel = new LinearLayout(activity);

        new DisplayRetractableBanner(sdk, new Bitmap[0], new Banniere(), panel, null).deployeRetractable();
        // Advances the main looper by 4.1 seconds, so the delayed hide runs and sets the panel's
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));

        // the hide animation ends the image's height away from the panel's place, and stays there
        Animation hide = panel.getAnimation();
        // Sizes and start time are set by hand, so that asking for the transformation at its
        // duration gives the end state.
        hide.initialize(320, 80, 320, 480);
        hide.setStartTime(0);
        Transformation end = new Transformation();
        hide.getTransformation(hide.getDuration(), end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        // The end translation is the image's height, 54, not the text's 26 or the total 80.
        assertEquals(54f, Math.abs(matrix[Matrix.MTRANS_Y]), 0f);
        assertTrue(hide.getFillAfter());
    }

    /**
     * Encodes a solid-colour bitmap as PNG. It is lossless, so colours read back exactly.
     */
    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
