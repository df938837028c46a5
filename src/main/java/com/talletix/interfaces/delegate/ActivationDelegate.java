/*
 * Contract for the library-activation flow, called by the activation activity and its fragments.
 * createdActivationActivity hands the activity to the implementer. Each membership action receives
 * the fragment that triggered it, so results can be sent back to that screen. Lookups, membership
 * creation, library requests and timer control are separate calls. getStateActivation and getError
 * expose the flow's current status to callers.
 */
package com.talletix.interfaces.delegate;

import com.talletix.models.AuthoMethodModel;
import com.talletix.models.RequestLibraryModel;
import com.talletix.view.activities.ActivationActivity;
import com.talletix.view.fragments.ActivatedAddLibraryFragment;
import com.talletix.view.fragments.ActivatedFindLibraryFragment;
import com.talletix.view.fragments.ActivatedFragment;
import com.talletix.view.fragments.ActivatedRequestLibraryFragment;

public interface ActivationDelegate {
    void createdActivationActivity(ActivationActivity activationActivity);
    /**
     * The IP, login and library-card actions take an AuthoMethodModel describing the chosen
     * method, while the web action takes only a link string.
     */
    void activattionMembershipIPAction(ActivatedAddLibraryFragment activatedAddLibraryFragment, AuthoMethodModel authoMethodModel);
    void activattionMembershipLoginAction(ActivatedAddLibraryFragment activatedAddLibraryFragment, AuthoMethodModel authoMethodModel);
    void activattionMembershipLibraryCardAction(ActivatedAddLibraryFragment activatedAddLibraryFragment, AuthoMethodModel authoMethodModel);
    void activattionMembershipWebAction(ActivatedAddLibraryFragment activatedAddLibraryFragment, String buttonlabellink);
    void getDomainInfo(String domainID, String domainStem);
    void cancelActivationScenario();
    /**
     * Returns the activation state as a plain int.
     */
    int getStateActivation();
    String getError();
    /**
     * The fragment is passed along with the filter so institution results can be delivered to it.
     */
    void getLibraryInstitutions(ActivatedFindLibraryFragment activatedFindLibraryFragment, String domainFilter);

    void addMembershipForUser(String kapiId);

    void getAddedMembershipProfile(String kapiId, ActivatedAddLibraryFragment activatedAddLibraryFragment);

    void successActivation();

    void createRequestLibrary(ActivatedRequestLibraryFragment activatedRequestLibraryFragment, RequestLibraryModel requestLibraryModel);

    void emailResend();

    void onAddLibraryClicked(ActivatedFragment activatedFragment);

    void onAddMembershipClicked(ActivatedFragment activatedFragment);

    /**
     * Passing true plays and false pauses the timer, with one method for both directions.
     */
    void playPauseTimer(boolean play);
}
