/*
 * Defines how a source skips to a position, reads data into a buffer, reports readiness and
 * surfaces errors. getSkipCount returns 0 for any implementation that does not override it.
 */
package unnamed;

public interface SampleStream {
   int skipData(long positionUs);

   int readData(FormatHolder formatHolder, DecoderBuffer buffer, int readFlags);

   boolean isReady();

   void maybeThrowError();

   default int getSkipCount() {
      return 0;
   }
}
