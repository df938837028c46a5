/*
 * Handles the CreateCredentialHandle returned by the identity-credentials create call. A pending
 * intent is launched through HiddenActivity, a response is parsed into a result, and the listener
 * is notified on the executor. Every notification runs only when
 * CredentialProviderPlayServicesImpl.a.a returns false for the cancellation signal. When both a
 * pending intent and a response are present, both are processed; when neither is, only
 * CredentialRunnable is run.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;

import java.util.concurrent.Executor;

public final class CreateCredentialInvoker implements UnaryFunction {
    /**
     * Passed to CredentialProviderPlayServicesImpl.a.a before each callback; a true result from
     * that call suppresses the callback.
     */
    public final android.os.CancellationSignal cancellationSignal;
    /**
     * Supplies the context used to start HiddenActivity, the flow tag, and the executor used when
     * that launch fails.
     */
    public final CallbackHolder request;
    public final Executor executor;
    public final Listener callback;

    public CreateCredentialInvoker(android.os.CancellationSignal cancellationSignal, CallbackHolder request, Executor executor, Listener callback) {
        this.cancellationSignal = cancellationSignal;
        this.request = request;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        CallbackHolder holder = this.request;
        Context context = holder.context;
        // The argument must be a CreateCredentialHandle; any other type throws ClassCastException.
        CreateCredentialHandle handle = (CreateCredentialHandle) obj;
        PendingIntent pendingIntent = handle.getPendingIntent();
        CreateCredentialResponse response = handle.getCreateCredentialResponse();
        android.os.CancellationSignal cancellationSignal = this.cancellationSignal;
        Executor executor = this.executor;
        Listener listener = this.callback;
        // If neither value is present, control goes to the else branch and returns early;
        // otherwise the pending intent is handled first, then the response.
        if (pendingIntent != null || response != null) {
            if (pendingIntent != null) {
                // Explicit intent to HiddenActivity that carries the flow tag and the pending
                // intent as extras.
                Intent intent = new Intent(context, HiddenActivity.class);
                OneTapErrorMapper.addFlowTag(holder.tag, intent, "CREATE_PUBLIC_KEY_CREDENTIAL");
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                try {
                    context.startActivity(intent);
                } catch (Exception exception) {
                    CredentialProviderPlayServicesImpl.a companion = CredentialProviderPlayServicesImpl.Companion;
                    companion.getClass();
                    // A failed launch is reported through holder.executor, not this.executor; if
                    // that executor is null, an uninitialized-property error is thrown instead.
                    if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                        Executor executor2 = holder.executor;
                        if (executor2 != null) {
                            executor2.execute(new ExecutorRunnable(holder, 1));
                        } else {
                            ObjectUtils.throwUninitialized("executor");
                            throw null;
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
            }
            if (response != null) {
                String type = response.getType();
                // Only a PasskeyCredentialResult is delivered here; any other parsed type falls
                // through to the pendingIntent check below.
                CreateCredentialResult result = CreateCredentialResult.Companion.parse(response.getData(), type);
                if (result instanceof PasskeyCredentialResult) {
                    CredentialProviderPlayServicesImpl.a companion = CredentialProviderPlayServicesImpl.Companion;
                    companion.getClass();
                    if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                        executor.execute(new ResultRunnable(1, listener, (PasskeyCredentialResult) result));
                        Unit unit = Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            }
        } else {
            CredentialProviderPlayServicesImpl.a companion = CredentialProviderPlayServicesImpl.Companion;
            companion.getClass();
            if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                executor.execute(new CredentialRunnable(listener, 0));
                Unit unit2 = Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Reached only when at least one value was non-null and no passkey result was delivered.
        // With no pending intent, the response parsed to something other than
        // PasskeyCredentialResult, so ListenerRunnable is run; with a pending intent, nothing more
        // is sent.
        if (pendingIntent == null) {
            CredentialProviderPlayServicesImpl.a companion = CredentialProviderPlayServicesImpl.Companion;
            companion.getClass();
            if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                executor.execute(new ListenerRunnable(listener, 0));
                Unit unit3 = Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
