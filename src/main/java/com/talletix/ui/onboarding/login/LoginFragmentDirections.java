/*
 * Declares no members, so it offers no navigation actions.
 */
package com.talletix.ui.onboarding.login;

public class LoginFragmentDirections {
}
