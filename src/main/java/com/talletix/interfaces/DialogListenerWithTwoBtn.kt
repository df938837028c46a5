/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.talletix.interfaces

interface DialogListenerWithTwoBtn {}
