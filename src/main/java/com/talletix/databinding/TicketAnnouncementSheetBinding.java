/*
 * ViewBinding for the sheet that binds no views; getRoot returns null, giving callers no root.
 */
package com.talletix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TicketAnnouncementSheetBinding implements ViewBinding {

  public TicketAnnouncementSheetBinding() {
  }

  @Override
  public View getRoot() {
    return null;
  }
}
