/*
 * Binds one target object to three callback shapes. Only handle reads kind: 0 passes the provider
 * to the Crashlytics native component proxy, and any other value passes it to the Firestore auth
 * credentials provider. call casts target to Repository and invoke casts it to PlayerMessage, so
 * the target must match the interface that is used.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredRegistrar implements Deferred.DeferredHandler, Observer2.Callback, LazyLoader.Loader {
    public final int kind;
    public final Object target;

    @Override
    public void handle(Provider provider) {
        switch (this.kind) {
            case 0:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                break;
            default:
                FirebaseAuthCredentialsProvider.b((FirebaseAuthCredentialsProvider) this.target, provider);
                break;
        }
    }

    public DeferredRegistrar(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object call() {
        ((Repository) this.target).store.clear();
        return null;
    }

    @Override
    public void invoke(Object p1) {
        PlayerMessage message = (PlayerMessage) this.target;
        ((PlayerController.Listener) p1).onMessage(message.getPayload());
    }
}
