/*
 * Returns the result of SessionData.a() on each invocation.
 */
package unnamed;

import com.google.firebase.sessions.SessionData;

public final class SessionDataProvider implements Function0 {
  @Override
  public final Object invoke() {
    return SessionData.a();
  }
}
