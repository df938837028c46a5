package com.talletix.view.listener;

/**
 * Marks a screen whose progress bar a refresh may show; RefreshService keeps such listeners.
 */
public interface RefreshProgressBarListener {
}
