/*
 * ViewBinding that binds no views; getRoot returns null, so callers get no root view.
 */
package com.talletix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TicketAnnouncementPage2Binding implements ViewBinding {

  public TicketAnnouncementPage2Binding() {
  }

  @Override
  public View getRoot() {
    return null;
  }
}
