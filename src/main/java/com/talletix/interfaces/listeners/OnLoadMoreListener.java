/*
 * Callback invoked when a list needs its next page loaded.
 */
package com.talletix.interfaces.listeners;

public interface OnLoadMoreListener {
    void onLoadMore();
}
