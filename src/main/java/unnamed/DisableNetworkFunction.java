/*
 * Adapts FirestoreClient.disableNetwork to a Function by casting the argument and returning that
 * call's result.
 */
package unnamed;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Function;

public final class DisableNetworkFunction implements Function {

    @Override
    public Object apply(Object obj) {
        FirestoreClient client = (FirestoreClient) obj;
        return client.disableNetwork();
    }
}
