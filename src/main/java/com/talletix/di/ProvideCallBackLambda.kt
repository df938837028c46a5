/*
 * A no-argument callback that opens the more screen through MoreTabCoordinator's companion.
 */
package com.talletix.di

import com.talletix.coordinators.MoreTabCoordinator

class ProvideCallBackLambda(val receiver: MoreTabCoordinator): Function0<Unit> {
    override fun invoke() {
        MoreTabCoordinator.navigateToMore()
    }
}
