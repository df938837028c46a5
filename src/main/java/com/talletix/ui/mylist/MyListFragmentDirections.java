/*
 * Holds no navigation actions; the private constructor blocks instantiation.
 */
package com.talletix.ui.mylist;

public class MyListFragmentDirections {
  private MyListFragmentDirections() {
  }
}
