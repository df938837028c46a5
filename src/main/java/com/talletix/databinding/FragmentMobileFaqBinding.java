/*
 * ViewBinding implementation whose getRoot below returns null, so it yields no root view.
 */
package com.talletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMobileFaqBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
