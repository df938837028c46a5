/*
 * One adapter implements four callback interfaces around a single target. Each callback casts
 * target to a different type, so an instance must only be registered for the callback that matches
 * its target. Any other callback throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseCallbackAdapter implements AppCheckTokenListener, OnSuccessListener, Continuation, TaskCallback {
    public final Object target;

    public FirebaseCallbackAdapter(Object obj) {
        target = obj;
    }

    @Override
    public void onComplete(ResultTask task) {
        ObjectRef ref = (ObjectRef) target;
        // Copies the finished task's result into the reference's element field, overwriting what
        // was there.
        ref.element = task.getResult();
    }

    @Override
    public void onAppCheckTokenChanged(AppCheckTokenResult tokenResult) {
        FirebaseAppCheckTokenProvider.b((FirebaseAppCheckTokenProvider) target, tokenResult);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging.r((FirebaseMessaging) target, (CloudMessage) result);
    }

    @Override
    public Object then(Task task) throws Exception {
        // The continuation's result is whatever the static helper returns for the transaction and
        // the task.
        return Transaction.a((Transaction) target, task);
    }
}
