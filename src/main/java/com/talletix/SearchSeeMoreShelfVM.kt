/*
 * Exposes SeeMoreShelfViewModel through an injectable constructor with all four callbacks null,
 * and another that forwards given callbacks unchanged.
 */
package com.talletix

import com.talletix.utils.IdType

import javax.inject.Inject

class SearchSeeMoreShelfVM : SeeMoreShelfViewModel {
    @Inject
    constructor() : super(null, null, null, null)

    constructor(
        onItemClick: ((Int) -> Unit)?,
        onItemLongClick: ((Int) -> Unit)?,
        onItemEvent: ((String, String, IdType) -> Unit)?,
        onComplete: (() -> Unit)?
    ) : super(onItemClick, onItemLongClick, onItemEvent, onComplete)
}
