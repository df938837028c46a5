/*
 * Parses an MPEG-2 video stream as it arrives in chunks and emits samples to a track. consume
 * writes each chunk straight to the track output and then scans it for start codes. Until the
 * format is known, it rebuilds the sequence header and its extension in a scratch buffer, then
 * derives size, aspect ratio and frame duration from them. Picture and sequence start codes close
 * the previous sample and open a new one, timestamped from packetStarted or extrapolated by one
 * frame duration. createTracks must run before consume or packetFinished.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2Reader implements ElementaryStreamReader {
    
    /**
     * Indexed by the 4-bit frame rate code minus one, so code 1 gives 23.976 and code 8 gives 60
     * frames per second.
     */
    public static final double[] FRAME_RATES = { 23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d };
    public final UserDataReader userDataReader;

    public final String formatId;

    /**
     * Holds the generator's current id, which later becomes the format id.
     */
    public String mimeType;

    public TrackOutput trackOutput;

    public final BufferReader parsableUserData;
    /**
     * Passed to every start code search and cleared on seek, so search state carries over from one
     * consume call to the next.
     */
    public final boolean[] prefixFlags;
    public final ScratchBuffer sequenceHeaderBuffer;
    public long frameTimeUs;
    public boolean hasStarted;
    public boolean hasSequenceHeader;
    public boolean lastWasPicture;
    public boolean gopSeen;
    public long frameDurationUs;
    /**
     * The bytesWritten value at which the open sample begins.
     */
    public long lastFrameStartOffset;
    /**
     * Total bytes sent to the track since the last seek. Sample sizes are differences of this
     * counter.
     */
    public long bytesWritten;

    public final UserDataBuffer userDataBuffer;
    public long pendingTimeUs;

    public static final class ScratchBuffer {
        /**
         * Scanning skips the three prefix bytes of each start code, so they are put back from here
         * before the value byte is copied.
         */
        public static final byte[] START_CODE = {0, 0, 1};
        
        public boolean isFilling;
        public int length;
        /**
         * Where the extension start code was appended; it stays 0 while only the sequence header
         * has been captured.
         */
        public int offset;
        public byte[] data;

        /**
         * Copies source[start, end) only while isFilling is set. When space runs short, the array
         * grows to twice the needed size; for example, 120 used bytes plus 20 new bytes in a
         * 128-byte array give a 280-byte array.
         */
        public final void append(int start, int end, byte[] source) {
            if (this.isFilling) {
                int count = end - start;
                int length = this.data.length;
                int required = this.length + count;
                if (length < required) {
                    this.data = Arrays.copyOf(this.data, required * 2);
                }
                System.arraycopy(source, start, this.data, this.length, count);
                this.length += count;
            }
        }
    }

    public Mpeg2Reader(UserDataReader userDataReader, String formatId) {
        this.userDataReader = userDataReader;
        this.formatId = formatId;
        this.prefixFlags = new boolean[4];
        ScratchBuffer scratchBuffer = new ScratchBuffer();
        scratchBuffer.data = new byte[128];
        this.sequenceHeaderBuffer = scratchBuffer;
        if (userDataReader != null) {
            this.userDataBuffer = new UserDataBuffer(178);
            this.parsableUserData = new BufferReader();
        } else {
            this.userDataBuffer = null;
            this.parsableUserData = null;
        }
        // -9223372036854775807 marks an unset time for both timestamps.
        this.pendingTimeUs = -9223372036854775807L;
        this.frameTimeUs = -9223372036854775807L;
    }

    @Override
    public final void seek() {
        // A seek drops partial header capture, user data and sample timing. hasSequenceHeader and
        // frameDurationUs are kept, so an already parsed format is not parsed again.
        StartCodeUtil.clearPrefix(this.prefixFlags);
        this.sequenceHeaderBuffer.isFilling = false;
        this.sequenceHeaderBuffer.length = 0;
        ScratchBuffer scratchBuffer = this.sequenceHeaderBuffer;
        scratchBuffer.offset = 0;
        if (this.userDataBuffer != null) {
            this.userDataBuffer.reset();
        }
        this.bytesWritten = 0L;
        this.hasStarted = false;
        this.pendingTimeUs = -9223372036854775807L;
        this.frameTimeUs = -9223372036854775807L;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, DataSink.IdGenerator idGenerator) {
        // The id is generated before the track is created. The user data reader then gets the same
        // generator.
        idGenerator.generateNewId2();
        idGenerator.ensureGenerated();
        this.mimeType = idGenerator.currentId;
        idGenerator.ensureGenerated();
        this.trackOutput = extractorOutput.track(idGenerator.lastId, 2);
        if (this.userDataReader != null) {
            this.userDataReader.createTracks(extractorOutput, idGenerator);
        }
    }

    @Override
    public final void packetStarted(int flags, long timeUs) {
        this.pendingTimeUs = timeUs;
    }

    @Override
    public final void consume(BufferReader bufferReader) {
        this.trackOutput.getClass();
        int position = bufferReader.position;
        int limit = bufferReader.limit;
        byte[] data = bufferReader.data;
        // The whole chunk reaches the track before scanning, so bytesWritten already counts the
        // bytes that lie after each start code found below.
        this.bytesWritten += bufferReader.bytesAvailable();
        this.trackOutput.writeData(bufferReader.bytesAvailable(), bufferReader);
        while (true) {
            int startCodeOffset = StartCodeUtil.findStartCode(data, position, limit, this.prefixFlags);
            // findStartCode returns limit when no further start code is in this chunk.
            if (startCodeOffset == limit) {
                break;
            }
            int startCodeValue = bufferReader.data[startCodeOffset + 3] & 255;
            // This is negative when the start code began in an earlier chunk whose prefix bytes
            // were already copied.
            int lengthToStartCode = startCodeOffset - position;
            if (!this.hasSequenceHeader) {
                if (lengthToStartCode > 0) {
                    this.sequenceHeaderBuffer.append(position, startCodeOffset, data);
                }
                int bytesAlreadyPassed = 0;
                if (lengthToStartCode < 0) {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                if (this.sequenceHeaderBuffer.isFilling) {
                    // Trim the prefix bytes already copied from the previous chunk so the buffer
                    // ends just before this start code.
                    int headerLength = this.sequenceHeaderBuffer.length -= bytesAlreadyPassed;
                    // The header is complete at the next start code, unless that code is 181
                    // arriving directly after the sequence header. In that case the extension is
                    // captured as well.
                    if (this.sequenceHeaderBuffer.offset != 0 || startCodeValue != 181) {
                        this.sequenceHeaderBuffer.isFilling = false;
                        String id = this.mimeType;
                        id.getClass();
                        byte[] csdData = Arrays.copyOf(this.sequenceHeaderBuffer.data, this.sequenceHeaderBuffer.length);
                        // Width and height are 12 bits each, spread over bytes 4 to 6. Bytes 45, 1
                        // and 224 give a width of 720 and a height of 480.
                        int width = ((csdData[4] & 255) << 4) | ((csdData[5] & 255) >> 4);
                        int height = ((csdData[5] & 15) << 8) | (csdData[6] & 255);
                        float pixelWidthHeightRatio;
                        // Aspect ratio code from the sequence header
                        switch ((csdData[7] & 240) >> 4) {
                            case 2:
                                // Converts the display ratio into a per-pixel ratio. For example,
                                // 720x480 with code 2 gives 1920 / 2160, about 0.889.
                                pixelWidthHeightRatio = (float) (height * 4) / (width * 3);
                                break;
                            case 3:
                                pixelWidthHeightRatio = (float) (height * 16) / (width * 9);
                                break;
                            case 4:
                                pixelWidthHeightRatio = (float) (height * 121) / (width * 100);
                                break;
                            default:
                                pixelWidthHeightRatio = 1.0f;
                                break;
                        }
                        Format.Builder formatBuilder = new Format.Builder();
                        formatBuilder.id = id;
                        formatBuilder.containerMimeType = MimeTypes.getCodecMimeType(this.formatId);
                        formatBuilder.sampleMimeType = MimeTypes.getCodecMimeType("video/mpeg2");
                        formatBuilder.width = width;
                        formatBuilder.height = height;
                        formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        formatBuilder.initializationData = Collections.singletonList(csdData);
                        Format format = new Format(formatBuilder);
                        long durationUs = 0;
                        // Codes outside 1 to 8 leave durationUs at 0.
                        int frameRateCode = (csdData[7] & 15) - 1;
                        if (frameRateCode >= 0 && frameRateCode < FRAME_RATES.length) {
                            double frameRate = FRAME_RATES[frameRateCode];
                            // This byte lies nine bytes past where the extension start code was
                            // appended. Unequal n and d fields scale the rate by (n + 1) / (d +
                            // 1).
                            int extensionByte = csdData[this.sequenceHeaderBuffer.offset + 9];
                            int frameRateExtensionN = (extensionByte & 96) >> 5;
                            int frameRateExtensionD = extensionByte & 31;
                            if (frameRateExtensionN != frameRateExtensionD) {
                                frameRate = (frameRateExtensionN + 1.0d) / (frameRateExtensionD + 1) * frameRate;
                            }
                            // For example, frame rate code 4 with no scaling gives 29.97 fps and a
                            // duration of 33366 us.
                            durationUs = (long) (1000000.0d / frameRate);
                        }
                        Pair formatAndDuration = Pair.create(format, Long.valueOf(durationUs));
                        this.trackOutput.setFormat((Format) formatAndDuration.first);
                        this.frameDurationUs = ((Long) formatAndDuration.second).longValue();
                        this.hasSequenceHeader = true;
                    } else {
                        // Record where the extension begins and keep filling so it is captured
                        // after the header.
                        this.sequenceHeaderBuffer.offset = headerLength;
                        this.sequenceHeaderBuffer.append(0, ScratchBuffer.START_CODE.length, ScratchBuffer.START_CODE);
                    }
                } else if (startCodeValue == 179) {
                    this.sequenceHeaderBuffer.isFilling = true;
                    this.sequenceHeaderBuffer.append(0, ScratchBuffer.START_CODE.length, ScratchBuffer.START_CODE);
                } else {
                    this.sequenceHeaderBuffer.append(0, ScratchBuffer.START_CODE.length, ScratchBuffer.START_CODE);
                }
            }
            if (this.userDataBuffer != null) {
                int bytesPassed = 0;
                if (lengthToStartCode > 0) {
                    this.userDataBuffer.onData(position, startCodeOffset, data);
                } else {
                    bytesPassed = -lengthToStartCode;
                }
                // A completed user data block is unescaped in place and parsed with the timestamp
                // of the current frame.
                if (this.userDataBuffer.onDataEnd(bytesPassed)) {
                    int unescapedLength = StartCodeUtil.unescapeStream(this.userDataBuffer.data, this.userDataBuffer.length);
                    String deviceInfo = Util.DEVICE_INFO;
                    this.parsableUserData.reset(this.userDataBuffer.data, unescapedLength);
                    this.userDataReader.consume(this.frameTimeUs, this.parsableUserData);
                }
                // A new user data block opens only at start code 178.
                if (startCodeValue == 178 && bufferReader.data[startCodeOffset + 2] == 1) {
                    this.userDataBuffer.onStartCode(startCodeValue);
                }
            }
            if (startCodeValue == 0 || startCodeValue == 179) {
                int bytesAfterStartCode = limit - startCodeOffset;
                if (this.lastWasPicture && this.hasSequenceHeader && this.frameTimeUs != -9223372036854775807L) {
                    // The sample ends at this start code. For example, with 10000 bytes written, a
                    // start at 6000 and 500 bytes after the code, the size is 3500 and the
                    // trailing offset is 500. The flag is 1 only if start code 184 appeared in the
                    // sample.
                    this.trackOutput.writeSampleMetadata(this.frameTimeUs, this.gopSeen ? 1 : 0, ((int) (this.bytesWritten - this.lastFrameStartOffset)) - bytesAfterStartCode, bytesAfterStartCode, null);
                }
                // A new sample opens only at the first start code or after a picture. A picture
                // that follows a sequence header stays in the sample that the header opened.
                if (!this.hasStarted || this.lastWasPicture) {
                    this.lastFrameStartOffset = this.bytesWritten - bytesAfterStartCode;
                    long timeUs = this.pendingTimeUs;
                    if (timeUs == -9223372036854775807L) {
                        // Without a packet timestamp, extrapolate by one frame; for example,
                        // 1000000 plus 33366 gives 1033366. With no earlier frame time, the
                        // timestamp stays unset.
                        timeUs = this.frameTimeUs != -9223372036854775807L ? this.frameTimeUs + this.frameDurationUs : -9223372036854775807L;
                    }
                    this.frameTimeUs = timeUs;
                    this.gopSeen = false;
                    this.pendingTimeUs = -9223372036854775807L;
                    this.hasStarted = true;
                }
                this.lastWasPicture = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                this.gopSeen = true;
            }
            // The next copy starts at the start code's value byte.
            position = startCodeOffset + 3;
        }
        // Bytes after the last start code are kept, so a header or user data block can continue
        // into the next chunk.
        if (!this.hasSequenceHeader) {
            this.sequenceHeaderBuffer.append(position, limit, data);
        }
        if (this.userDataBuffer != null) {
            this.userDataBuffer.onData(position, limit, data);
        }
    }

    @Override
    public final void packetFinished() {
        this.trackOutput.getClass();
        // Closes the open sample at packet end with no trailing bytes. Nothing is written before
        // the first timestamp is known.
        if (this.frameTimeUs != -9223372036854775807L) {
            this.trackOutput.writeSampleMetadata(this.frameTimeUs, this.gopSeen ? 1 : 0, (int) (this.bytesWritten - this.lastFrameStartOffset), 0, null);
        }
    }
}
