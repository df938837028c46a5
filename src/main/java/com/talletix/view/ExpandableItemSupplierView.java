/*
 * Expandable view whose layout id comes from getLayoutRes and whose text is set by setData after
 * removing one trailing newline.
 */
package com.talletix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExpandableItemSupplierView extends ExpandableView {

  public ExpandableItemSupplierView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutRes() {
    return 2131558642;
  }

  public void setData(String data) {
    // remove trailing new line character
    if (data.endsWith("\n")) {
      data = data.substring(0, data.length() - 1);
    }

    this.textView.setText(data);
  }
}
