/*
 * Serves as two unrelated callbacks that share two untyped fields, whose meaning depends on which
 * interface method is called. As a Play services failure listener, first is a CredentialHost and
 * second is a CancellationSignal. onFailure turns the exception into a CredentialFetchException
 * and posts it on the host's executor. As an Expected action, the two fields are passed on with
 * the incoming value to MapboxMap.h.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.interactions.FeatureStateCallback;
import com.mapbox.maps.interactions.TypedFeaturesetDescriptor;

public final class ApiFailureCallback implements OnFailureListener, Expected.Action {
    public final Object first;
    public final Object second;

    public ApiFailureCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        CredentialHost credentialHost = (CredentialHost) this.first;
        CancellationSignal cancellationSignal = (CancellationSignal) this.second;
        String type = "GET_NO_CREDENTIALS";
        // Only an ApiException whose status code is in OneTapErrorMapper.retryableCodes becomes
        // GET_INTERRUPTED. Any other exception, including one that is not an ApiException, stays
        // GET_NO_CREDENTIALS.
        if ((e instanceof ApiException) && OneTapErrorMapper.retryableCodes.contains(Integer.valueOf(((ApiException) e).getStatusCode()))) {
            type = "GET_INTERRUPTED";
        }
        String message = "During begin sign in, failure response from one tap: " + e.getMessage();
        CredentialFetchException error = OneTapErrorMapper.ResponseFactory.create(type, message);
        // The error is already built, but when CredentialProviderPlayServicesImpl.a.a returns true
        // for the signal, nothing is posted to the host.
        if (CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
            return;
        }
        credentialHost.getExecutor().execute(new CallbackRunnable(1, credentialHost, error));
        UnitValue unit = UnitValue.INSTANCE;
    }

    /**
     * On this path first and second must hold a FeatureStateCallback and a
     * TypedFeaturesetDescriptor, and value must be a Value, or the casts throw ClassCastException.
     */
    @Override
    public void run(Object value) {
        MapboxMap.h((FeatureStateCallback) this.first, (TypedFeaturesetDescriptor) this.second, (Value) value);
    }
}
