/*
 * Saves a bitmap to the app's cache with BitmapCacheWriter and reads it back through the content
 * provider, then checks that the provider refuses a name that climbs out of the cache folder. Each
 * test runs on the Robolectric application context, so the resolver reaches the provider declared
 * for the app.
 */
package com.galvimex.andsantos.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.galvimex.andsantos.providers.CacheFileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** The share path of the news screen: a bitmap saved to the cache is read back through the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheWriterTest {

    @Test
    public void savedBitmapIsServedByTheDeclaredProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 4×3 red bitmap. Only the width is checked after decoding, so the test shows that the
        // image's size survives the JPEG round trip, not its exact pixels.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        // The name "42" becomes the last path segment of the returned content URI, under the
        // provider's authority.
        Uri uri = BitmapCacheWriter.saveBitmapToCache(context, bitmap, "42");

        assertEquals("content://com.galvimex.andsantos.provider/42", uri.toString());
        // The resolver asks the provider for the type, which reports JPEG for the saved file.
        assertEquals("image/jpeg", context.getContentResolver().getType(uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap read = BitmapFactory.decodeStream(in);
            assertNotNull(read);
            assertEquals(4, read.getWidth());
        }
    }

    @Test
    public void providerRefusesANameThatLeavesTheCacheFolder() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // The name "../shared_prefs/x" would resolve outside the cache folder. The provider
            // must answer with FileNotFoundException instead of opening it.
            context.getContentResolver().openInputStream(CacheFileProvider.buildUri("../shared_prefs/x"));
            fail("a name with a separator must not be opened");
        } catch (FileNotFoundException expected) {
        }
    }
}
