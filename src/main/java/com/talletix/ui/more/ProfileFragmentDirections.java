/*
 * Memberless holder; its private constructor means no instance can ever be created.
 */
package com.talletix.ui.more;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }
}
