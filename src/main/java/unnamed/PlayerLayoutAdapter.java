package unnamed;

import android.app.Activity;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.talletix.RootTabbarActivity;
import com.talletix.ui.player.PlayerFragment;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * What each method expects in target depends on the caller. The layout methods need a Layout,
 * pause and resume a PlayerFragment, initSentry a SentryAndroidOptions, and addEntry an ArrayList.
 * Any other target throws ClassCastException.
 */
public final class PlayerLayoutAdapter implements VersionDetector,Lifecycle, HostCallback, io.sentry.android.replay.util.k {

    // Kind 0 collects "key=value" entries; other kinds wrap the given target.
    public final Object target;
    public final int kind;

    public PlayerLayoutAdapter(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    public PlayerLayoutAdapter() {
        this.kind = 0;
        this.target = new ArrayList<String>();
    }

    @Override
    public int a(int line) {
        return ((Layout)target).getLineTop(line);
    }
    @Override
    public int b() {
        return ((Layout)target).getLineCount();
    }
    /**
     * Keep this in step with f. When the ellipsized width is positive and narrower than the
     * layout, the text runs from 0 to that width.
     */
    @Override
    public float c(int line) {
        final var l= (Layout) target;
        if (l.getEllipsizedWidth() > 0 && l.getEllipsizedWidth() < l.getWidth()) {
            return l.getEllipsizedWidth();
        }
        return l.getLineRight(line);
    }
    /**
     * Returns null when the text is not Spanned or no span has valid bounds. On equal lengths the
     * first span found is kept.
     */
    @Override
    public Integer d() {
        final var l= (Layout) target;

        if (l.getText() instanceof Spanned ) {
            final var colors = ((Spanned) l.getText()).getSpans(0, l.getText().length(), ForegroundColorSpan.class);
            Integer gone=null;int z=Integer.MIN_VALUE;
            // The color of the longest span wins.
            for (final ForegroundColorSpan it : colors) {
                final int start = ((Spanned) l.getText()).getSpanStart(it);
                final int end = ((Spanned) l.getText()).getSpanEnd(it);
                // A start or end of -1 marks a span with no position in the text, so it is
                // skipped.
                if (start != -1 && end != -1 && (end - start) > z) {
                    gone = it.getForegroundColor();
                    z = end - start;
                }
            }
            if (gone != null) {
                // Forces full opacity. 0x00FF0000 becomes 0xFFFF0000.
                return  0xFF000000 | gone;
            } else {
                return null;
            }
        }
        return null;
    }


    @Override
    public void pause() {
        final PlayerFragment l=(PlayerFragment)target;
        RootTabbarActivity rootl= (RootTabbarActivity)l.getActivity();
        rootl.getOnBackPressedDispatcher().c();
        final PlayerFragment l1=(PlayerFragment)target;
        Activity rootl1= (RootTabbarActivity)l1.getActivity();
        rootl1.runOnUiThread(new ActivityTask(rootl1, 3));
    }

    /**
     * Left edge is 0 whenever c returns the ellipsized width.
     */
    @Override
    public float f(int line) {
        final var l= (Layout) target;
        if (l.getEllipsizedWidth() > 0 && l.getEllipsizedWidth() < l.getWidth()) {
            return 0f;
        }
        return l.getLineLeft(line);
    }

    @Override
    public String toString() {
        // For kind 0 this prints entries as "[a=1, b=2]".
        switch (kind) {
            case 0:
        return ((ArrayList<String>)target).toString();
            default:
        return super.toString();
        }
    }

    public PlayerLayoutAdapter(Cancellable cancellable, FilterCallback callback) {
        this.kind = 3;
        this.target=callback;
    }

    @Override
    public boolean initSentry() {

             // Checked again after d() so that only one instance is ever created. close() runs on
             // every path, including when construction throws.
             if (io.sentry.internal.a.c ==null) {
                 final io.sentry.util.a location = io.sentry.internal.a.d;
                 location.d();
                 try {
                     if (io.sentry.internal.a.c == null) {
                         io.sentry.internal.a.c= new io.sentry.internal.a();
                     }
                 } catch (final Throwable throwable) {
                     try {
                         location.close();
                     } catch (final Throwable suppressed) {
                         throwable.addSuppressed(suppressed);
                     }
                     throw throwable;
                 }
                 location.close();
             }
             final var impl=io.sentry.internal.a.c;
             if (!impl.a) {
                 try {
                     final io.sentry.util.a location = impl.b;
                     location.d();
                     try {

                             if (!impl.a) {
                                 // One failing manifest is skipped so the remaining ones are still
                                 // scanned.
                                 final Enumeration<URL> resources = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");

                                 while (resources.hasMoreElements()) {
                                     try {
                                         final URL url = resources.nextElement();
                                         final Manifest manifest = new Manifest(url.openStream());
                                         final Attributes mainAttributes = manifest.getMainAttributes();

                                         if (mainAttributes != null) {
                                             final String openTelemetrySdkNameKey = "Sentry-Opentelemetry-SDK-Name";
                                             final String openTelemetrySdkName = mainAttributes.getValue(openTelemetrySdkNameKey);
                                             // Both SDK versions come from the same
                                             // Implementation-Version attribute of that manifest.
                                             final String openTelemetrySdkVersion = mainAttributes.getValue("Implementation-Version");

                                             final String sentrySdkNameKey = "Sentry-SDK-Name";
                                             final String sentrySdkName = mainAttributes.getValue(sentrySdkNameKey);
                                             final String sentrySdkVersion = mainAttributes.getValue("Implementation-Version");
                                             final String sentrySdkPackageName = mainAttributes.getValue("Sentry-SDK-Package-Name");

                                             // OpenTelemetry entries are recorded only when both
                                             // name and version are present.
                                             if (openTelemetrySdkName != null && openTelemetrySdkVersion != null) {
                                                 String openTelemetrySdkVersionName = mainAttributes.getValue("Sentry-Opentelemetry-Version-Name");
                                                 if (openTelemetrySdkVersionName != null) {
                                                            IntegrationPackageStorage.getInstance().addPackage("maven:io.opentelemetry:opentelemetry-sdk", openTelemetrySdkVersionName);
                                                     IntegrationPackageStorage.getInstance().addIntegration("OpenTelemetry");
                                                 }
                                                 openTelemetrySdkVersionName = mainAttributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name");
                                                 if (openTelemetrySdkVersionName != null) {
                                                        IntegrationPackageStorage.getInstance().addPackage("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", openTelemetrySdkVersionName);
                                                     IntegrationPackageStorage.getInstance().addIntegration("OpenTelemetry-Agent");
                                                 }
                                                 if (openTelemetrySdkName.equals("sentry.java.opentelemetry.agentless")) {
                                                     IntegrationPackageStorage.getInstance().addIntegration("OpenTelemetry-Agentless");
                                                 }
                                                 if (openTelemetrySdkName.equals("sentry.java.opentelemetry.agentless-spring")) {
                                                     IntegrationPackageStorage.getInstance().addIntegration("OpenTelemetry-Agentless-Spring");
                                                 }
                                             }

                                             // The SDK package is recorded only when all three
                                             // values exist and the name starts with
                                             // "sentry.java".
                                             if (sentrySdkName != null && sentrySdkVersion != null && sentrySdkPackageName != null) {
                                                 if (sentrySdkName.startsWith("sentry.java")) {
                                                            IntegrationPackageStorage.getInstance().addPackage(sentrySdkPackageName, sentrySdkVersion);
                                                 }
                                             }
                                         }
                                     } catch (final Exception ignored) {
                                         // If we can't read the manifest of this load source then ignore it
                                     }
                                 }
                             }
                     } catch (final Throwable throwable) {
                         try {
                             location.close();
                         } catch (final Throwable suppressed) {
                             throwable.addSuppressed(suppressed);
                         }
                         throw throwable;
                     }
                     location.close();
                 } catch (final IOException ignored) {
                 } finally {
                     // Set in finally, so the scan runs at most once. An IOException from
                     // getResources also marks it done, and it is not retried.
                     impl.a = true;
                 }
             }


        // Runs on every call, even when the scan was already done.
        return   IntegrationPackageStorage.getInstance().checkForMixedVersions(((SentryAndroidOptions)target).getFatalLogger());
    }

    @Override
    public void resume() {

        final PlayerFragment l1=(PlayerFragment)target;
        RootTabbarActivity rootl1= (RootTabbarActivity)l1.getActivity();
        rootl1.getOnBackPressedDispatcher().c();
    }

    @Override
    public int i(int line) {
        return ((Layout)target).getLineBottom(line);
    }

    /**
     * Appends "k=v". A null v gives "k=null". Only valid for kind 0.
     */
    public void addEntry(Object v, String k) {
        ((ArrayList<String>)target).add(new StringBuilder(k).append("=").append(v).toString());
    }


}
