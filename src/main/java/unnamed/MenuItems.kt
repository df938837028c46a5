package unnamed

/** One row of the More menu: its shown name and the string id that identifies it. */
class MenuItems {
    var itemName: String = ""
    var itemId: Int = 0
}
