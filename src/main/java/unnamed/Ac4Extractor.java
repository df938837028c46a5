/*
 * Extracts AC-4 audio from a raw stream. sniff skips any leading ID3 tags and accepts the input
 * only if four AC-4 frames follow one another, each found by jumping the size given in the
 * previous frame's header, with up to 8192 starting offsets tried after the tags. init declares
 * the tracks through Ac4Reader and reports the stream as unseekable. read then feeds the input to
 * the reader in chunks of up to 16384 bytes until end of input, and seek resets the reader so the
 * next read restarts its timestamps.
 */
package unnamed;

public final class Ac4Extractor
implements SampleReader {
    /**
     * The read buffer is allocated once and reused on every read call.
     */
    public final Ac4Reader reader = new Ac4Reader(null, 0, "audio/ac4");
    public final BufferReader buffer = new BufferReader(16384);
    /**
     * False until the first read after construction or after a seek, which is when the reader's
     * timestamp is reset to zero.
     */
    public boolean started;

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        DataSink.IdGenerator idGenerator = new DataSink.IdGenerator(0, 1);
        this.reader.createTracks(extractorOutput, idGenerator);
        extractorOutput.endTracks();
        extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        // Ten bytes hold an ID3 header, and the first seven also hold an AC-4 frame header.
        BufferReader scratch = new BufferReader(10);
        int startPosition = 0;
        // Each pass peeks ten bytes: an ID3 tag is skipped and the loop repeats, and anything else
        // starts the frame scan at the offset just past the tags.
        while (true) {
            byte[] data = scratch.data;
            DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
            input.peekFully(data, 0, 10, false);
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                // Rewinds peeking to the start of the input and then moves to just past the
                // skipped tags.
                input.peekPosition = 0;
                input.advancePeekPosition(startPosition, false);
                int validFrames = 0;
                int position = startPosition;
                while (true) {
                    byte[] frameData = scratch.data;
                    int headerSize = 7;
                    input.peekFully(frameData, 0, 7, false);
                    scratch.setPosition(0);
                    int syncWord = scratch.readUnsignedShort();
                    // 44096 and 44097 are the AC-4 sync words, the latter with a CRC word
                    if (syncWord != 44096 && syncWord != 44097) {
                        input.peekPosition = 0;
                        position++;
                        // No sync word: the candidate start moves one byte forward and the frame
                        // count restarts; after 8192 failed offsets past the tags the sniff gives
                        // up.
                        if (position - startPosition < 8192) {
                            input.advancePeekPosition(position, false);
                            validFrames = 0;
                            continue;
                        }
                    } else {
                        // Four frames in a row, each starting exactly where the previous one's
                        // size said it would, confirm the format.
                        if (++validFrames >= 4) {
                            return true;
                        }
                        byte[] header = scratch.data;
                        int frameSize;
                        if (header.length < 7) {
                            frameSize = -1;
                        } else {
                            // Frame size is the 16-bit field in bytes 2 and 3; the value 65535
                            // means a 24-bit size in bytes 4 to 6 and a 7-byte header, otherwise
                            // the header is 4 bytes, and the CRC sync word adds 2. Example: sync
                            // 44097 with size bytes 0x01 0x00 gives 256 + 4 + 2 = 262.
                            int size = (header[2] & 0xff) << 8 | header[3] & 0xff;
                            if (size == 65535) {
                                size = (header[4] & 0xff) << 16 | (header[5] & 0xff) << 8 | header[6] & 0xff;
                            } else {
                                headerSize = 4;
                            }
                            if (syncWord == 44097) {
                                headerSize += 2;
                            }
                            frameSize = size + headerSize;
                        }
                        if (frameSize != -1) {
                            // Seven header bytes are already peeked, so advancing frameSize minus
                            // 7 lands on the next sync word: 262 becomes a skip of 255.
                            frameSize -= 7;
                            input.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            scratch.skipBytes(3);
            // The synchsafe size excludes the 10-byte header, so the scan start moves by tagSize +
            // 10 while peeking only advances tagSize past the ten bytes already read.
            int tagSize = scratch.readSynchsafeInt();
            startPosition += tagSize + 10;
            input.advancePeekPosition(tagSize, false);
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
        BufferReader bufferReader = this.buffer;
        int n = extractorInput.read(bufferReader.data, 0, 16384);
        // End of input is passed on as -1; returning 0 asks the caller to call read again.
        if (n == -1) {
            return -1;
        }
        bufferReader.setPosition(0);
        bufferReader.setLimit(n);
        if (!this.started) {
            this.reader.timeUs = 0L;
            this.started = true;
        }
        this.reader.consume(bufferReader);
        return 0;
    }

    @Override
    public final void seek(long l2, long l3) {
        // The seek positions are ignored; clearing started makes the next read reset the reader's
        // timestamp to zero.
        this.started = false;
        this.reader.seek();
    }

    @Override
    public final void release() {
    }
}
