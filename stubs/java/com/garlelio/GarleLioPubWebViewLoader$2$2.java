/*
 * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread with the
 * downloaded page, it loads the page into the web view.
 */
package com.garlelio;

class GarleLioPubWebViewLoader$2$2 implements Runnable {
    final GarleLioPubWebViewLoader$LoadThread thread;
    final String html;

    GarleLioPubWebViewLoader$2$2(GarleLioPubWebViewLoader$LoadThread parent, String html) {
        this.thread = parent;
        this.html = html;
    }

    public void run() {
        GarleLioPubWebViewLoader loader = thread.loader;
        loader.webView.loadDataWithBaseURL(loader.urlToLoad, html, "text/html", "UTF-8", null);
    }
}
