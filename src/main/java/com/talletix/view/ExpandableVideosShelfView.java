/*
 * Subclass of ExpandableView that names its own layout resource and writes a string into the
 * inherited description view. Each constructor passes only the context and attributes to
 * ExpandableView, with null attributes in the one-argument form.
 */
package com.talletix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talletix.R;

public class ExpandableVideosShelfView extends ExpandableView {
    public ExpandableVideosShelfView(Context context) {
        super(context, null);
    }

    public ExpandableVideosShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableVideosShelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_expandable_videos_shelf;
    }

    /**
     * descriptionView is inherited from ExpandableView.
     */
    public void setData(String desc) {
        descriptionView.setText(desc);
    }
}
