/*
 * Declares an empty class; no constants are defined in it.
 */
package com.talletix.utils;

public class Const {
}
