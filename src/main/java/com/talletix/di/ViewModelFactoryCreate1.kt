/*
 * Swaps the root tab activity's navigation graph for a hard-coded graph resource, then opens the
 * home fragment with no arguments or options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate1(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.setGraph(2131820548)
        // This must run after setGraph so that homeFragment is looked up in the new graph.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.homeFragment, null, null)
    }
}
