package com.talletix.coordinators

/**
 * Declares no routes; RootTabbarCoordinator holds one instance of it.
 */
class MyListTabCoordinator: BaseCoordinator() {

}
