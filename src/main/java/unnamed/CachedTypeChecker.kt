/*
 * Answers subtype and type-equality questions by unwrapping both types and handing them to
 * TypeCheckerCore with a freshly created state. The same typeCheckerState also feeds the
 * OverrideChecker built in init.
 */
package unnamed

class CachedTypeChecker(override val context: TypeRefinerContext) : SubtypeChecker {
	override val subtypingRules: OverrideChecker
	val typeCheckerState: TypePreparer = TypePreparer.Default

	init {
		subtypingRules = OverrideChecker(OverrideChecker.DEFAULT_EQUALITY, context, typeCheckerState)
	}

	override fun isSubtype(a: Annotations, b: Annotations): Boolean {
		return TypeCheckerCore.isSubtypeOf(
			TypeCheckerStates.create(false, null, typeCheckerState, this.context, 6),
			a.unwrap(),
			b.unwrap()
		)
	}

	fun isEqualTypes(a: Annotations, b: Annotations): Boolean {
		// The equality state passes true as its first flag, where isSubtype passes false.
		val state = TypeCheckerStates.create(true, null, typeCheckerState, this.context, 6)
		val first = a.unwrap()
		val second = b.unwrap()
		// Identical unwrapped instances are equal without consulting TypeCheckerCore.
		if (first === second) {
			return true
		}
		return TypeCheckerCore.equalTypes(
			state,
			state.typeSystemContext,
			first,
			second
		)
	}
}
