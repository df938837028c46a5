/*
 * Memberless holder; its private constructor means no instance can ever be created.
 */
package com.talletix;

public class MobileFAQFragmentDirections {
  private MobileFAQFragmentDirections() {
  }
}
