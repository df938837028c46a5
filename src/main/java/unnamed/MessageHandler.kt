/*
 * Declares a handler contract whose operations all take a ClassDescriptor and StoreHolder,
 * covering item lists, single-value transforms and updates; DEFAULT supplies a DefaultHandler
 * instance.
 */
package unnamed

interface MessageHandler {

    companion object {
        val DEFAULT = DefaultHandler()
    }

    fun restoreState(descriptor: ClassDescriptor, items: ArrayList<Any>, holder: StoreHolder)

    fun loadItems(descriptor: ClassDescriptor, holder: StoreHolder): ArrayList<Any>

    fun transform(descriptor: ClassDescriptor, item: ItemValue, holder: StoreHolder): ItemValue

    /**
     * The result may be null, unlike loadItems and listItems.
     */
    fun fetchItems(descriptor: ClassDescriptor, holder: StoreHolder): ArrayList<Any>?

    fun applyItems(descriptor: ClassDescriptor, name: Name, items: ArrayList<Any>, holder: StoreHolder)

    fun removeItems(descriptor: ClassDescriptor, name: Name, items: ArrayList<Any>, holder: StoreHolder)

    fun listItems(descriptor: ClassDescriptor, holder: StoreHolder): ArrayList<Any>

    fun applyUpdate(descriptor: ClassDescriptor, name: Name, update: Update, holder: StoreHolder)
}
