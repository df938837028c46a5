/*
 * Consumer that casts its argument to FirestoreClient and deletes all its field indexes.
 */
package unnamed;

import com.google.firebase.firestore.core.FirestoreClient;

public final class FieldIndexDeleter implements Consumer {
  @Override
  public final void accept(Object obj) {
    ((FirestoreClient) obj).deleteAllFieldIndexes();
  }
}
