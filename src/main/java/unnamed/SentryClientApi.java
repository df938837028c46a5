/*
 * A client contract for sending data to Sentry: each capture method takes one kind of item,
 * usually with a scope and a hint, and most return an io.sentry.protocol.u. The enable flag,
 * transport and flush control whether and when captured items are delivered.
 */
package unnamed;

public interface SentryClientApi {
   boolean isEnabled();

   io.sentry.protocol.u captureMetrics(MetricsData metrics, CaptureHint hint);

   void captureFeedback(FeedbackEntry feedback, CaptureHint hint);

   void captureProfileChunk(ProfileChunkData profileChunk, EventScope scope);

   io.sentry.protocol.u captureCheckIn(io.sentry.protocol.b0 item, TraceState traceState, EventScope scope, CaptureHint hint, ResponseFlow flow);

   io.sentry.protocol.u captureTransaction(io.sentry.protocol.i transaction, CaptureHint hint, EventScope scope);

   io.sentry.protocol.u captureUserFeedback(UserFeedbackData feedback, EventScope scope, CaptureHint hint);

   io.sentry.protocol.u captureSession(SessionData session);

   io.sentry.transport.m getTransport();

   void flush(long timeout);

   io.sentry.protocol.u captureReplay(ReplayEvent replay, EventScope scope, CaptureHint hint);

   void setEnabled(boolean enabled);

   /**
    * Implementations send events unless they override this.
    */
   default boolean shouldSendEvents() {
      return true;
   }
}
