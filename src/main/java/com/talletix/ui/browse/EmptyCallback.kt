package com.talletix.ui.browse

import unnamed.ErrorCallback

/**
 * An ErrorCallback for places where an empty result needs no reaction.
 */
class EmptyCallback : ErrorCallback {
    override fun onEmpty() {
        // Nothing to do
    }
}
