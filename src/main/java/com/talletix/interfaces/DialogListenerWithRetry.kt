/*
 * Declares the callbacks for a dialog that offers retry or cancel.
 */
package com.talletix.interfaces

interface DialogListenerWithRetry {
    fun onRetry()
    fun onRetryCancel()
}
