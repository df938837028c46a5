/*
 * Turns a failed one-tap call into a credential error and sends it to the request's executor. kind
 * 0 handles save-password failures using a SaveRequestHolder, and any other kind handles
 * get-sign-in-intent failures using a GetRequestHolder. Both branches treat an ApiException whose
 * status code is in interruptedStatusCodes as interrupted and every other failure as the fallback
 * type. Delivery is skipped when the static check on the cancellation signal returns true.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class CredentialFailureListener3 implements OnFailureListener {
    /**
     * Selects the branch. owner and signal are cast to that branch's types, so the constructor
     * arguments must match kind or onFailure throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object signal;

    public CredentialFailureListener3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.signal = obj2;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception it) {
        int i = this.kind;
        Object obj = this.signal;
        Object obj2 = this.owner;
        switch (i) {
            case 0: {
                SaveRequestHolder saveHolder = (SaveRequestHolder) obj2;
                CancellationSignal cancellationSignal = (CancellationSignal) obj;
                String kind;
                // An exception that is not an ApiException always takes the fallback type.
                if (it instanceof ApiException
                        && OneTapErrorMapper.interruptedStatusCodes.contains(((ApiException) it).getStatusCode())) {
                    kind = "CREATE_INTERRUPTED";
                } else {
                    kind = "CREATE_UNKNOWN";
                }
                // The exception's message is appended to the text, so a null message shows up as
                // "null".
                String message = "During save password, found password failure response from one tap " + it.getMessage();
                ErrorEvent errorEvent = OneTapErrorMapper.ResponseFactory.createSaveError(kind, message);
                if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                    Executor executor = saveHolder.executor;
                    // If the executor was never set, the branch ends by throwing instead of
                    // dropping the error silently.
                    if (executor == null) {
                        ObjectUtils.throwUninitialized("executor");
                        throw null;
                    }
                    executor.execute(new SaveResultRunnable(1, saveHolder, errorEvent));
                }
                return;
            }
            // Every kind other than 0 lands here.
            default: {
                GetRequestHolder getHolder = (GetRequestHolder) obj2;
                CancellationSignal cancellationSignal2 = (CancellationSignal) obj;
                String kind2;
                if (it instanceof ApiException
                        && OneTapErrorMapper.interruptedStatusCodes.contains(((ApiException) it).getStatusCode())) {
                    kind2 = "GET_INTERRUPTED";
                } else {
                    // Get failures that are not interrupted are reported as no credentials rather
                    // than unknown.
                    kind2 = "GET_NO_CREDENTIALS";
                }
                String message2 = "During get sign-in intent, failure response from one tap: " + it.getMessage();
                GetResponse getResponse = OneTapErrorMapper.ResponseFactory.createGetError(kind2, message2);
                if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal2)) {
                    getHolder.getExecutor().execute(new GetResultRunnable(1, getHolder, getResponse));
                }
                return;
            }
        }
    }
}
