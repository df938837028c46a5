/*
 * Wraps an fj1 extractor and acts as its output. Each track id the extractor reports gets a
 * PendingTrackOutput, whose delegate is either its own u71 queue or the output the listener
 * returns for that track type. b() must run before reading: the first call registers this object
 * with the extractor, and later calls seek it and rebind every track's delegate. c() reads from
 * the input one step at a time, and m() snapshots every track's final format into trackFormats,
 * which e() returns.
 */
package unnamed;

import android.util.SparseArray;

import java.io.EOFException;
import java.util.Objects;

public final class ContainerExtractor implements hj1,e50
{

    /**
     * Static, so one holder is shared by every instance and passed on each read in c().
     */
    public static final b24 SEEK_POSITION_HOLDER = new b24();

    public final fj1 extractor;
    public final fs1 primaryFormat;
    public final int primaryTrackType;
    public final SparseArray<PendingTrackOutput> trackOutputs;

    public boolean initialized;
    public fs1[] trackFormats;

    public e50.a listener;
    /**
     * Sample time from which a new track's samples are diverted to its own queue; it is copied
     * into each track as sampleOffsetUs.
     */
    public long endTimeUs;
    public ao4 seekMap;

    public ContainerExtractor(
            fj1 extractor,
            int primaryTrackType,
            fs1 primaryTrackManifestFormat)
    {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        primaryFormat = primaryTrackManifestFormat;
        trackOutputs = new SparseArray<>();
    }

    @Override
    public g50 a()
    {
        // Returns null until d() supplies a seek map, and also when that map is neither a g50 nor
        // an i50.
        return seekMap instanceof g50 ? (g50) seekMap :
                (seekMap instanceof i50 ? ((i50) seekMap).a() : null);
    }

    @Override
    public void b(e50.a listener, long startPositionUs, long endPositionUs)
    {
        this.listener = listener;
        this.endTimeUs = endPositionUs;

        if (!initialized)
        {
            extractor.f(this);
            // On the first call the sentinel start value skips the seek; on later calls the same
            // sentinel seeks to 0.
            if (startPositionUs != -9_223_372_036_854_775_807L)
            {
                extractor.c(0, startPositionUs);
            }
            initialized = true;
        }
        else
        {
            extractor.c(0, startPositionUs == -9_223_372_036_854_775_807L ? 0 : startPositionUs);
            // Existing tracks are rebound so that their samples follow the new listener and end
            // time.
            for (int i = 0; i < trackOutputs.size(); i++)
            {
                PendingTrackOutput trackOutput = trackOutputs.valueAt(i);
                if (listener == null)
                {
                    trackOutput.delegate = trackOutput.sampleQueue;
                }
                else
                {
                    trackOutput.sampleOffsetUs = endPositionUs;
                    trackOutput.delegate = ((es) listener).a(trackOutput.trackType);
                    // Replays the last known format so the newly obtained delegate receives it
                    // before any samples.
                    if (trackOutput.outputFormat != null)
                    {
                        trackOutput.delegate.g(trackOutput.outputFormat);
                    }
                }
            }
        }
    }

    @Override
    public boolean c(py0 input) throws EOFException, tx3
    {
        int result = extractor.a(input, SEEK_POSITION_HOLDER);
        w00.r(result != 1);
        // True only when the extractor returns 0; result 1 is first passed to w00.r.
        return result == 0;
    }

    @Override
    public void d(ao4 seekMap)
    {
        this.seekMap = seekMap;
    }

    @Override
    public void m()
    {
        SparseArray<PendingTrackOutput> trackOutputs = this.trackOutputs;
        fs1[] trackFormats = new fs1[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++)
        {
            fs1 format = trackOutputs.valueAt(i).outputFormat;
            // Throws NullPointerException if any track has not yet received a format through g.
            Objects.requireNonNull(format);
            trackFormats[i] = format;
        }
        this.trackFormats = trackFormats;
    }

    @Override
    public fs1[] e()
    {
        return trackFormats;
    }

    @Override
    public vb5 r(int id, int type)
    {
        PendingTrackOutput trackOutput = trackOutputs.get(id);

        if (trackOutput == null)
        {
            // A new track is created only after this check that trackFormats is still null, which
            // holds until m() assigns the array.
            w00.r(trackFormats == null);
            trackOutput =
                    new PendingTrackOutput(
                            id, type, type == primaryTrackType ? primaryFormat : null);
            if (listener == null)
            {
                trackOutput.delegate = trackOutput.sampleQueue;
            }
            else
            {
                trackOutput.sampleOffsetUs = endTimeUs;
                trackOutput.delegate = ((es) listener).a(type);
                if (trackOutput.outputFormat != null)
                {
                    trackOutput.delegate.g(trackOutput.outputFormat);
                }
            }
            trackOutputs.put(id, trackOutput);
        }

        return trackOutput;
    }

    @Override
    public void release()
    {
        extractor.release();
    }

    public static final class TrackState {
        public s01 drmInitData;
        public boolean hasInitData;
    }

    /** Output for a single track, handed to the wrapped extractor. */
    public static final class PendingTrackOutput implements vb5
    {

        public final int trackType;
        public final fs1 manifestFormat;
        public final u71 sampleQueue;

        /**
         * Set from endTimeUs; a sample whose time reaches it switches delegate to sampleQueue.
         */
        public long sampleOffsetUs;
        public vb5 delegate;
        public fs1 outputFormat;

        public PendingTrackOutput(
                int id, int type, fs1 manifestFormat)
        {
            this.trackType = type;
            this.manifestFormat = manifestFormat;

            sampleQueue = new u71();
        }

        @Override
        public void g(fs1 format)
        {
            if (manifestFormat != null)
            {
                // When a manifest format is present, the format stored and forwarded is
                // format.d(manifestFormat) rather than the raw one.
                format = format.d(manifestFormat);
            }
            this.outputFormat = format;
            delegate.g(format);
        }

        @Override
        public int d(eu0 input, int length, boolean allowEndOfInput)
        {
            return delegate.c(input, length, allowEndOfInput);
        }

        @Override
        public void b(nx3 input, int length, int sampleDataPartId)
        {
            // sampleDataPartId is not passed on.
            delegate.f(length, input);
        }

        @Override
        public void a(
                long timeUs,
                int flags,
                int size,
                int offset,
                vb5.a cryptoData)
        {
            // Example: with sampleOffsetUs 5000000, a sample at 4999999 goes to the listener's
            // output, while one at 5000000 and every later sample go to sampleQueue, because
            // delegate stays switched until b() rebinds it.
            if (sampleOffsetUs != -9_223_372_036_854_775_807L && timeUs >= sampleOffsetUs)
            {
                delegate = sampleQueue;
            }
            delegate.a(timeUs, flags, size, offset, cryptoData);
        }
    }
}
