/*
 * Function0 that ends a fragment transition in one of two ways. Either it starts the transition
 * and signals cancellation right away, or it asks the stored impl to animate back to the start.
 * Both paths return Unit.INSTANCE.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionCompletion implements Function0 {
    public final androidx.fragment.app.c.f transitionState;
    public final Object transition;
    public final ViewGroup container;

    public TransitionCompletion(ViewGroup container, androidx.fragment.app.c.f transitionState, Object transition) {
      this.transitionState = transitionState;
      this.transition = transition;
      this.container = container;
    }

    @Override
    public final Object invoke() {
      androidx.fragment.app.c.f transitionState = this.transitionState;
      ArrayList transitioningViews = transitionState.c_3;
      TransitionImpl animatingImpl = transitionState.f;

      // Completes right away unless every transition is seeking; then it animates back to the start.
      if ((transitioningViews == null || !transitioningViews.isEmpty())) {
        // The first entry whose flag g is false selects the immediate path. The fragment passed in
        // is always taken from entry 0, not from the matching entry.
        for (Iterator iterator = transitioningViews.iterator(); iterator.hasNext();) {
          androidx.fragment.app.c.g animationInfo = (androidx.fragment.app.c.g) iterator.next();
          if (!animationInfo.a_4.g) {
            if (FragmentManager.M(2)) {
              Log.v("FragmentManager", "Completing animating immediately");
            }

            CancelSignal cancellationSignal = new CancelSignal();
            androidx.fragment.app.e exitingFragment = ((androidx.fragment.app.c.g) transitioningViews.get(0)).a_4.c_3;
            TransitionEndAction completeRunnable = new TransitionEndAction(transitionState, 0);
            animatingImpl.startTransition(exitingFragment, transition, cancellationSignal, completeRunnable);
            // Cancellation is signalled right after startTransition returns. The method then
            // returns without animating to start.
            cancellationSignal.cancel();
            return Unit.INSTANCE;
          }
        }
      }

      if (FragmentManager.M(2)) {
        Log.v("FragmentManager", "Animating to start");
      }

      // Reached when the list is empty or every entry's flag g is true.
      Object operation = transitionState.q;
      AnimationStarter startLambda = new AnimationStarter(0, transitionState, container);
      animatingImpl.beginTransition(operation, startLambda);
      return Unit.INSTANCE;
    }
  }
