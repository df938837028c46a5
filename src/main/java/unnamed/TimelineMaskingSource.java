/*
 * Wraps a media source and publishes a MaskingTimeline that forwards to either a placeholder
 * timeline or the source's real one. The first real window and period uids are recorded as
 * replaced ids and shown as SINGLE_WINDOW_UID and PLACEHOLDER_UID, so periods created against the
 * placeholder stay valid. A period created before the real timeline is parked as pendingPeriod,
 * and onSourceTimeline then fixes its start position and period id. Unless preparation is lazy,
 * prepareChildSource prepares the child source; otherwise the first createPeriod does, and release
 * clears the preparation flags.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

/**
 * A media source that stands in for the wrapped source with a placeholder timeline until the real
 * timeline arrives, keeping the uids of the first window and period stable.
 */
public final class TimelineMaskingSource extends ForwardingMediaSource {

    public final boolean lazyPreparation;
    /**
     * Scratch objects reused by the timeline queries here; each query overwrites them, so values
     * must be copied out before the next query.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;

    /**
     * Replaced as a whole on every change; the replaced ids carried from one wrapper to the next
     * keep player-visible uids stable.
     */
    public MaskingTimeline maskedTimeline;
    /**
     * Set once the replaced ids are fixed, either from an initial timeline in the constructor or
     * at the first onSourceTimeline call. It survives release, so the ids stay the same after
     * re-preparation.
     */
    public boolean timelineInitialized;
    /**
     * True after onSourceTimeline and false again after releaseSourceInternal; decides whether
     * createPeriod maps ids at once or parks the period.
     */
    public boolean hasRealTimeline;
    public boolean prepareCalled;
    /**
     * At most one period waits for the real timeline; a later createPeriod before it arrives
     * replaces this one.
     */
    public MaskingMediaPeriod pendingPeriod;

    /**
     * Creates a new timeline masking media source.
     *
     * @param mediaSource The wrapped media source.
     * @param lazyPreparation Whether preparation of the wrapped media source should be lazy; only
     *     honoured for single-window sources.
     */
    public TimelineMaskingSource(MediaSource mediaSource, boolean lazyPreparation) {
        super(mediaSource);
        this.lazyPreparation = lazyPreparation && mediaSource.isSingleWindow();
        window = new Timeline.Window();
        period = new Timeline.Period();
        Timeline timeline = mediaSource.getInitialTimeline();
        // An initial timeline is wrapped with null replaced ids, so its uids pass through
        // unchanged; without one, a placeholder with the stable ids is shown and the ids are fixed
        // later.
        if (timeline != null) {
            maskedTimeline =
                    new MaskingTimeline(
                            timeline, /* replacedWindowId= */ null, /* replacedPeriodId= */ null);
            timelineInitialized = true;
        } else {
            maskedTimeline =
                    new MaskingTimeline(
                            new PlaceholderTimeline(mediaSource.getMediaItem()),
                            Timeline.Window.SINGLE_WINDOW_UID,
                            MaskingTimeline.PLACEHOLDER_UID);
        }
    }

    @Override
    public final MediaSource.MediaPeriodId resolveMediaPeriodIdForChildMediaPeriodId(
            MediaSource.MediaPeriodId mediaPeriodId) {
        Object periodUid = mediaPeriodId.periodUid;
        // Maps a child's period id to the one the player sees: the replaced real period uid
        // becomes PLACEHOLDER_UID, and any other uid is kept.
        Object replacedPeriodId = maskedTimeline.replacedPeriodId;
        Object unmaskedPeriodUid =
                replacedPeriodId != null && replacedPeriodId.equals(periodUid)
                        ? MaskingTimeline.PLACEHOLDER_UID
                        : periodUid;
        return mediaPeriodId.copyWithPeriodUid(unmaskedPeriodUid);
    }

    @Override
    public final void onSourceTimeline(Timeline newTimeline) {
        MediaSource.MediaPeriodId pendingPeriodId = null;
        // With a real timeline already seen, only the wrapped timeline changes, and a waiting
        // period has its override position clamped again against the new durations.
        if (hasRealTimeline) {
            maskedTimeline =
                    new MaskingTimeline(
                            newTimeline, maskedTimeline.replacedWindowId, maskedTimeline.replacedPeriodId);
            if (pendingPeriod != null) {
                long periodPositionUs = pendingPeriod.positionOverrideUs;
                resolvePendingPeriodPosition(periodPositionUs);
            }
        } else if (newTimeline.isEmpty()) {
            if (timelineInitialized) {
                maskedTimeline =
                        new MaskingTimeline(
                                newTimeline, maskedTimeline.replacedWindowId, maskedTimeline.replacedPeriodId);
            } else {
                maskedTimeline =
                        new MaskingTimeline(
                                newTimeline, Timeline.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
            }
        } else {
            newTimeline.getWindow(/* windowIndex= */ 0, window);
            Object newWindowUid = window.uid;
            // Saved in locals because the getWindow call below refills the shared window with the
            // masked timeline's values.
            long defaultPositionUs = window.defaultPositionUs;

            long oldPositionUs = defaultPositionUs;
            // A waiting period's requested position is its start plus its period's offset in the
            // window; if that equals the masked window's default, the new default is used instead.
            // Example: start 0, offset 0 and masked default 0, with a new default of 30000000,
            // give 30000000.
            if (pendingPeriod != null) {
                long windowPositionUs = pendingPeriod.startPositionUs;
                maskedTimeline.getPeriodByUid(pendingPeriod.id.periodUid, period);
                oldPositionUs = windowPositionUs + period.positionInWindowUs;
                maskedTimeline.getWindow(/* windowIndex= */ 0, window, 0L);
                if (oldPositionUs == window.defaultPositionUs) {
                    oldPositionUs = defaultPositionUs;
                }
            }

            // Turns the window position into a period uid and a position within that period.
            Pair<Object, Long> periodPositionUs =
                    newTimeline.getPeriodPositionUs(
                            window, period, /* windowIndex= */ 0, oldPositionUs);
            Object newPeriodUid = periodPositionUs.first;
            long newPositionUs = periodPositionUs.second;
            // Replaced ids are fixed only once; here the first real window and period uids become
            // them, so the player keeps seeing the placeholder uids.
            if (timelineInitialized) {
                maskedTimeline =
                        new MaskingTimeline(
                                newTimeline, maskedTimeline.replacedWindowId, maskedTimeline.replacedPeriodId);
            } else {
                maskedTimeline = new MaskingTimeline(newTimeline, newWindowUid, newPeriodUid);
            }

            // When the pending period's uid is found, its position is set and its id is converted
            // back to the child's real period uid. That id is applied only after the new timeline
            // is published.
            if (pendingPeriod != null && resolvePendingPeriodPosition(newPositionUs)) {
                MediaSource.MediaPeriodId newMediaPeriodId = pendingPeriod.id;
                Object oldPeriodUid = newMediaPeriodId.periodUid;
                if (maskedTimeline.replacedPeriodId != null
                        && oldPeriodUid.equals(MaskingTimeline.PLACEHOLDER_UID)) {
                    oldPeriodUid = maskedTimeline.replacedPeriodId;
                }
                pendingPeriodId = newMediaPeriodId.copyWithPeriodUid(oldPeriodUid);
            }
        }
        // Set on every path, including the empty-timeline one.
        timelineInitialized = true;
        hasRealTimeline = true;
        refreshSourceInfo(maskedTimeline);
        if (pendingPeriodId != null) {
            pendingPeriod.updatePeriodId(pendingPeriodId);
        }
    }

    @Override
    public final void prepareChildSource() {
        // Lazy preparation defers this to the first createPeriod.
        if (!lazyPreparation) {
            prepareCalled = true;
            prepareChildSource(/* id= */ null, mediaSource);
        }
    }

    @Override
    public final MaskingMediaPeriod createPeriod(
            MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(id, allocator, startPositionUs);
        // The new period must have no source yet when it is linked to the wrapped source.
        Checks.assertState(mediaPeriod.mediaSource == null);
        mediaPeriod.mediaSource = mediaSource;
        // With a real timeline, the player's PLACEHOLDER_UID is mapped to the real period uid at
        // once. Otherwise the period waits and, if the child has not been prepared yet, triggers
        // that here.
        if (hasRealTimeline) {
            Object periodUid = id.periodUid;
            if (maskedTimeline.replacedPeriodId != null
                    && periodUid.equals(MaskingTimeline.PLACEHOLDER_UID)) {
                periodUid = maskedTimeline.replacedPeriodId;
            }
            mediaPeriod.updatePeriodId(id.copyWithPeriodUid(periodUid));
        } else {
            pendingPeriod = mediaPeriod;
            if (!prepareCalled) {
                prepareCalled = true;
                prepareChildSource(/* id= */ null, mediaSource);
            }
        }
        return mediaPeriod;
    }

    /**
     * Needs pendingPeriod to be set, and returns false when its uid is not in the masked timeline.
     * Example of the clamp: duration 10000000 and position 12000000 give 9999999. A duration of
     * -9223372036854775807, or a smaller position, keeps the position as given.
     */
    public final boolean resolvePendingPeriodPosition(long positionUs) {
        MaskingMediaPeriod mediaPeriod = pendingPeriod;
        int windowIndex =
                maskedTimeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (windowIndex == -1) {
            return false;
        }
        long windowDurationUs = maskedTimeline.getPeriod(windowIndex, period, false).durationUs;
        // Clamp position to ensure it doesn't exceed the period duration.
        mediaPeriod.positionOverrideUs =
                windowDurationUs == -9223372036854775807L || positionUs < windowDurationUs
                        ? positionUs
                        : Math.max(0L, windowDurationUs - 1L);
        return true;
    }

    @Override
    public final void prepareSourceInternal(MediaItem mediaItem) {
        if (timelineInitialized) {
            MaskingTimeline previousTimeline = maskedTimeline;
            Timeline timeline = previousTimeline.timeline;
            // Rewrap the underlying timeline rather than stacking item overrides.
            ItemOverrideTimeline itemOverrideTimeline =
                    timeline instanceof ItemOverrideTimeline
                            ? new ItemOverrideTimeline(((ItemOverrideTimeline) timeline).timeline, mediaItem)
                            : new ItemOverrideTimeline(timeline, mediaItem);
            maskedTimeline =
                    new MaskingTimeline(
                            itemOverrideTimeline,
                            previousTimeline.replacedWindowId,
                            previousTimeline.replacedPeriodId);
        } else {
            maskedTimeline =
                    new MaskingTimeline(
                            new PlaceholderTimeline(mediaItem),
                            Timeline.Window.SINGLE_WINDOW_UID,
                            MaskingTimeline.PLACEHOLDER_UID);
        }
        // The wrapped source receives the media item only after the masked timeline has been
        // updated, with the replaced ids carried over.
        mediaSource.prepareSourceInternal(mediaItem);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // Only periods made by createPeriod are accepted; the cast fails for any other period.
        MaskingMediaPeriod maskedPeriod = (MaskingMediaPeriod) mediaPeriod;

        // The inner period is released only when set, through the source recorded on the masked
        // period.
        if (maskedPeriod.mediaPeriod != null) {
            MediaSource mediaSource = maskedPeriod.mediaSource;
            mediaSource.releasePeriod(maskedPeriod.mediaPeriod);
        }
        // A released pending period must not be resolved later, so the reference is dropped.
        if (mediaPeriod == pendingPeriod) {
            pendingPeriod = null;
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // timelineInitialized stays set, so the replaced ids survive re-preparation while the next
        // timeline again resolves any pending period.
        hasRealTimeline = false;
        prepareCalled = false;
        super.releaseSourceInternal();
    }

    /**
     * Forwards to a wrapped timeline, showing the replaced period uid as PLACEHOLDER_UID and the
     * replaced window uid as SINGLE_WINDOW_UID, and translating PLACEHOLDER_UID back on lookup.
     */
    public static final class MaskingTimeline extends ForwardingTimeline {

        /**
         * Compared by identity in getIndexOfPeriod here and in PlaceholderTimeline.
         */
        public static final Object PLACEHOLDER_UID = new Object();

        public final Object replacedWindowId;
        public final Object replacedPeriodId;

        public MaskingTimeline(
                Timeline timeline, Object replacedWindowId, Object replacedPeriodId) {
            super(timeline);
            this.replacedWindowId = replacedWindowId;
            this.replacedPeriodId = replacedPeriodId;
        }

        @Override
        public final int getIndexOfPeriod(Object uid) {
            if (PLACEHOLDER_UID == uid && replacedPeriodId != null) {
                uid = replacedPeriodId;
            }
            return timeline.getIndexOfPeriod(uid);
        }

        @Override
        public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
            timeline.getPeriod(periodIndex, period, setIds);
            // The uid is swapped only when ids were requested; with setIds false it stays as the
            // wrapped timeline set it.
            if (Objects.equals(period.uid, replacedPeriodId) && setIds) {
                period.uid = PLACEHOLDER_UID;
            }
            return period;
        }

        @Override
        public final Object getUidOfPeriod(int periodIndex) {
            Object uid = timeline.getUidOfPeriod(periodIndex);
            return Objects.equals(uid, replacedPeriodId) ? PLACEHOLDER_UID : uid;
        }

        @Override
        public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            if (Objects.equals(window.uid, replacedWindowId)) {
                window.uid = Timeline.Window.SINGLE_WINDOW_UID;
            }
            return window;
        }
    }

    /** Dummy placeholder timeline with one dynamic window with a period of indefinite duration. */
    public static final class PlaceholderTimeline extends Timeline {

        public final MediaItem tag;

        public PlaceholderTimeline(MediaItem tag) {
            this.tag = tag;
        }

        @Override
        public final int getWindowCount() {
            return 1;
        }

        @Override
        public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            window.set(
                    tag,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    false,
                    true,
                    null,
                    0L,
                    -9223372036854775807L,
                    0,
                    0L);
            window.isPlaceholder = true;
            return window;
        }

        @Override
        public final int getPeriodCount() {
            return 1;
        }

        @Override
        public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
            // Uids are filled only when setIds is true, giving id 0 and PLACEHOLDER_UID.
            period.set(
                    setIds ? Integer.valueOf(0) : null,
                    setIds ? MaskingTimeline.PLACEHOLDER_UID : null,
                    0,
                    -9223372036854775807L,
                    0L,
                    AdPlaybackState.NONE,
                    true);
            return period;
        }

        @Override
        public final int getIndexOfPeriod(Object uid) {
            // Only PLACEHOLDER_UID itself maps to the single period; any other uid gives -1.
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public final Object getUidOfPeriod(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }
    }
}
