/*
 * Launch screen that either sends an already onboarded user straight into the app or shows a
 * three-page onboarding pager with step indicators. onCreate first drops duplicate launcher
 * starts, goes fullscreen and fixes the orientation. It then checks the stored user id and the
 * "showtour" preference: returning users go to HomeScenario or MainScenario and this activity
 * finishes. Otherwise the pager gets its adapter, and each page selection recolours the three step
 * images.
 */
package com.talletix.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.talletix.R;
import com.talletix.scenario.HomeScenario;
import com.talletix.scenario.MainScenario;
import com.talletix.utils.AuthService;
import com.talletix.view.adapters.OnboardingPagerAdapter;

public class StartActivity extends FragmentActivity
{

    /**
     * Indexes of the three onboarding pages, matching the positions handled in swipeOnboarding.
     */
    private static final int ONBOARDING_GREETING_FRAGMENT = 0;
    private static final int ONBOARDING_DESC_FRAGMENT = 1;
    private static final int ONBOARDING_END_FRAGMENT = 2;

    private ImageView imgStepGreeting, imgStepDesc, imgStepEnd;
    private ViewPager pager;


    private RelativeLayout popup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When the app is already running, a launcher tap can start another copy on top of the
        // existing task. Finishing it returns the user to where they were; only ACTION_MAIN
        // intents with the launcher category are dropped.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_start);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);




        initView();



        // Same orientation rule as the login screen: free rotation on tablets, portrait elsewhere.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }



        SharedPreferences saveShowTourDate = getSharedPreferences("showtour", MODE_PRIVATE);

        // Onboarding is skipped only when a non-zero user id exists and the "startat" flag is
        // "true". An "islogin" value of "true" opens home, and any other value switches on the
        // active user. finish keeps back navigation from returning here.
        if (AuthService.getInstance().getUserID()!=0 && saveShowTourDate.getString("startat","false").equals("true")) {
            if(getSharedPreferences("CURRENT_STATUS", MODE_PRIVATE).getString("islogin","").equals("true")) {
                new HomeScenario().createScenario("");
            }else {
                MainScenario.getInstance().switchOnActiveUser(false,"");
            }

            finish();
            return;
        }

        pager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Recolours the indicators for the page just selected.
                swipeOnboarding(position);


            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void swipeOnboarding(int position) {
        // Exactly one step image is shown as selected; positions outside 0 to 2 leave the
        // indicators unchanged.
        if (position==0) {
            imgStepGreeting.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_selected, null));
            imgStepDesc.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_unselected, null));
            imgStepEnd.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_unselected, null));
        }
        else if (position==1) {
            imgStepGreeting.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_unselected, null));
            imgStepDesc.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_selected, null));
            imgStepEnd.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_unselected, null));
        }
        else if (position==2) {
            imgStepGreeting.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_unselected, null));
            imgStepDesc.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_unselected, null));
            imgStepEnd.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.backg_onboarding_step_selected, null));
        }

    }


    /**
     * Binds the pager and the three step images; it runs before the returning-user check, so they
     * are ready when onboarding setup continues.
     */
    private void initView() {

        pager =  findViewById(R.id.pager_onboarding);
        imgStepGreeting =  findViewById(R.id.img_step_greeting);
        imgStepDesc =  findViewById(R.id.img_step_desc);
        imgStepEnd =  findViewById(R.id.img_step_end);

        popup =  findViewById(R.id.activity_start);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
