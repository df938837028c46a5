/*
 * Turns a failed credential request into a typed failure and hands it to a listener on an
 * executor. onFailure reads its three stored values as a CancellationSignal, an Executor and a
 * Listener, in that order. It classifies the exception and then posts the result through a
 * CallbackDispatcher, unless the cancellation check returns true.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.identitycredentials.GetCredentialException;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class CredentialFailureListener2 implements OnFailureListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public CredentialFailureListener2(DigitalCredentialController controller, CancellationSignal cancellationSignal, Executor executor, Listener listener) {
        this.first = cancellationSignal;
        this.second = executor;
        this.third = listener;
    }

    public CredentialFailureListener2(Runnable first, EventSource second, Runnable third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onFailure(Exception e) {
        CancellationSignal cancellationSignal = (CancellationSignal) this.first;
        Executor executor = (Executor) this.second;
        Listener listener = (Listener) this.third;
        // Throws NullPointerException at once if no exception is passed.
        e.getClass();
        GetResponse failure;
        // Classification order: GetCredentialException maps by its type string. ApiException with
        // status code 16 becomes UserCancelledException. Other ApiException codes found in
        // OneTapErrorMapper.retryableCodes become RetryableCredentialException. Everything else
        // becomes a Failure whose message embeds the exception's toString.
        if (e instanceof GetCredentialException) {
            GetCredentialException getCredentialException = (GetCredentialException) e;
            failure = CredentialErrors.fromType(e.getMessage(), getCredentialException.getType());
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getStatusCode() == 16) {
                failure = new UserCancelledException(e.getMessage());
            } else {
                int statusCode = apiException.getStatusCode();
                Objects.requireNonNull(OneTapErrorMapper.mapper);
                failure = OneTapErrorMapper.retryableCodes.contains(Integer.valueOf(statusCode)) ? new RetryableCredentialException(e.getMessage()) : new Failure("Get digital credential failed, failure: " + e);
            }
        } else {
            failure = new Failure("Get digital credential failed, failure: " + e);
        }
        CredentialProviderPlayServicesImpl.a aVar = CredentialProviderPlayServicesImpl.Companion;
        Objects.requireNonNull(aVar);
        // When this check on the cancellation signal returns true, the failure is dropped and the
        // listener is not called.
        if (aVar.a(cancellationSignal)) {
            return;
        }
        // The listener is invoked on the supplied executor, not on the thread that reported the
        // failure.
        executor.execute(new CallbackDispatcher(1, listener, failure));
        Unit unit = Unit.INSTANCE;
    }
}
