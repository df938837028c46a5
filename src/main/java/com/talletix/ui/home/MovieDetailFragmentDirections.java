/*
 * Declares no navigation actions; the class body is empty.
 */
package com.talletix.ui.home;

public class MovieDetailFragmentDirections {
}
