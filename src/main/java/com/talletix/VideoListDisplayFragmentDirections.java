/*
 * Declares a class with no members, so it offers no navigation actions.
 */
package com.talletix;

public class VideoListDisplayFragmentDirections {
}
