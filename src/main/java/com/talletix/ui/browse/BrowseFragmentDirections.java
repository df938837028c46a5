/*
 * Declares no navigation actions: the class has no fields, methods or nested types.
 */
package com.talletix.ui.browse;

public class BrowseFragmentDirections {
}
