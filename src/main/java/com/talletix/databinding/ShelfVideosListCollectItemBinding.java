package com.talletix.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the collect variant of a shelf video list row.
 */
public final class ShelfVideosListCollectItemBinding implements ViewBinding {
}
