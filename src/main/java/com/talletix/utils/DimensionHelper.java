/*
 * Declares an empty public class with no members.
 */
package com.talletix.utils;

public class DimensionHelper {
}
