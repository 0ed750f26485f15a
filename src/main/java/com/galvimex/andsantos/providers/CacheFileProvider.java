/*
 * Read-only content provider that serves cached JPEG images from an andsantos folder inside the
 * app cache directory. buildUri turns an id into a content URI, and openFile maps that URI's last
 * segment back to the file id plus .jpeg. The write and query methods return no-op values, so the
 * only supported access is opening a file.
 */
package com.galvimex.andsantos.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class CacheFileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // There is nothing to set up; files are looked up per request.
        return true;
    }

    public static Uri buildUri(String id) {
        // The id becomes a single path segment under the provider authority, so the id abc later
        // resolves to abc.jpeg in the cache folder.
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.galvimex.andsantos.provider").appendPath(id).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The folder is resolved on each call from the current context's cache directory.
        File dir = new File(getContext().getCacheDir(), "andsantos");
        String name = uri.getLastPathSegment();
        // A decoded separator would let the name leave the cache folder
        if (name != null && name.contains("/")) {
            throw new FileNotFoundException(uri.toString());
        }
        // The file is opened read-only whatever mode the caller asks for. A missing file makes
        // open throw FileNotFoundException to the caller.
        return ParcelFileDescriptor.open(new File(dir, name + ".jpeg"), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0; // Not used
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0; // Not used
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null; // Not used
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the JPEG type, matching the extension that openFile appends.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null; // Not used
    }
}
