/*
 * Adapts a static ExecutorsRegistrar call to the Firebase Provider interface, invoking it afresh
 * on every get.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider implements Provider {
  @Override
  public final Object get() {
    return ExecutorsRegistrar.h();
  }
}
