package com.talletix.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for one display row in a video list.
 */
public final class VideoListDisplayItemBinding implements ViewBinding {
}
