/*
 * Runs one of five jobs on target, chosen by type: 0 reports a missing-data error to a callback, 1
 * starts a loader, 2 loads emoji font metadata and reports the outcome to the loader's callback, 3
 * calls MapboxRenderThread.d, and any other value writes a profiling config file at app start.
 * Each case casts target to its own type, so the pair passed to the constructor must match.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import com.mapbox.maps.renderer.MapboxRenderThread;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class DispatchRunnable3 implements Runnable {

    public final int type;

    public final Object target;

    public DispatchRunnable3(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    CallbackHolder holder = (CallbackHolder) this.target;
                    Listener<ProviderResult, ProviderError> listener = holder.callback;
                    // If the callback was never set, Intrinsics.throwUninitializedProperty reports
                    // it, and the throw null after it ends the path even if that call returns.
                    if (listener != null) {
                        listener.onError(new ErrorMessage("No provider data returned."));
                        return;
                    } else {
                        Intrinsics.throwUninitializedProperty("callback");
                        throw null;
                    }
                }
            case 1:
                ((ViewModelHolder) this.target).loader.start();
                return;
            case 2:
                {
                    androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader =
                            (androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
                    // The callback is checked under the lock on loader.c; if it has already been
                    // cleared, no font is fetched.
                    synchronized (loader.c) {
                        if (loader.g == null) {
                            return;
                        }
                    }
                    Throwable failure;
                    // Any failure from here on, whether fetching, building the typeface or
                    // parsing, is stored in failure and falls through to the onFailed path below.
                    // Only a full success returns early.
                    fetch: {
                        FontQueryResult fontInfo;
                        int resultCode;
                        try {
                            fontInfo = loader.c();
                            resultCode = fontInfo.resultCode;
                            if (resultCode == 2) {
                                synchronized (loader.c) {}
                            }
                        } catch (Throwable th) {
                            failure = th;
                            break fetch;
                        }
                        // Only result code 0 goes on to load; any other code, for example 1,
                        // becomes a RuntimeException reading "fetchFonts result is not OK. (1)".
                        if (resultCode == 0) {
                            try {
                                androidx.emoji2.text.MetadataRepo repo;
                                try {
                                    Method sectionMethod = ReflectionCache.method;
                                    // Trace sections nest as buildTypeface, then
                                    // createFromFontInfo, then MetadataRepo.create. Each inner
                                    // section is ended in a finally or catch, and the outer one in
                                    // the outer catch, so the sections stay balanced even when a
                                    // step throws.
                                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                    Context context = loader.a;
                                    FontQueryResult[] fontInfos = {fontInfo};
                                    TypefaceLoaderImpl impl = TypefaceCompatLoader.impl;
                                    TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                                    Typeface typeface;
                                    try {
                                        typeface = TypefaceCompatLoader.impl.createFromFontInfo(context, fontInfos, 0);
                                    } finally {
                                        Trace.endSection();
                                    }
                                    MappedByteBuffer buffer = FontFileReader.mapFile(loader.a, fontInfo.uri);
                                    // Both the mapped font file and the typeface are required; if
                                    // either is missing, the load fails.
                                    if (buffer == null || typeface == null) {
                                        throw new RuntimeException("Unable to open file.");
                                    }
                                    try {
                                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                        repo = new androidx.emoji2.text.MetadataRepo(typeface, MetadataParser.read(buffer));
                                    } catch (Throwable th) {
                                        Method innerMethod = ReflectionCache.method;
                                        Trace.endSection();
                                        throw th;
                                    }
                                    Trace.endSection();
                                } catch (Throwable th) {
                                    Method sectionMethod = ReflectionCache.method;
                                    Trace.endSection();
                                    throw th;
                                }
                                Trace.endSection();
                                // The callback is read again under the lock, so one cleared during
                                // loading receives no result.
                                synchronized (loader.c) {
                                    androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.g;
                                    if (callback != null) {
                                        callback.onLoaded(repo);
                                    }
                                }
                                // loader.b() runs after success and after failure alike.
                                loader.b();
                                return;
                            } catch (Throwable th) {
                                failure = th;
                            }
                        } else {
                            try {
                                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                            } catch (Throwable th) {
                                failure = th;
                            }
                        }
                    }
                    synchronized (loader.c) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.g;
                        if (callback != null) {
                            callback.onFailed(failure);
                        }
                    }
                    loader.b();
                    return;
                }
            case 3:
                MapboxRenderThread.d((MapboxRenderThread) this.target);
                return;
            default:
                {
                    SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.target;
                    String cacheDirPathWithoutDsn = sentryAndroidOptions.getCacheDirPathWithoutDsn();
                    // Without a cache directory nothing is written.
                    if (cacheDirPathWithoutDsn != null) {
                        File file = new File(cacheDirPathWithoutDsn);
                        File file2 = new File(file, "app_start_profiling_config");
                        try {
                            // This call on the config file runs before the options are checked, so
                            // it happens even when app-start profiling is off.
                            io.sentry.util.e.b(file2);
                            if (sentryAndroidOptions.isEnableAppStartProfiling() || sentryAndroidOptions.isStartProfilerOnAppStart()) {
                                // Starting the profiler at launch needs tracing when
                                // startProfilerOnAppStart is off; otherwise only an INFO line is
                                // logged.
                                if (!sentryAndroidOptions.isStartProfilerOnAppStart() && !sentryAndroidOptions.isTracingEnabled()) {
                                    sentryAndroidOptions.getLogger().b(LogLevel.INFO, "Tracing is disabled and app start profiling will not start.", new Object[0]);
                                } else if (!io.sentry.util.e.a(file)) {
                                    sentryAndroidOptions.getLogger().b(LogLevel.ERROR, "Failed to create cache dir %s", cacheDirPathWithoutDsn);
                                } else if (file2.createNewFile()) {
                                    // When only startProfilerOnAppStart is set, the decision is a
                                    // fixed FALSE. Otherwise the internal traces sampler decides,
                                    // using an "app.launch" transaction context and the value from
                                    // io.sentry.util.s.a().c().
                                    SamplingDecision samplingDecision = !sentryAndroidOptions.isEnableAppStartProfiling() ? new SamplingDecision(Boolean.FALSE, null) : sentryAndroidOptions.getInternalTracesSampler().a(new TransactionContext(new TransactionInfo("app.launch", io.sentry.protocol.e0.CUSTOM, "profile", null), Double.valueOf(io.sentry.util.s.a().c())));
                                    ProfileConfig profileConfig = new ProfileConfig(sentryAndroidOptions, samplingDecision);
                                    // try-with-resources closes the writer and then the stream,
                                    // even when serialization throws.
                                    try (OutputStream fileOutputStream = new FileOutputStream(file2);
                                            Writer bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, CrashReporter.UTF_8))) {
                                        sentryAndroidOptions.getSerializer().c(profileConfig, bufferedWriter);
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            // Any failure, I/O included, is logged at ERROR and not rethrown.
                            sentryAndroidOptions.getLogger().e(LogLevel.ERROR, "Unable to create app start profiling config file. ", th2);
                        }
                    }
                    return;
                }
        }
    }
}
