package com.talletix.ui.mylist

/**
 * Interface to help persist scroll position.
 */
interface ScrollPositionHolder {
    /**
     * Implementers store both values together; nothing here constrains their ranges.
     */
    fun getPosition(): Int
    fun getOffset(): Int
    fun setPosition(position: Int)
    fun setOffset(offset: Int)
}
