/*
 * Application class that also serves as the root scenario. On process start it sets up Sentry and
 * a Picasso singleton and keeps the application context in a static field that other scenarios
 * use. It routes to the home, login and activation scenarios, creating each one lazily and reusing
 * it afterwards.
 */
package com.talletix.scenario;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;

import com.talletix.interfaces.Scenario;
import com.talletix.models.UserModel;
import com.talletix.utils.SentryManager;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class MainScenario extends MultiDexApplication implements Scenario {

    /**
     * Replaced by the system-created application in onCreate. A getInstance call before that
     * builds a plain instance with no base context.
     */
    private static MainScenario ourInstance;
    private HomeScenario homeScenario;
    private LoginScenario loginScenario;
    private ActivationScenario activationScenario;
    private VideoPlayScenario videoPlayScenario;
    /**
     * Null until onCreate runs, so getContext callers must run after application start.
     */
    private static Context context;

    public static MainScenario getInstance() {
        if (ourInstance == null) {
            synchronized (MainScenario.class) {
                if (ourInstance == null) {
                    ourInstance = new MainScenario();
                }
            }
        }
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SentryManager.getInstance(getApplicationContext()).setup();
        initPicasso();

        // Set after the Sentry and Picasso setup, so those steps do not depend on getContext.
        context = getApplicationContext();
        ourInstance = this;
    }

    @Override
    public void createScenario(String showAt) {
        // Created once and reused on later calls.
        if (homeScenario == null) homeScenario = new HomeScenario();
        // "kkids" also stores IS_TALLETIX_KIDS_ENABLED as true before home is shown; other values
        // leave that key untouched.
        if ("kkids".equals(showAt)) {
            SharedPreferences.Editor editor = getContext().getSharedPreferences("CURRENT_STATUS",
                    Context.MODE_PRIVATE).edit();

            editor.putBoolean("IS_TALLETIX_KIDS_ENABLED", true);
            editor.commit();
        }
        homeScenario.createScenario(showAt);
    }

    private void initPicasso() {
        Picasso.Builder builder = new Picasso.Builder(this);
        // The download cache size limit is set to Integer.MAX_VALUE bytes.
        builder.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE));
        Picasso built = builder.build();
        Picasso.setSingletonInstance(built);
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public String getVersionName() {
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            if (pInfo != null)
                version = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public int getVersionCode() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pInfo.versionCode;
    }

    @Override
    public void endScenario() {

    }

    @Override
    public void restoreScenario(Intent intent) {
        ObserverHolder.getInstance().createIntentWithObserver(intent, this);
    }

    /**
     * The LoginScenario is reused, so isLastVideo is set on every call. The constructor value only
     * applies to the first.
     */
    public void switchOnActiveUser(boolean isLastVideo, String showAt) {
        if (loginScenario == null) {
            loginScenario = new LoginScenario(isLastVideo);
        }
        loginScenario.setLastVideo(isLastVideo);
        loginScenario.createScenario(showAt);
    }

    /**
     * The constructor's uemail applies only when the scenario is first created; later calls just
     * replace the user info before restarting it.
     */
    public void switchOnAddLibrary(boolean uemail, boolean uname, UserModel um, Integer userIdentityId) {
        if (activationScenario == null) {
            activationScenario = new ActivationScenario(uemail);
        }

        activationScenario.setUserInfo(null, uemail, uname, um, userIdentityId);
        activationScenario.createScenario("");
    }

   public static Context getContext() {
        return context;
    }
}
