/*
 * Declares a callback for dialogs that offer a single button.
 */
package com.talletix.interfaces

interface DialogListenerWithOneBtn {
    fun onOneButtonClick()
}
