package com.galvimex.andpush;

import android.content.Intent;

/**
 * Gives the screen an alert's notification opens, or null for the default one.
 */
public interface AlertIntentProvider {
    Intent createAlertIntent(PushAlert alert);
}
