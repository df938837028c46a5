/*
 * Specializes SeeMoreShelfViewModel for browsing; the injectable no-argument constructor passes
 * null for the cell, page, shelf-action and completion callbacks.
 */
package com.talletix

import com.talletix.utils.IdType
import javax.inject.Inject

/**
 * Browse see more ViewModel specialization.
 */
class BrowseSeeMoreShelfVM(
    onCellClick: ((Int) -> Unit)?,
    onPageChange: ((Int) -> Unit)?,
    onShelfAction: ((String, String, IdType) -> Unit)?,
    onCompleted: (() -> Unit)?
) : SeeMoreShelfViewModel(onCellClick, onPageChange, onShelfAction, onCompleted) {
    @Inject
    constructor() : this(null, null, null, null)
}
