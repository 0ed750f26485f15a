package com.galvimex.andsantos.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.galvimex.andsantos.providers.CacheFileProvider;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapCacheWriter {

    /**
     * Save the passed {@link Bitmap} to the cache memory in the correct folder and return the correct {@link Uri}
     *
     * @return the uri of the saved file, or null on failure
     */
    public static Uri saveBitmapToCache(Context context, Bitmap bitmap, String filename) {
        FileOutputStream out = null;
        Uri uri = null;
        try {
            File cache = new File(context.getCacheDir(), "andsantos");
            // A plain file named "andsantos" is deleted so the directory can be created in its
            // place.
            if (!cache.exists() || cache.isFile()) {
                cache.delete();
                cache.mkdirs();
            }
            final File picFile = new File(cache, filename + ".jpeg");
            // Saving the same filename again overwrites it, since the stream truncates an existing
            // file.
            picFile.createNewFile();
            out = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // pic is now ready, get the standard Url
            uri = CacheFileProvider.buildUri(filename);
        } catch (final Exception ignored) {
        } finally {
            // If the stream was never opened, out is null and the resulting exception is swallowed
            // here.
            try {
                out.flush();
                out.close();
            } catch (final Exception ignore) {
            }
        }
        // This is null whenever any step threw before the uri was built.
        return uri;
    }
}
