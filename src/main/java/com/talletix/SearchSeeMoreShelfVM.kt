package com.talletix

import javax.inject.Inject

/**
 * The injected constructor passes null for all four callbacks. The second constructor lets callers
 * supply them.
 */
class SearchSeeMoreShelfVM : SeeMoreShelfViewModel {
    @Inject
    constructor() : super(null, null, null, null)

    constructor(
        onItemClick: ((Any?) -> Unit)?,
        onItemLongClick: ((Any?) -> Unit)?,
        onItemEvent: ((Any?, Any?, Any?) -> Unit)?,
        onComplete: (() -> Unit)?
    ) : super(onItemClick, onItemLongClick, onItemEvent, onComplete)
}
