/*
 * Callable that runs one of two fixed calls on its two stored arguments, chosen by caseId. The
 * casts require first and second to match that case.
 */
package unnamed;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.model.DocumentKey;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.concurrent.Callable;

public final class TaskRunner implements Callable {

  public final int caseId;
  public final Object first;
  public final Object second;

  public TaskRunner(int caseId, Object first, Object second) {
    this.caseId = caseId;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object call() {
    switch (this.caseId) {
      case 0:
        // Case 0 expects a FirestoreClient and a DocumentKey, and returns FirestoreClient.x on
        // them.
        FirestoreClient firestoreClient = (FirestoreClient) this.first;
        DocumentKey documentKey = (DocumentKey) this.second;
        return FirestoreClient.x(firestoreClient, documentKey);
      // Every caseId other than 0 expects an io.sentry.android.core.f0 and SentryAndroidOptions,
      // and returns io.sentry.android.core.g0.c on field a of the f0 and the options.
      default:
        io.sentry.android.core.f0 holder = (io.sentry.android.core.f0) this.first;
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.second;
        return io.sentry.android.core.g0.c(holder.a, sentryAndroidOptions);
    }
  }
}
