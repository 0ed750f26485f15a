/*
 * Background thread that first posts AddWebViewTask to the UI thread, then downloads the loader's
 * urlToLoad with a blocking HTTP GET. Only a 200 response with a body is read into a string.
 * Unless the loader was cancelled in the meantime, the three location assignments the page uses as
 * signals are rewritten into JSInterface calls, and the result is handed to LoadPageTask on the UI
 * thread.
 */
package com.garlelio;

import java.io.InputStream;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class GarleLioPubWebViewLoader$LoadThread extends Thread {
    final GarleLioPubWebViewLoader loader;

    GarleLioPubWebViewLoader$LoadThread(GarleLioPubWebViewLoader parent) {
        super();
        this.loader = parent;
    }

    public void run() {
        loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader.AddWebViewTask(this));

        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(loader.urlToLoad);

        Log.i("NXM", "Url pub : " + loader.urlToLoad);


        // Any exception from the request or the read ends the thread without posting a page task
        // or calling a listener.
        try {
            HttpResponse executeResponse = client.execute(get);
            if (executeResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = executeResponse.getEntity();
                if (entity != null) {
                    InputStream content = entity.getContent();
                    final String html = loader.convertToString(content);
                    // The replacements match the exact text, spacing and double quotes included; a
                    // page that writes the assignments any other way keeps them as they are.
                    if (!loader.cancel) {

                        // Replace the page's location-based events with calls to the JavaScript interface
                        String htmlFixed = html.
                                replace("window.location = \"/showWebView\"", "window.JSInterface.showWebView();").
                                replace("window.location = \"/hideWebView\"", "window.JSInterface.hideWebView()").
                                replace("window.location = \"/timerWebView\"", "window.JSInterface.timerWebView()");

                        loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader.LoadPageTask(this, htmlFixed));
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
}
