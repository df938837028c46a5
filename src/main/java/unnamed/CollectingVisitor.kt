/*
 * Visitor that adds the selector's members to result for every class other than root whose static
 * scope is a StaticMemberScope.
 */
package unnamed

class CollectingVisitor(
	private val root: ClassDescriptor,
	private val result: MutableSet<Any>,
	private val selector: UnaryFunction<MemberScope, Collection<Any>>
) :  ItemMapperHost.Visitor<ClassDescriptor, Unit?>() {
	override fun result() {}

	override fun visit(current: ClassDescriptor): Boolean {
		if (current !== root) {
			val scope = current.getStaticScope()
			if (scope is StaticMemberScope) {
				result.addAll(selector.invoke(scope))
				// Such classes return false, while root and other classes return true.
				return false
			}
		}
		return true
	}
}
