/*
 * Shares a picture through an app chooser in three steps. onPreExecute shows a progress dialog.
 * doInBackground writes the bitmap to a cache file through BitmapCacheWriter and returns its Uri.
 * onPostExecute dismisses the dialog and builds one share intent for each installed plain-text
 * target. The activity is held weakly, so every step checks it for null and skips its work once
 * the activity is gone.
 */
package com.galvimex.andsantos.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.util.BitmapCacheWriter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ShareImageTask extends AsyncTask<Object, Void, Uri> {

    /**
     * Weak, so the running task does not keep the activity in memory; the activity may be
     * collected before onPostExecute runs.
     */
    private WeakReference<Activity> activityRef;
    private Bitmap mBitmap;
    private String mName;
    private String mUrl;
    private String shareTitle;
    /**
     * Created in onPreExecute only when the activity is still present, so it can be null in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;

    private String shareText;

    public ShareImageTask(Activity activity, Bitmap bitmap, String name, String url, String title) {
        activityRef = new WeakReference<Activity>(activity);
        mBitmap = bitmap;
        mName = name;
        mUrl = url;
        shareTitle = title;
        shareText = null;
    }

    @Override
    protected Uri doInBackground(Object... objects) {
        Uri fileUri = null;
        Activity activity = activityRef.get();
        // A null bitmap or a vanished activity yields a null Uri, which onPostExecute handles as a
        // share without an image.
        if (activity != null && mBitmap != null) {
            fileUri = BitmapCacheWriter.saveBitmapToCache(activity.getApplicationContext(), mBitmap, mName);
        }
        return fileUri;
    }

    @Override
    protected void onPostExecute(Uri fileUri) {
        super.onPostExecute(fileUri);
        Activity activity = activityRef.get();
        if (activity != null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            final String url = mUrl;
            String title = shareTitle;
            // Runs before the default text is built, so the app name fills the text's title too.
            if (TextUtils.isEmpty(title)) {
                title = activity.getString(R.string.app_name);
            }
            // The default text is the title, a blank line, then the store details link built from
            // this app's package name.
            final String textDefault = String.format("%s \n\n %s", title, String.format("%s/details?id=%s",
                    "https://play.google.com/store/apps", activity.getApplicationContext().getPackageName()));
            String text = shareText;
            if (TextUtils.isEmpty(text)) {
                text = textDefault;
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, text);
            if (!TextUtils.isEmpty(title)) {
                share.putExtra(Intent.EXTRA_TITLE, title);
                share.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            if (fileUri == null && url != null) {
                // Without an image, the page link (if any) is appended to the text.
                share.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
            }
            // Targets are found with the plain-text share intent, and each app returned gets its
            // own intent pinned to it with setPackage.
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(share, 0);
            List<Intent> extraShareIntents = new ArrayList<Intent>();
            Intent intent = null;
            for (ResolveInfo resInfo : resolveInfos) {
                final String packageName = resInfo.activityInfo.packageName;
                // Facebook only gets the plain link
                if (TextUtils.equals(packageName, "com.facebook.katana")) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                } else {
                    // Copies share with its text, title, subject and stream extras intact.
                    intent = new Intent(share);
                }
                intent.setPackage(packageName);
                extraShareIntents.add(intent);
            }
            // The first target becomes the chooser's main intent; the rest are listed through
            // EXTRA_INITIAL_INTENTS. With no target the chooser gets the plain share intent.
            intent = extraShareIntents.isEmpty() ? share : extraShareIntents.remove(0);
            Intent chooser = Intent.createChooser(intent, activity.getString(R.string.menu_share));
            // toArray fills the presized array; with a single target the list is already empty
            // after remove(0), so the chooser shows only the main intent.
            Parcelable[] extras = new Parcelable[extraShareIntents.size()];
            extras = extraShareIntents.toArray(extras);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extras);
            // Runs on the UI thread, where onPostExecute is called; the activity comes from the
            // weak reference checked above.
            activity.startActivity(chooser);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Activity activity = activityRef.get();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }
}
