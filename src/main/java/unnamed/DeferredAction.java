/*
 * Runs one of three UI actions on target, chosen by kind, for posting to a view or handler. Kind 3
 * hides a detail screen's spinner container, 4 hides the host activity's bottom navigation, and 5
 * loads the current trailer into a web player. Any other kind does nothing, and arrow cases never
 * fall through.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.talletix.RootTabbarActivity;
import com.talletix.TrailerPlayFragment;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.player.PlayerFragment;
import com.talletix.models.VideoModel;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
  public final int kind;
  public final Object target;

  public DeferredAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {

    switch (kind) {

      case 3 -> {
        MovieDetailFragment movieDetailFragment = (MovieDetailFragment) target;
        View view = movieDetailFragment.rlSpinnerContainer;

        // Kotlin lateinit check: a field that was never set raises an exception instead of calling
        // methods on null.
        if (view == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rlSpinnerContainer");
          throw null;
        }

        view.setVisibility(View.GONE);
      }

      case 4 -> {
        androidx.fragment.app.FragmentActivity activity = ((PlayerFragment) target).getActivity();
        RootTabbarActivity rootActivity = null;

        // instanceof is also false when the fragment has no activity, so a detached fragment is
        // skipped silently.
        if (activity instanceof RootTabbarActivity) {
          rootActivity = (RootTabbarActivity) activity;
        }

        if (rootActivity != null) {
          rootActivity.hideBottomNav();
        }
      }

      case 5 -> {
        TrailerPlayFragment fragment = (TrailerPlayFragment) target;
        WebView webView = fragment.getWebview();

        if (webView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("webview");
          throw null;
        }

        VideoModel videoItem = fragment.getTrailerViewModel().getVideo();
        // A null video puts the text null into the script as the id, and the null callback
        // discards the script's result.
        webView.evaluateJavascript("javascript:player.loadVideoById('" + (videoItem != null ? videoItem.getYoutubeTrailerId() : null) + "',0);", null);
      }

    }
  }
}
