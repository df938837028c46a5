/*
 * Firestore Function that applies one of two static helpers with target bound. Kind 0 passes a
 * FirebaseFirestore and the given AsyncQueue to FirebaseFirestore.d; any other kind passes a
 * WriteBatch and the given FirestoreClient to WriteBatch.a. Both casts must match kind.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Function;

public final class FunctionAdapter implements Function {
    public final int kind;
    public final Object target;

    public FunctionAdapter(Object obj, int tag) {
        this.kind = tag;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int tag = kind;
        Object owner = target;
        switch (tag) {
            case 0:
                return FirebaseFirestore.d((FirebaseFirestore) owner, (AsyncQueue) obj);
            default:
                return WriteBatch.a((WriteBatch) owner, (FirestoreClient) obj);
        }
    }
}
