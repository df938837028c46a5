/*
 * Empty class that defines no navigation actions, fields or methods.
 */
package com.talletix;

public class CategoryShelfFragmentDirections {
}
