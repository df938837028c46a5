/*
 * Two-method callback: one for confirming a dialog, one for cancelling it.
 */
package com.talletix.interfaces.listeners;

public interface DialogListener {
    void onConfirm();

    void onCancel();
}
