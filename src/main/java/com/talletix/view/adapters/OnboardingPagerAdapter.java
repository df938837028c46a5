/*
 * Supplies the onboarding pages to a pager in order: greeting, description, end, each made by its
 * fragment's newInstance with a fixed label.
 */
package com.talletix.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talletix.view.fragments.OnboardingDescFragment;
import com.talletix.view.fragments.OnboardingEndFragment;
import com.talletix.view.fragments.OnboardingGreetingFragment;

/**
 * Pager adapter for the onboarding pages
 */
public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return OnboardingGreetingFragment.newInstance("ONBOARDING_GREETING_FRAGMENT, Instance 1");

            case 1:
                return OnboardingDescFragment.newInstance("ONBOARDING_DESC_FRAGMENT, Instance 1");

            case 2:
                return OnboardingEndFragment.newInstance("ONBOARDING_END_FRAGMENT, Instance 1");

            case 3:
            // Position 3 and any other position return a greeting fragment.
            default:
                return OnboardingGreetingFragment.newInstance("ONBOARDING_END_FRAGMENT, Instance 1");
        }
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions below this count, so pages 0 to 2 are shown.
        return 3;
    }
}
