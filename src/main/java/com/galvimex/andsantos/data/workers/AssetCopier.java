/*
 * Copies a bundled asset byte for byte into the app's private files directory under the same name.
 * The boolean outcome is put in a Bundle under "result", and the public method returns that Bundle
 * even when an exception escapes the copy.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier {

	/**
	 * The "result" key stays unset only if an exception escapes copyAssetToFile, so readers should
	 * pass a default to getBoolean.
	 */
	public static Bundle copyAsset(final Context context, final String assetNameToCopy) {
		final Bundle b = new Bundle();
		try {
			b.putBoolean("result", copyAssetToFile(context, assetNameToCopy));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	// Copies the named asset into the app's files directory under the same name.
	private static boolean copyAssetToFile(final Context applicationContext, final String assetNameToCopy) {
		// Never reassigned; every failure path returns false from the catch block instead.
		final boolean success = true;
		final AssetManager assetManager = applicationContext.getAssets();
		InputStream in = null;
		try {
			in = assetManager.open(assetNameToCopy);
			// MODE_PRIVATE truncates any existing file of that name, so a repeated copy replaces
			// the earlier one rather than appending to it.
			final OutputStream fos = applicationContext.openFileOutput(assetNameToCopy, Context.MODE_PRIVATE);
			byte[] buff = new byte[1024];
			int read = 0;
			// read returns -1 at end of stream. Each pass writes only the bytes actually read into
			// the 1 KB buffer, because the last chunk is usually shorter.
			while ((read = in.read(buff)) != -1) {
				fos.write(buff, 0, read);
			}
			in.close();

			// write the output file
			fos.flush();
			fos.close();
		} catch (final Exception e) {
			Log.e("tag", e.getMessage());
			return false;
		}

		return success;
	}
}
