package com.talletix.utils;

/**
 * E-mail checks for the onboarding forms.
 */
public class ValidatorHelper {
    // onb
    /** The address matches Android's e-mail address pattern. */
    public static boolean isValidEmailAddress(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The address has one @ with text on both sides and no spaces. */
    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+");
    }
}
