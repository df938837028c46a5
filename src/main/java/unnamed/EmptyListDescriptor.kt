/*
 * Member scope whose getEmptyMembers always yields an empty list.
 */
package unnamed

class EmptyListDescriptor(storage: StorageProvider, owner: OwnerDescriptor) : MemberScopeBase(storage, owner) {

    override fun getEmptyMembers(): List<FunctionDescriptor> =
        emptyList()

}
