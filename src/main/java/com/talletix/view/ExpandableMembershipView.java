/*
 * Puts membership text into the description view of the ExpandableView base, which builds itself
 * from the layout that getLayoutRes returns, and wires the base's more button to expand().
 */
package com.talletix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talletix.R;

/**
 * The user's memberships, one a line, collapsed to the first lines; "more" expands them.
 */
public class ExpandableMembershipView extends ExpandableView {

  public ExpandableMembershipView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    moreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        expand();
      }
    });
  }

  @Override
  public int getLayoutRes() {
    return R.layout.view_expandable_item;
  }

  public void setData(String data) {
    // trim removes leading and trailing whitespace, so a trailing newline does not leave an empty
    // last line; a null data throws NullPointerException.
    descriptionView.setText(data.trim());
  }
}
