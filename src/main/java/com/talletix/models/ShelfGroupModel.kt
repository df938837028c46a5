/*
 * Pairs shelves with a total; pageSize, outside the constructor, escapes equals and copy.
 */
package com.talletix.models

import unnamed.ShelfModel

data class ShelfGroupModel(var totalShelves: Int, var shelves: List<ShelfModel>) {
    var pageSize = 7
}
