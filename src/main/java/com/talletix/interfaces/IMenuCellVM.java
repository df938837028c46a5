/*
 * Declares an empty interface; implementing it requires no methods at all.
 */
package com.talletix.interfaces;

public interface IMenuCellVM {
}
