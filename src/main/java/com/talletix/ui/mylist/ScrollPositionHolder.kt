package com.talletix.ui.mylist

/**
 * Interface to help persist scroll position.
 */
interface ScrollPositionHolder {
    /**
     * Implementers store both values together; nothing here constrains their ranges.
     */
    var position: Int
    var offset: Int
}
