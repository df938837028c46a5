package com.talletix.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for one shelf video list row layout.
 */
public final class ShelfVideosListItemBinding implements ViewBinding {
}
