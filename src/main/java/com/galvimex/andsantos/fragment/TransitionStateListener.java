/*
 * Sets the news list fragment's mTransition flag when a layout transition starts and clears it
 * when one ends; ScrollVisibilityListener makes no visibility change while the flag is set.
 */
package com.galvimex.andsantos.fragment;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class TransitionStateListener implements LayoutTransition.TransitionListener {

    final NewsHomeListFragment fragment;

    TransitionStateListener(NewsHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view,
            int transitionType) {
        fragment.mTransition = true;
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View view,
            int transitionType) {
        fragment.mTransition = false;
    }
}
