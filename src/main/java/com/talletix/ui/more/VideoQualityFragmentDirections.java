/*
 * Navigation directions class with no actions; the private constructor prevents instances.
 */
package com.talletix.ui.more;

public class VideoQualityFragmentDirections {
  private VideoQualityFragmentDirections() {
  }
}
