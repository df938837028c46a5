/*
 * Callback holder used in two roles. As an OnFailureListener it turns a failed credential-creation
 * task into an error and delivers it on the callback owner's executor. As a Continuation it hands
 * a task to GrpcCallProvider.f together with the provider and RPC method it holds.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.remote.GrpcCallProvider;

import java.util.concurrent.Executor;

public final class CreateCredentialCallback implements OnFailureListener, Continuation {
    public final Object context;
    public final Object cancellationSignal;

    public CreateCredentialCallback(Object context, Object cancellationSignal) {
        this.context = context;
        this.cancellationSignal = cancellationSignal;
    }

    public void onFailure(Exception exc) {
        CallbackOwner callbackOwner = ((CallbackOwner) this.context);
        CancellationSignal cancellationSignal = ((CancellationSignal) this.cancellationSignal);
        String errorType = "CREATE_UNKNOWN";
        // Only an ApiException whose status code is in INTERRUPTED_STATUS_CODES becomes
        // CREATE_INTERRUPTED; every other exception, including other API errors, stays
        // CREATE_UNKNOWN.
        if (exc instanceof ApiException) {
            if (OneTapErrorMapper.INTERRUPTED_STATUS_CODES.contains(Integer.valueOf(((ApiException) exc).getStatusCode()))) {
                errorType = "CREATE_INTERRUPTED";
            }
        }
        StringBuilder message = new StringBuilder("During create public key credential, fido registration failure: ");
        message.append(exc.getMessage());
        ErrorEvent error = OneTapErrorMapper.ResponseFactory.create(errorType, message.toString());
        // When this check on the cancellation signal returns true, the error is built but never
        // delivered.
        if (CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
            return;
        }
        // The error is delivered through a CredentialResultRunnable on the owner's executor; a
        // null executor goes to throwUninitialized instead.
        Executor executor = callbackOwner.executor;
        if (executor != null) {
            executor.execute(new CredentialResultRunnable(callbackOwner, error, 0));
            Unit unit = Unit.INSTANCE;
            return;
        }
        ObjectUtils.throwUninitialized("executor");
        throw null;
    }

    public Object then(Task task) {
        GrpcCallProvider provider = (GrpcCallProvider) this.context;
        RpcMethod method = (RpcMethod) this.cancellationSignal;
        return GrpcCallProvider.f(provider, method, task);
    }
}
