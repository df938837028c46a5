/*
 * Waits for the first global layout of an ExpandableMetadataView's content layout. It then posts a
 * kind-0 LayoutRunnable to that layout and unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.talletix.view.ExpandableMetadataView;

public final class ExpandableMetadataLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ExpandableMetadataView view;

  public ExpandableMetadataLayoutListener(ExpandableMetadataView view) {
    this.view = view;
  }

  @Override
  public final void onGlobalLayout() {
    int staticValue = ExpandableMetadataView.STATIC_VALUE;
    ExpandableMetadataView metadataView = this.view;
    // Posting queues the runnable to run after this callback returns, instead of running it inside
    // the layout callback.
    metadataView.contentLayout.post(new LayoutRunnable(metadataView, 0));
    // Runs only once, after the first layout pass.
    metadataView.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
