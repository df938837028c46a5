/*
 * Declares an empty directions class with no navigation actions for this screen.
 */
package com.talletix.ui.onboarding.pl;

public class AddCardWebviewFragmentDirections {
}
