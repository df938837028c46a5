/*
 * Creates each thread for the given runnable under one fixed name, so every thread this factory
 * makes shares that name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class AudioTrackReleaseThreadFactory implements ThreadFactory {
   @Override
   public final Thread newThread(Runnable r) {
      return new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
   }
}
