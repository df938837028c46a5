package com.talletix.ui.more

/**
 * Stateless singleton, so every use shares one instance that does nothing.
 */
internal object CheckStatusCodeRunnable : Runnable {
    // Does nothing when run.
    override fun run() {
    }
}
