/*
 * Animator listener that forwards the start, end and cancel events to an AnimationCallback. The
 * other AnimatorListenerAdapter callbacks keep the adapter's empty behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class DelegatingAnimatorListener extends AnimatorListenerAdapter {
  public final AnimationCallback delegate;
  public final View view;

  public DelegatingAnimatorListener(AnimationCallback callback, View view) {
    this.delegate = callback;
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    // Each event maps to one delegate call, with the Animator argument not passed on.
    delegate.onStarted();
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    delegate.onEnded();
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    delegate.onCancelled();
  }
}
