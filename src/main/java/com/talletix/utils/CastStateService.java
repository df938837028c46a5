/*
 * Keeps a singleton list of cast-state listeners and calls each one when notified.
 */
package com.talletix.utils;

import com.talletix.interfaces.listeners.CastStateChangedListener;

import java.util.ArrayList;

public class CastStateService {
    public static CastStateService instance;
    public final ArrayList<CastStateChangedListener> listeners = new ArrayList<>();

    public static CastStateService getInstance() {
        if (CastStateService.instance == null) {
            CastStateService.instance = new CastStateService();
        }
        return CastStateService.instance;
    }

    public final void notifyStateChanged() {
        try {
            // One catch wraps the whole loop, so a listener that throws stops every later listener
            // from being called.
            for (CastStateChangedListener item : listeners) {
                item.onCastStateChanged();
            }
        } catch (Exception ignored) {
            // errors from listeners are ignored
        }
    }
}
