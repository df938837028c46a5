/*
 * Declares no navigation actions, and the private constructor blocks any instances.
 */
package com.talletix;

public class VideoPlayFragmentDirections {
  private VideoPlayFragmentDirections() {
  }
}
