/*
 * Track sink that consumes sample data without keeping it. Incoming bytes are either skipped or
 * read into a 4096-byte scratch buffer that is overwritten on each read, and format and sample
 * commits are ignored.
 */
package unnamed;

public final class StreamTrackOutput implements TrackSink {
    public final byte[] buffer = new byte[4096];
    @Override
    public void appendSampleData(BufferReader data, int length, int sampleType) {
        data.skip(length);
    }
    @Override
    public void commitSample(long timestampUs, int sampleFlags, int sampleDataSize, int sampleDataOffset, TrackSink.SampleMetadata sampleMetadata) {}
    @Override
    public int readSample(InputReader data, int length, boolean isStartOfSample) {
        byte[] buffer = this.buffer;
        // Reads at most 4096 bytes per call. End of input at the start of a sample returns -1; end
        // of input mid-sample calls CodecUtils.handleEndOfStream and then returns 0.
        int bytesRead = data.read(buffer, 0, Math.min(buffer.length, length));
        if (bytesRead != -1) {
            return bytesRead;
        }
        if (isStartOfSample) {
            return -1;
        }
        CodecUtils.handleEndOfStream();
        return 0;
    }
    @Override
    public void setFormat(TrackFormat format) {}
}
