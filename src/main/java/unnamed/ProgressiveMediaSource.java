/*
 * Media source for a single progressively loaded stream. Factory builds it from a MediaItem, a DRM
 * manager from its provider and a default load-error policy. prepareSourceInternal attaches the
 * DRM manager to the calling thread's Looper and player, then publishes a first timeline, wrapped
 * as placeholder. createPeriod builds one ProgressiveMediaPeriod per request with a fresh
 * DataSource; releasePeriod tears such a period down. updateFromPlayback stores new position,
 * liveness and placeholder values and republishes the timeline when any of them change. The media
 * item is read and swapped only through synchronized accessors.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressiveMediaSource extends BaseMediaSource {
    /**
     * Passed unchanged into every period created; the Factory always supplies null here.
     */
    public final Format eventDispatcher;
    public boolean isLive;
    public boolean isPlaceholderTimeline;
    /**
     * Whether the last accepted SeekMap was seekable; once true, later unseekable reports are
     * ignored by updateFromPlayback.
     */
    public boolean lastSeekable;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public MediaItem mediaItem;
    public TransferListener mediaTransferListener;
    /**
     * Starts at Long.MIN_VALUE + 1, which updateFromPlayback treats as "no value" and replaces
     * with the stored one.
     */
    public long pendingPositionUs;
    public final ExtractorsFactoryHolder extractorsFactory;
    public final DataSource.Factory dataSourceFactory;
    /**
     * True until the first accepted update from playback; while true, published timelines are
     * wrapped in PlaceholderTimeline.
     */
    public boolean usePlaceholderTimeline;
    public final DrmSessionManager drmSessionManager;

    public ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ExtractorsFactoryHolder extractorsFactory, DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, Format eventDispatcher) {
        super();
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.eventDispatcher = eventDispatcher;
        // Starting true makes the first timeline from prepareSourceInternal a placeholder and
        // makes the first updateFromPlayback call always refresh.
        this.usePlaceholderTimeline = true;
        this.pendingPositionUs = -9223372036854775807L;
    }

    /**
     * Synchronized with updateMediaItem so a swap from another thread is seen whole; createPeriod
     * and refreshSourceInfo read the item through this getter.
     */
    @Override
    public final synchronized MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final synchronized void updateMediaItem(MediaItem mediaItem) {
       this.mediaItem = mediaItem;
    }

    @Override
    public final MediaPeriod createPeriod(MediaSource.MediaPeriodId periodId, Allocator allocator, long startPositionUs) {
        // Each period gets its own DataSource; the transfer listener is attached only if
        // prepareSourceInternal has already stored one.
        final DataSource dataSource = this.dataSourceFactory.create();
        TransferListener transferListener = this.mediaTransferListener;
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }

        MediaItem.LocalConfiguration localConfiguration = this.getMediaItem().localConfiguration;
        // Null check: a media item without a local configuration throws NullPointerException here.
        localConfiguration.getClass();
        Object headers = ProgressiveMediaPeriod.HEADERS;
        Uri uri = localConfiguration.uri;
        // Throws NullPointerException if no player id has been set on this source yet.
        this.playerId.getClass();
        ExtractorsFactory extractors = (ExtractorsFactory) this.extractorsFactory.factory;
        ExtractorsAdapter extractorsAdapter = new ExtractorsAdapter(extractors);
        CopyOnWriteArrayList<DrmSessionEventListener.EventDispatcher.ListenerAndHandler> listeners = drmEventDispatcher.listenerAndHandlers;
        // The new DRM dispatcher shares the base dispatcher's listener list but is tied to window
        // index 0 and this period id.
        DrmSessionEventListener.EventDispatcher drmDispatcher = new DrmSessionEventListener.EventDispatcher(listeners, 0, periodId);
        MediaSourceEventListener.EventDispatcher mediaSourceDispatcher = this.createEventDispatcher(periodId);
        // The item's durationMs goes through AudioUtil.msToUs before it reaches the period.
        long durationUs = AudioUtil.msToUs(localConfiguration.durationMs);
        DrmSessionManager drmSessionManager = this.drmSessionManager;
        LoadErrorHandlingPolicy loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
        return new ProgressiveMediaPeriod(uri, dataSource, extractorsAdapter, drmSessionManager, drmDispatcher, loadErrorHandlingPolicy, mediaSourceDispatcher, this, allocator, this.eventDispatcher, durationUs, null);
    }

    /**
     * Empty: this source has no refresh error of its own to rethrow.
     */
    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // Only periods from createPeriod may be passed here; any other MediaPeriod type throws
        // ClassCastException.
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) mediaPeriod;
        // Sample queues are walked only for prepared periods; the loader, handler and flags below
        // are handled either way.
        if (period.prepared) {
            SampleQueue[] sampleQueues = period.sampleQueues;
            int count = sampleQueues.length;

            for(int index = 0; index < count; ++index) {
                SampleQueue sampleQueue = sampleQueues[index];
                sampleQueue.preRelease();
                DrmSession drmSession = sampleQueue.currentDrmSession;
                // A queue holding a DRM session releases it through the queue's own dispatcher and
                // drops both the session and its downstream format.
                if (drmSession != null) {
                    drmSession.release(sampleQueue.drmEventDispatcher);
                    sampleQueue.currentDrmSession = null;
                    sampleQueue.downstreamFormat = null;
                }
            }
        }

        period.loader.release(period);
        // A null token removes every pending callback and message on the period's handler, so
        // nothing runs after release.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        // The callback is cleared and the released flag is set after the loader and handler are
        // shut down.
        period.released = true;
    }

    @Override
    public final void prepareSourceInternal(TransferListener transferListener) {
        // Stored so createPeriod can attach it to each new DataSource.
        this.mediaTransferListener = transferListener;
        Looper looper = Looper.myLooper();
        // Must run on a thread with a Looper; otherwise myLooper returns null and this throws
        // NullPointerException.
        looper.getClass();
        PlayerId playerId = this.playerId;
        playerId.getClass();
        DrmSessionManager drmSessionManager = this.drmSessionManager;
        // The DRM manager is attached to the looper and player before prepare, and
        // releaseSourceInternal undoes prepare.
        drmSessionManager.attachPlayer(looper, playerId);
        drmSessionManager.prepare();
        // Publishes the first timeline immediately, built from the starting values.
        this.refreshSourceInfo();
    }

    @Override
    public final void releaseSourceInternal() {
        this.drmSessionManager.release();
    }

    public final void refreshSourceInfo() {
        Object uid = SinglePeriodTimeline.DEFAULT_UID;
        long pendingPositionUs = this.pendingPositionUs;
        boolean isLive = this.isLive;
        boolean isPlaceholderTimeline = this.isPlaceholderTimeline;
        MediaItem mediaItem = this.getMediaItem();
        // The live configuration is passed only while isPlaceholderTimeline is true; otherwise
        // null.
        MediaItem.LiveConfiguration liveConfiguration = isPlaceholderTimeline ? mediaItem.liveConfiguration : null;
        // pendingPositionUs fills both duration arguments after the two leading unset times; the
        // position offsets are zero, and seekable and dynamic are false.
        Timeline timeline = new SinglePeriodTimeline(-9223372036854775807L, -9223372036854775807L, pendingPositionUs, pendingPositionUs, 0L, 0L, isLive, false, false, null, mediaItem, liveConfiguration);
        // Wrapped only while usePlaceholderTimeline is still true, i.e. before the first accepted
        // playback update.
        this.setTimeline(this.usePlaceholderTimeline ? new PlaceholderTimeline(timeline) : timeline);
    }

    public final void updateFromPlayback(long pendingPositionUs, SeekMap seekMap, boolean isPlaceholderTimeline) {
        // Skips the update only when the previous map was seekable and this one is not; e.g.
        // lastSeekable false accepts any map, lastSeekable true with an unseekable map is ignored.
        if (!this.lastSeekable || !seekMap.isUnseekable()) {
            this.lastSeekable = !seekMap.isUnseekable();
            // Long.MIN_VALUE + 1 means the caller has no position, so the stored one is kept.
            if (pendingPositionUs == -9223372036854775807L) {
                pendingPositionUs = this.pendingPositionUs;
            }
            boolean isLive = seekMap.isLive();
            // Republishes only when something changed, or on the first accepted call because
            // usePlaceholderTimeline starts true.
            if (this.usePlaceholderTimeline || this.pendingPositionUs != pendingPositionUs || this.isLive != isLive || this.isPlaceholderTimeline != isPlaceholderTimeline) {
                this.pendingPositionUs = pendingPositionUs;
                this.isLive = isLive;
                this.isPlaceholderTimeline = isPlaceholderTimeline;
                // Cleared before refreshSourceInfo so this and every later timeline is published
                // unwrapped.
                this.usePlaceholderTimeline = false;
                this.refreshSourceInfo();
            }

        }
    }

    // Factory
    public final static class Factory implements MediaSource.Factory {

        public final DataSource.Factory dataSourceFactory;

        /**
         * Holds the load-error policy handed to every source this factory creates.
         */
        public final DefaultLoadErrorHandlingPolicy drmProvider;

        public final ExtractorsFactoryHolder extractorsFactory;

        /**
         * Asked for a DRM manager once per createMediaSource call; replaced through
         * setDrmSessionManagerProvider.
         */
        public DrmSessionManagerProvider drmProviderFactory;


        /**
         * Wraps the extractors factory in a holder and fills the DRM provider and load-error
         * policy with default instances.
         */
        public Factory(DataSource.Factory dataSourceFactory, DefaultExtractorsFactory defaultExtractorsFactory) {
            super();
            ExtractorsFactoryHolder extractorsHolder = new ExtractorsFactoryHolder(defaultExtractorsFactory);
            DefaultDrmSessionManagerProvider defaultDrmProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsHolder;
            this.drmProviderFactory = defaultDrmProvider;
            this.drmProvider = loadErrorHandlingPolicy;
        }

        @Override
        public final MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmProviderFactory) {
            // A null provider fails here rather than being replaced with a default.
            Assertions2.checkNotNull(drmProviderFactory, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
            this.drmProviderFactory = drmProviderFactory;
            return this;
        }

        @Override
        public final MediaSource createMediaSource(MediaItem mediaItem) {
            // Throws NullPointerException if the media item has no local configuration.
            mediaItem.localConfiguration.getClass();
            // Each source gets its own DRM manager, chosen by the provider for this media item.
            DrmSessionManager drmSessionManager = this.drmProviderFactory.get(mediaItem);
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = this.drmProvider;
            DataSource.Factory dataSourceFactory = this.dataSourceFactory;
            ExtractorsFactoryHolder extractorsFactory = this.extractorsFactory;
            return new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null);
        }
    }
}
