/*
 * Runs one of several unrelated jobs on target, chosen by taskId. The jobs are: running due frame
 * callbacks and reposting to the Choreographer, delivering a null result, reporting a null-bytes
 * error to a credential listener, resetting three view models and rebuilding the navigation host,
 * executing a queued entry, or, for any other id, recovering an unfinished Sentry session replay
 * from disk and capturing it. Target must have the type its id expects, or the cast throws
 * ClassCastException. Any throwable escapes unchecked through sneakyThrow.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;

import com.talletix.R;
import com.talletix.RootTabbarActivity;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.protocol.SentryId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Both target and taskId are fixed at construction; run() casts the untyped target to whatever
 * type the id selects.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public MultiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            final int i = this.taskId;
            // taskId selects which of the merged tasks runs on target
            switch (i) {
                case 0: {
                    // The callback list, delay map and scheduler live on the handler reached
                    // through the target's dispatcher, not on the target itself.
                    FrameAnimationHandler handler = ((FrameAnimationHandler) this.target).dispatcher.this$0;
                    // uptimeMillis is the frame time handed to each callback, while uptimeMillis2,
                    // read just after, is the cutoff for delayed starts.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ArrayList<FrameAnimationHandler.FrameCallback> callbacks = handler.callbacks;
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    // Iterates by index over the live list; null slots are skipped here and purged
                    // below when listDirty is set.
                    for (int i2 = 0; i2 < callbacks.size(); i2++) {
                        FrameAnimationHandler.FrameCallback callback = callbacks.get(i2);
                        if (callback != null) {
                            SmallArrayMap<FrameAnimationHandler.FrameCallback, Long> delayedStartTimes = handler.delayedStartTimes;
                            Long startTime = delayedStartTimes.get(callback);
                            if (startTime != null) {
                                // A callback whose recorded start time is at or after now is
                                // postponed this frame; e.g. start 1050 with now 1000 skips it.
                                if (startTime >= uptimeMillis2) {
                                    continue;
                                }
                                // Once its delay has passed the entry is dropped from the map, so
                                // later frames call the callback without a lookup hit.
                                delayedStartTimes.remove(callback);
                            }
                            callback.onFrame(uptimeMillis);
                        }
                    }
                    if (handler.listDirty) {
                        // Removes nulls back to front so each removal leaves the indexes still to
                        // be checked unshifted.
                        for (int size = callbacks.size() - 1; size >= 0; size--) {
                            if (callbacks.get(size) == null) {
                                callbacks.remove(size);
                            }
                        }
                        // On API 33 and above an emptied list also unregisters the scale change
                        // listener.
                        if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            handler.scaleChangeListener.unregister();
                        }
                        // Reset so the sweep runs again only after something marks the list dirty.
                        handler.listDirty = false;
                    }
                    // Posts handler.frameRunnable for the next frame only while callbacks remain,
                    // so the loop stops once the list empties.
                    if (callbacks.size() > 0) {
                        FrameAnimationHandler.FrameScheduler scheduler = handler.frameScheduler;
                        MultiTaskRunnable frameRunnable = handler.frameRunnable;
                        scheduler.choreographer.postFrameCallback(new RunnableFrameCallback(frameRunnable));
                    }
                    return;
                }
                // Delivers a null result to the ResultTarget.
                case 1:
                    ((ResultTarget) this.target).deliver(null);
                    return;
                case 2: {
                    // Sends the listener a PublicKeyCredentialError wrapping an EncodingError; if
                    // callback is unset, throwUninitialized reports it, and throw null keeps the
                    // case from falling through even if that call returns.
                    Listener<CredentialResponse, ErrorEvent> listener = ((PublicKeyCredentialController) this.target).callback;
                    if (listener != null) {
                        listener.onError(new PublicKeyCredentialError(new EncodingError(1), "Upon handling create public key credential response, fido module giving null bytes indicating internal error"));
                        return;
                    } else {
                        ObjectUtils.throwUninitialized("callback");
                        throw null;
                    }
                }
                case 3: {
                    RootTabbarActivity activity = (RootTabbarActivity) this.target;
                    int flag = RootTabbarActivity.DEFAULT_FLAG;
                    // Runs only when the activity is STARTED or RESUMED; in any earlier state the
                    // task does nothing.
                    if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        androidx.lifecycle.y.b factory = activity.J();
                        ModelStore viewModelStore = activity.getViewModelStore();
                        ModelCreationExtras defaultViewModelCreationExtras = androidx.lifecycle.z.a(activity);
                        // Each view model is fetched through a fresh ModelProvider over the
                        // activity's store, factory and default extras, keyed by the default-key
                        // prefix plus the class's qualified name, so it resolves to the instance
                        // stored under that key in the activity's store.
                        ModelProvider provider = new ModelProvider(viewModelStore, factory, defaultViewModelCreationExtras);
                        ReflectionFactory reflectionFactory = Reflection.factory;
                        KotlinClassRef searchClass = reflectionFactory.getKotlinClass(SearchViewModel.class);
                        String canonicalName = searchClass.qualifiedName();
                        // A null qualified name logs a failure through ErrorLogger.fail and skips
                        // every reset that follows, including the navigation rebuild.
                        if (canonicalName != null) {
                            ((SearchViewModel) provider.get(searchClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName))).resetState();
                            androidx.lifecycle.y.b factory2 = activity.J();
                            ModelStore viewModelStore2 = activity.getViewModelStore();
                            ModelCreationExtras defaultViewModelCreationExtras2 = androidx.lifecycle.z.a(activity);
                            ModelProvider provider2 = new ModelProvider(viewModelStore2, factory2, defaultViewModelCreationExtras2);
                            KotlinClassRef movieDetailClass = reflectionFactory.getKotlinClass(MovieDetailViewModel2.class);
                            String canonicalName2 = movieDetailClass.qualifiedName();
                            if (canonicalName2 != null) {
                                MovieDetailViewModel2 movieDetailViewModel2 = (MovieDetailViewModel2) provider2.get(movieDetailClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName2));
                                // The movie detail selection goes back to position 0 before the
                                // error state is cleared.
                                movieDetailViewModel2.selectedPosition = 0;
                                androidx.lifecycle.y.b factory3 = activity.J();
                                ModelStore viewModelStore3 = activity.getViewModelStore();
                                ModelCreationExtras defaultViewModelCreationExtras3 = androidx.lifecycle.z.a(activity);
                                ModelProvider provider3 = new ModelProvider(viewModelStore3, factory3, defaultViewModelCreationExtras3);
                                KotlinClassRef errorClass = reflectionFactory.getKotlinClass(ErrorViewModel.class);
                                String canonicalName3 = errorClass.qualifiedName();
                                if (canonicalName3 != null) {
                                    ErrorViewModel errorViewModel = (ErrorViewModel) provider3.get(errorClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName3));
                                    errorViewModel.errorStates.clear();
                                    errorViewModel.count = 0;
                                    errorViewModel.state.update(WatchlistState.NONE);
                                    // Selects the home tab, then builds a new NavHostFragment
                                    // whose arguments carry nav_graph under the key that holds its
                                    // graph id.
                                    activity.getBottomNav().setSelectedItemId(R.id.home);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("android-support-nav:fragment:graphId", R.navigation.nav_graph);
                                    Fragment navHostFragment = new NavHostFragment();
                                    navHostFragment.setArguments(bundle);
                                    // The transaction is built over the activity's support
                                    // FragmentManager with the nav_host_fragment id and the new
                                    // host; setupNavigation runs only after its three calls.
                                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                                    transaction.d(R.id.nav_host_fragment, navHostFragment, null, 2);
                                    transaction.n(navHostFragment);
                                    transaction.i();
                                    activity.setupNavigation(new Bundle());
                                } else {
                                    ErrorLogger.fail("Local and anonymous classes can not be ViewModels");
                                }
                            } else {
                                ErrorLogger.fail("Local and anonymous classes can not be ViewModels");
                            }
                        } else {
                            ErrorLogger.fail("Local and anonymous classes can not be ViewModels");
                        }
                    }
                    return;
                }
                // Runs the queued entry's execute on the calling thread.
                case 4:
                    ((TaskQueue.Entry) this.target).execute();
                    return;
                // Every id other than 0 to 4 treats target as a ReplayIntegration and tries to
                // recover the last replay stored by the persisted scope.
                default: {
                    ReplayIntegration replayIntegration = (ReplayIntegration) this.target;
                    SentryAndroidOptions sentryAndroidOptions = replayIntegration.options;
                    // Each null options read in this branch goes to throwUninitialized("options"),
                    // and the throw null after it keeps control from continuing.
                    if (sentryAndroidOptions != null) {
                        PersistingScopeObserver scopeObserver = sentryAndroidOptions.findPersistingScopeObserver();
                        if (scopeObserver != null) {
                            SentryAndroidOptions sentryAndroidOptions2 = replayIntegration.options;
                            if (sentryAndroidOptions2 != null) {
                                // Every early exit in this branch passes "" to u, while a
                                // recovered replay ends by passing the stored id str.
                                String str = scopeObserver.c(sentryAndroidOptions2, "replay.json", String.class);
                                if (str != null) {
                                    SentryId replayId = new SentryId(str);
                                    // A stored id equal to SentryId.EMPTY_ID is handled like a
                                    // missing one.
                                    if (replayId.equals(SentryId.EMPTY_ID)) {
                                        replayIntegration.u("");
                                        return;
                                    }
                                    SentryAndroidOptions sentryAndroidOptions3 = replayIntegration.options;
                                    if (sentryAndroidOptions3 == null) {
                                        ObjectUtils.throwUninitialized("options");
                                        throw null;
                                    }
                                    String cacheDirPath = sentryAndroidOptions3.getCacheDirPath();
                                    // The replay directory is cacheDirPath/replay_<id>; with no
                                    // cache dir a warning is logged and file stays null.
                                    File file = (cacheDirPath == null || cacheDirPath.length() == 0) ? null : new File(Objects.requireNonNull(sentryAndroidOptions3.getCacheDirPath()), "replay_" + replayId);
                                    if (file != null) {
                                        file.mkdirs();
                                    } else {
                                        sentryAndroidOptions3.getLogger().log(LogLevel.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op");
                                    }
                                    File segmentFile = new File(file, ".ongoing_segment");
                                    // Without an .ongoing_segment file there is nothing to
                                    // recover: the directory goes to io.sentry.util.e.b and
                                    // lastSegment stays null.
                                    boolean exists = segmentFile.exists();
                                    EmptyListImpl emptyList = EmptyListImpl.INSTANCE;
                                    io.sentry.android.replay.e lastSegment;
                                    if (!exists) {
                                        sentryAndroidOptions3.getLogger().log(LogLevel.DEBUG, "No ongoing segment found for replay: %s", replayId);
                                        io.sentry.util.e.b(file);
                                        lastSegment = null;
                                    } else {
                                        // The segment file holds key=value lines; each is split at
                                        // its first '=' into at most two parts, e.g.
                                        // config.width=1080 maps config.width to 1080, and a
                                        // repeated key keeps its last value.
                                        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                                        Charset charset = TextCharsets.DEFAULT;
                                        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(segmentFile), charset);
                                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                                        try {
                                            LineSequence lines = new LineSequence(bufferedReader);
                                            for (Iterator iterator = new OnceSequence<>(lines).iterator(); iterator.hasNext();) {
                                                String line = (String) iterator.next();
                                                List parts = StringMatch.split(line, new String[]{"="}, 2);
                                                linkedHashMap.put((String) parts.get(0), (String) parts.get(1));
                                            }
                                        } catch (Throwable th) {
                                            // On failure the reader is closed through closeFinally
                                            // with the original throwable, which then propagates.
                                            try {
                                                throw th;
                                            } finally {
                                                HomepageMapper.closeFinally(bufferedReader, th);
                                            }
                                        }
                                        // On success the reader is closed here instead.
                                        bufferedReader.close();
                                        String heightValue = (String) linkedHashMap.get("config.height");
                                        // Each numeric field is null when its key is missing or
                                        // its value is not a valid int; e.g. config.height=abc
                                        // yields null and rejects the segment below.
                                        Integer height = heightValue != null ? StringParsing.toIntOrNull(heightValue) : null;
                                        String widthValue = (String) linkedHashMap.get("config.width");
                                        Integer width = widthValue != null ? StringParsing.toIntOrNull(widthValue) : null;
                                        String frameRateValue = (String) linkedHashMap.get("config.frame-rate");
                                        Integer frameRate = frameRateValue != null ? StringParsing.toIntOrNull(frameRateValue) : null;
                                        String bitRateValue = (String) linkedHashMap.get("config.bit-rate");
                                        Integer bitRate = bitRateValue != null ? StringParsing.toIntOrNull(bitRateValue) : null;
                                        String segmentIdValue = (String) linkedHashMap.get("segment.id");
                                        Integer segmentId = segmentIdValue != null ? StringParsing.toIntOrNull(segmentIdValue) : null;
                                        Date date = null;
                                        try {
                                            String timestamp = (String) linkedHashMap.get("segment.timestamp");
                                            date = ArrayUtils3.parseIsoTimestamp(timestamp == null ? "" : timestamp);
                                        } catch (Throwable ignored) {
                                            // an unparsable timestamp leaves date null
                                        }
                                        ReplayEvent.ReplayType replayType = null;
                                        try {
                                            String typeName = (String) linkedHashMap.get("replay.type");
                                            replayType = ReplayEvent.ReplayType.valueOf(typeName == null ? "" : typeName);
                                        } catch (Throwable ignored) {
                                            // an unknown type leaves replayType null
                                        }
                                        // The segment is kept only if all five numbers parsed,
                                        // segmentId is not -1, and both date and replay type were
                                        // read; otherwise the directory goes to e.b and nothing is
                                        // recovered.
                                        if (height != null && width != null && frameRate != null && bitRate != null && segmentId != null && segmentId.intValue() != -1 && date != null && replayType != null) {
                                            // Width comes before height, and both scale factors
                                            // are 1.0.
                                            io.sentry.android.replay.v recorderConfig = new io.sentry.android.replay.v(width, height, 1.0f, 1.0f, frameRate, bitRate);
                                            io.sentry.android.replay.i replayCache = new io.sentry.android.replay.i(sentryAndroidOptions3, replayId);
                                            File cacheDir = replayCache.i();
                                            if (cacheDir != null) {
                                                // the filter collects the frames into the cache as a side effect
                                                cacheDir.listFiles(new ReplayFileFilter(replayCache, 1));
                                            }
                                            // An empty frame list drops the replay the same way
                                            // bad config values do.
                                            ArrayList frames = replayCache.k;
                                            if (!frames.isEmpty()) {
                                                if (frames.size() > 1) {
                                                    // Frames are ordered before first() and last() are
                                                    // read for the start date and the duration.
                                                    CollectionUtils2.sortWith(frames, new io.sentry.android.replay.g<>());
                                                }
                                                String flushedValue = (String) linkedHashMap.get("replay.flushed");
                                                // flushed is true only for the exact string "true";
                                                // "false", any other text, or a missing key all give
                                                // false.
                                                boolean flushed = flushedValue != null
                                                        ? ObjectUtils.areEqual(flushedValue.equals("true") ? Boolean.TRUE
                                                        : flushedValue.equals("false") ? Boolean.FALSE : null, Boolean.TRUE) : false;
                                                ReplayEvent.ReplayType session = ReplayEvent.ReplayType.SESSION;
                                                // SESSION replays keep the stored segmentId; other
                                                // types restart at 0 unless flushed. E.g. a
                                                // non-SESSION replay with segment.id=3 gets 0 when
                                                // not flushed and 3 when flushed.
                                                int iIntValue = replayType != session && !flushed ? 0 : segmentId.intValue();
                                                if (replayType != session) {
                                                    // For non-SESSION replays the start date is replaced
                                                    // by the first frame's b value.
                                                    date = new Date(((io.sentry.android.replay.j) CollectionUtils3.first(frames)).b);
                                                }
                                                // Duration runs from the start date to the last
                                                // frame's b plus one frame interval of 1000 /
                                                // frameRate ms by integer division; e.g. start
                                                // 10000, last 14000 and frameRate 2 give 4000 + 500
                                                // = 4500.
                                                long duration = ((io.sentry.android.replay.j) CollectionUtils3.last(frames)).b - date.getTime() + 1000 / frameRate.intValue();
                                                String recordingJson = (String) linkedHashMap.get("replay.recording");
                                                Iterable events;
                                                // replay.recording is deserialized as a
                                                // ReplayRecording; a missing key, null result or
                                                // null payload gives the empty list, and otherwise
                                                // the payload is copied into a LinkedList.
                                                if (recordingJson != null) {
                                                    StringReader stringReader = new StringReader(recordingJson);
                                                    ReplayRecording recording = sentryAndroidOptions3.getSerializer().deserialize(stringReader, ReplayRecording.class);
                                                    if ((recording != null ? recording.payload : null) != null) {
                                                        events = new LinkedList<>(Objects.requireNonNull(recording.payload));
                                                    } else {
                                                        events = null;
                                                    }
                                                    if (events == null) {
                                                        events = emptyList;
                                                    }
                                                } else {
                                                    events = emptyList;
                                                }
                                                // Events are sorted with h before being stored with
                                                // the other recovered values.
                                                lastSegment = new io.sentry.android.replay.e(recorderConfig, replayCache, date, iIntValue, duration, replayType, (String) linkedHashMap.get("replay.screen-at-start"), CollectionUtils3.sortedWith(new io.sentry.android.replay.h<>(), events));
                                            } else {
                                                sentryAndroidOptions3.getLogger().log(LogLevel.DEBUG, "No frames found for replay: %s, deleting the replay", replayId);
                                                io.sentry.util.e.b(file);
                                                lastSegment = null;
                                            }
                                        } else {
                                            sentryAndroidOptions3.getLogger().log(LogLevel.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", replayId);
                                            io.sentry.util.e.b(file);
                                            lastSegment = null;
                                        }
                                    }
                                    // Every failure path above leaves lastSegment null and ends
                                    // here.
                                    if (lastSegment == null) {
                                        replayIntegration.u("");
                                        return;
                                    }
                                    SentryAndroidOptions sentryAndroidOptions4 = replayIntegration.options;
                                    if (sentryAndroidOptions4 == null) {
                                        ObjectUtils.throwUninitialized("options");
                                        throw null;
                                    }
                                    // Breadcrumbs from breadcrumbs.json are used only if the
                                    // stored value is a List; otherwise null is passed on.
                                    Object breadcrumbs = scopeObserver.c(sentryAndroidOptions4, "breadcrumbs.json", List.class);
                                    List list2 = breadcrumbs instanceof List ? (List) breadcrumbs : null;
                                    EventScopes scopes = replayIntegration.e_3;
                                    SentryAndroidOptions sentryAndroidOptions5 = replayIntegration.options;
                                    if (sentryAndroidOptions5 == null) {
                                        ObjectUtils.throwUninitialized("options");
                                        throw null;
                                    }
                                    // Passes the recovered values, breadcrumbs and a fresh copy of
                                    // the events to t.a.a, with two empty lists filling its last
                                    // two parameters.
                                    io.sentry.android.replay.capture.t.b segment = io.sentry.android.replay.capture.t.a.a(scopes, sentryAndroidOptions5, lastSegment.e, lastSegment.c, replayId, lastSegment.d, lastSegment.a.b, lastSegment.a.a, lastSegment.f, lastSegment.b, lastSegment.a.e, lastSegment.a.f, lastSegment.g, list2, new LinkedList<>(lastSegment.h), emptyList, emptyList);
                                    // Only a t.b.a result is captured: its a is the replay event,
                                    // its b is set as the hint's replayRecording, and capture is
                                    // skipped when e_3 is null.
                                    if (segment instanceof io.sentry.android.replay.capture.t.b.a) {
                                        EventHint hint = io.sentry.util.f.a(new ReplayIntegration.a());
                                        io.sentry.android.replay.capture.t.b.a created = (io.sentry.android.replay.capture.t.b.a) segment;
                                        EventScopes scopes2 = replayIntegration.e_3;
                                        if (scopes2 != null) {
                                            ReplayEvent replayEvent = created.a;
                                            hint.replayRecording = created.b;
                                            Unit unit = Unit.INSTANCE;
                                            scopes2.captureReplay(replayEvent, hint);
                                        }
                                    }
                                    // A recovered segment ends by passing the stored id to u,
                                    // whether or not a capture took place.
                                    replayIntegration.u(str);
                                    return;
                                }
                                replayIntegration.u("");
                                return;
                            }
                            ObjectUtils.throwUninitialized("options");
                            throw null;
                        }
                        // No persisting scope observer means there is nothing to read back.
                        replayIntegration.u("");
                        return;
                    }
                    ObjectUtils.throwUninitialized("options");
                    throw null;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the file I/O reach the caller unwrapped, since run() cannot
            // declare them.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
