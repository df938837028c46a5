/*
 * Client implementation that does nothing, exposed as the single INSTANCE. isEnabled is always
 * false, and setEnabled and flush ignore their arguments. Every capture method with a return value
 * returns the same constant io.sentry.protocol.u.b, whatever its input. The void capture methods
 * have empty bodies. getTransport returns null, so callers must handle the absence of a transport.
 */
package unnamed;

public final class NoOpTransport implements SentryClientApi {

  public static final NoOpTransport INSTANCE = new NoOpTransport();

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final void setEnabled(boolean z) {}

  /**
   * The timeout argument is ignored, and nothing waits.
   */
  @Override
  public final void flush(long j) {}

  @Override
  public final io.sentry.protocol.u captureUserFeedback(UserFeedbackPayload feedback, CaptureHint hint, ScopeState scope) {
    return io.sentry.protocol.u.b;
  }

  @Override
  public final io.sentry.protocol.u captureSession(SessionPayload session) {
    return io.sentry.protocol.u.b;
  }

  @Override
  public final io.sentry.protocol.u captureReplay(ReplayPayload replay, CaptureHint hint, ScopeState scope) {
    return io.sentry.protocol.u.b;
  }

  @Override
  public final io.sentry.protocol.u captureTransaction(
      io.sentry.protocol.i transaction, ScopeState scope, CaptureHint hint) {
    return io.sentry.protocol.u.b;
  }

  @Override
  public final io.sentry.protocol.u captureCheckIn(
      io.sentry.protocol.b0 checkIn,
      CheckInContext context,
      CaptureHint hint,
      ScopeState scope,
      CheckInData data) {
    return io.sentry.protocol.u.b;
  }

  @Override
  public final void captureFeedback(FeedbackPayload feedback, ScopeState scope) {}

  @Override
  public final void captureProfileChunk(ProfileChunkPayload chunk, CaptureHint hint) {}

  @Override
  public final io.sentry.protocol.u captureMetrics(MetricsPayload envelope, ScopeState scope) {
    return io.sentry.protocol.u.b;
  }

  /**
   * Null here, unlike the constant returned by the capture methods.
   */
  @Override
  public final io.sentry.transport.m getTransport() {
    return null;
  }
}
