package com.talletix.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the play activity layout, used through the ViewBinding interface.
 */
public final class ActivityPlayBinding implements ViewBinding {
}
