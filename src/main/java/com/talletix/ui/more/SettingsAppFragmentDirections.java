/*
 * Declares no navigation actions; the class has no members.
 */
package com.talletix.ui.more;

public class SettingsAppFragmentDirections {
}
