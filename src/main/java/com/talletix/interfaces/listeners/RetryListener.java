/*
 * Callback interface with one no-argument method invoked to retry something.
 */
package com.talletix.interfaces.listeners;

public interface RetryListener {
    void onRetry();
}
