package com.talletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the KAPI stand-in server, points the app at it (kapi.baseUrl), then starts the app under
 * Robolectric as a launcher would: the manifest's launcher intent, the main looper run; prints the
 * texts on the screen and saves target/screenshots/start.png.
 * Run with: mvn -q test -Dtest=StartApp (add -Dstart.user=E-MAIL -Dstart.password=PASSWORD to start
 * as a user whose session the app has saved)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Launches the activity that the manifest names for the launcher intent. */
    public static Activity launch() {
        startContentProviders();
        retrofitOnAndroid();
        Intent intent = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        ActivityController<? extends Activity> controller;
        try {
            Class<? extends Activity> launcher =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(launcher, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = controller.setup().get();
        settle();
        return activity;
    }

    /**
     * Starts as a user whose session the app saved earlier: the app's own client logs in on the
     * server (handshake, then login) and its preferences keep the session, then the launcher starts.
     */
    public static Activity launchSignedIn(String email, String password) throws Exception {
        com.talletix.kapi.KapiService.INSTANCE.generateToken();
        com.talletix.kapi.KapiService.INSTANCE.login(new org.openapitools.kapi.models.LoginUserRequestDto(
                org.openapitools.kapi.models.LoginUserRequestDto.CredentialType.email,
                new org.openapitools.kapi.models.LoginEmailUserDto(email, password), null, null), false);
        com.talletix.shared_pref.SharedPrefUtils.Companion.saveSession();
        return launch();
    }

    /**
     * Retrofit (inside the Mapbox services) takes the device's platform when the VM is Dalvik, and so
     * answers on the main thread as on a phone; under the JVM it would answer on its own threads.
     */
    private static void retrofitOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** As the process does on a device: the manifest's content providers start (Firebase's among them). */
    private static void startContentProviders() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(
                        Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while the app's background work (server calls) posts back to it. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the window into a PNG under target/screenshots. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String user = System.getProperty("start.user");
        Activity activity = user == null ? launch() : launchSignedIn(user, System.getProperty("start.password"));
        for (int i = 0; i < 30; i++) { // images: Picasso batches its results and fades them in on the clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Screen texts:");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + screenshot(activity, "start").getAbsolutePath());
    }
}
