/*
 * Owns one coordinator per tab plus the onboarding one, each created once with this object, so
 * callers reach every route through it.
 */
package com.talletix.coordinators

class RootTabbarCoordinator: BaseCoordinator() {
    val onboardingCoordinator = OnboardingCoordinator()

    val homeTabCoordinator = HomeTabCoordinator()
    val browseTabCoordinator = BrowseTabCoordinator()
    val searchTabCoordinator = SearchTabCoordinator()
    val myListTabCoordinator = MyListTabCoordinator()
    val moreTabCoordinator = MoreTabCoordinator()
}
