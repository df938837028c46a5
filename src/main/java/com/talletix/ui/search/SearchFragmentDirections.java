/*
 * Declares an empty directions class with no actions for the search screen.
 */
package com.talletix.ui.search;

public class SearchFragmentDirections {
}
