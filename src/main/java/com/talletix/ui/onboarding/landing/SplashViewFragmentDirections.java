/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.talletix.ui.onboarding.landing;

public class SplashViewFragmentDirections {
}
