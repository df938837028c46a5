/*
 * Callback interface with one no-argument method, called on cast-state changes.
 */
package com.talletix.interfaces.listeners;

public interface CastStateChangedListener {
    void onCastStateChanged();
}
