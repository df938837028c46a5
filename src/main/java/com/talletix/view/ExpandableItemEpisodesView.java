package com.talletix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talletix.R;

/**
 * Expandable description of an episode row: a tap expands it; with a screen reader on, the whole
 * text is shown at once.
 */
public class ExpandableItemEpisodesView extends ExpandableView {
  private boolean expanded = false;

  public ExpandableItemEpisodesView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.view_expandable_item;
  }

  public void setData(String data) {
    // remove trailing new line character
    if (data.endsWith("\n")) {
      data = data.substring(0, data.length() - 1);
    }
    descriptionView.setText(data);
  }

  public boolean isExpanded() {
    return expanded;
  }

  /** Expands a collapsed description, collapses an expanded one. */
  public void animateView() {
    expanded = !expanded;
    if (expanded) {
      expand();
    } else {
      collapse();
    }
  }

  /** Screen readers get the whole text; the "more" button is not needed then. */
  public void enableAccessibility() {
    expanded = true;
    descriptionView.setMaxLines(Integer.MAX_VALUE);
    moreButton.setVisibility(View.GONE);
    hasEllipsis = false;
  }
}
