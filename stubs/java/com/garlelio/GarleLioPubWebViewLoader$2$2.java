/*
 * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread with the
 * downloaded page, it loads the page into the web view.
 */
package com.garlelio;

class GarleLioPubWebViewLoader$2$2 implements Runnable {
    final GarleLioPubWebViewLoader$LoadThread this$1;
    final String html;

    GarleLioPubWebViewLoader$2$2(GarleLioPubWebViewLoader$LoadThread parent, String html) {
        this.this$1 = parent;
        this.html = html;
    }

    public void run() {
        GarleLioPubWebViewLoader loader = this$1.this$0;
        loader.webView.loadDataWithBaseURL(loader.urlToLoad, html, "text/html", "UTF-8", null);
    }
}
