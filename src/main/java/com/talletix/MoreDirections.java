/*
 * Declares an empty class with no fields, methods or navigation actions.
 */
package com.talletix;

public class MoreDirections {

}
