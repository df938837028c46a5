/*
 * Adapts one target object to several callback interfaces. Each callback method casts target to
 * the type it needs, so an instance only works for the callbacks that match what it was built
 * with. The kind field picks the branch in invoke. The second constructor fixes kind to 3 and uses
 * the failure list as target.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;
import java.util.List;

public final class CallbackAdapter4
  implements OnSuccessListener, ObjectConstructor, Observer2.Callback,
        OnFailureListener,TaskCallback {
public final Object target;
    public final int kind;

    public CallbackAdapter4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

public CallbackAdapter4(Endpoint.Builder builder, List failures) {
        kind = 3;
        this.target = failures;
        }

@Override
  public void onSuccess(Object result) {
      // Both switch branches pass result to the same handler, so kind does not change the outcome
      // here.
      ResultHandler method = (ResultHandler) target;
      switch(kind) {
          case 0:
              method.invoke(result);
              break;
          default:
              method.invoke(result);
      }
  }

  @Override
  public Object construct() {
      return ConstructorConstructor.k((String) target);
  }

  @Override
  public void applyResult(Effect activeEffect) {
      // Replaces the referenced element with a new list copied from the effect's entries, so later
      // changes to the effect's collection don't reach it.
      ObjectRef listRef = (ObjectRef) target;
      //noinspection unchecked
      listRef.element = new ArrayList(activeEffect.getEntries());
  }

  @Override
  public void invoke(Object result) {
      switch(kind) {
          // Kind 3 only casts result, which throws ClassCastException if it is not an Endpoint.
          case 3:
              Endpoint endBuilder = (Endpoint) result;
              break;
          default:
              PlayerController.Listener stateSetter = (PlayerController.Listener) result;
              PlayerState newState = (PlayerState) target;
              stateSetter.onStateChanged(newState);
              break;
      }
  }

    @Override
    public void onFailure(Exception e) {
        TaskCompletionSource<Object> taskFailureTarget = (TaskCompletionSource<Object>) target;
        FirestoreClient.f(taskFailureTarget,e);
    }
}
