/*
 * Calls navigateToMore on the MoreTabCoordinator type itself, not on the instance passed in.
 */
package com.talletix.di

import com.talletix.coordinators.MoreTabCoordinator

internal class ViewModelFactoryCreate20(
    private val coordinator: MoreTabCoordinator
) : () -> Unit {
    override fun invoke() {
        MoreTabCoordinator.navigateToMore()
    }
}
