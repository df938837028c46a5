/*
 * Wraps a single target object and forwards it to one of three callbacks, each of which casts the
 * target to the type it expects: a PromoteId for invoke, a ResultConsumer for onSuccess, a Class
 * for construct. Only the callback that matches the target's actual type can run without a
 * ClassCastException.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.extension.style.types.PromoteId;

public final class DelegatingCallback implements ObjectConstructor, OnSuccessListener, Expected.Transformer {

    public final Object target;

    public DelegatingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public Object invoke(Object obj) {
        return PromoteId.a((PromoteId) this.target, (String) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y((ResultConsumer) this.target, obj);
    }

    @Override
    public Object construct() {
        return ConstructorConstructor.e((Class) this.target);
    }
}
