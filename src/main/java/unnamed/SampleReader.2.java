package unnamed;

import java.io.EOFException;

/** Component that reads samples from an input. */
public interface SampleReader {

  SeekTable getSeekMap();

  /** Seeks to the given position. */
  void seek(long timeUs);

  /**
   * Throws EOFException when input ends early, or MalformedContentException for unreadable
   * content.
   */
  long read(SampleInput input) throws EOFException, MalformedContentException;

}
