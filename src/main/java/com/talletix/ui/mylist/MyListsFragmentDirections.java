/*
 * Declares no members, so it offers no navigation actions.
 */
package com.talletix.ui.mylist;

public class MyListsFragmentDirections {
}
