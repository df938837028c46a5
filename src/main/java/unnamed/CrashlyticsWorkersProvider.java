/*
 * Each invoke returns the result of CrashlyticsWorkers.Companion.a(); the class holds no state.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

public final class CrashlyticsWorkersProvider implements Function0 {
   @Override
   public final Object invoke() {
      return CrashlyticsWorkers.Companion.a();
   }
}
