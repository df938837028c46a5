package com.talletix.coordinators

/**
 * Declares no routes; OnboardingCoordinator keeps an instance as loginCoordinator.
 */
class LoginCoordinator: BaseCoordinator() {

}
