package com.garlelio;

import android.view.View;

class GarleLioPubWebViewLoader$JSInterface$2$1 implements Runnable {
    final GarleLioPubWebViewLoader$JSInterface$2 this$1;

    GarleLioPubWebViewLoader$JSInterface$2$1(GarleLioPubWebViewLoader$JSInterface$2 parent) {
        this.this$1 = parent;
    }

    /**
     * Runs on the UI thread. It shows the close button, brings it to the front and makes it
     * clickable, if the button exists.
     */
    public void run() {
        if(this$1.this$0.loader.sdk.getBtnClose() != null){
            this$1.this$0.loader.sdk.getBtnClose().setVisibility(View.VISIBLE);
            this$1.this$0.loader.sdk.getBtnClose().bringToFront();
            this$1.this$0.loader.sdk.getBtnClose().setClickable(true);
        }
    }
}
