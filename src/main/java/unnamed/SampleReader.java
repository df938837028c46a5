/*
 * Declares a reader that probes an input, takes an output, seeks, reads samples from an input and
 * is released. By default getTracks returns an empty list and getDelegate returns the reader
 * itself.
 */
package unnamed;

import java.io.EOFException;
import java.util.List;

public interface SampleReader {
	void seekTo(long startTime, long minimumTrimmedSampleTime);

	default List<TrackInfo> getTracks() {
		FixedList.Traversal traversal = FixedList.EMPTY_TRAVERSAL;
		return ArrayBackedList.EMPTY;
	}

	void release();

	boolean probeInput(InputSource input) throws EOFException;

	int readSample(InputSource input, SeekPosition delegate) throws EOFException, MalformedContentException;

	default SampleReader getDelegate() {
		return this;
	}

	void setOutput(OutputSink output);
}

/** Component that reads samples from an input. */
interface SampleReaderAlt {

  SeekTable getSeekMap();

  /** Seeks to the given position. */
  void seek(long timeUs);

  long read(SampleInput input) throws EOFException, MalformedContentException;

}
