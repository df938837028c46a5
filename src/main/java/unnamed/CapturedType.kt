/*
 * Models a captured type as a simple type whose constructor, projection type, annotations and
 * nullability are fixed at construction. Every change to nullability, annotations or refinement
 * builds a new CapturedType instead of changing this one. It has no arguments and only an error
 * member scope. Refinement rebuilds the CapturedTypeConstructor from refined parts and also
 * refines the projection type, while the capture status is carried over unchanged.
 */
package unnamed

/**
 * A captured type built on a [CapturedTypeConstructor]. It has no arguments and its member scope is an error scope.
 */
class CapturedType(
		private val annotationsOwner: CaptureStatus,
		private val constructorRef: CapturedTypeConstructor,
		private val projectionType: CoroutineContextHolder?,
		private val annotations: Annotations3 = Annotations3.EMPTY,
		private val nullable: Boolean = false,
		private val nullabilityFlag: Boolean = false) : SimpleType(), CapturedTypeMarker {


	override fun getArguments(): List<TypeProjection> = emptyList()

	override fun getTypeAnnotations(): Annotations3 = annotations

	override fun getTypeConstructor(): KotlinType = this.constructorRef

	override fun isMarkedNullable(): Boolean = nullable

	/**
	 * The nullable flag becomes newAttributes and the other fields pass through, except
	 * nullabilityFlag, which takes its default.
	 */
	override fun makeNullable(newAttributes: Boolean): CoroutineContextHolder {

		return CapturedType(annotationsOwner, constructorRef, projectionType,
				annotations, newAttributes)
	}

	override fun refineWith(landscapesAttributes: TypeRefiner): CoroutineContextHolder = refineSimple(landscapesAttributes)

	override fun makeSimpleNullable(newNullable: Boolean): SimpleType {

		return CapturedType(annotationsOwner, constructorRef, projectionType,
				annotations, newNullable)
	}

	override fun replaceAnnotations(newAnnotations: Annotations3): SimpleType {

		return CapturedType(annotationsOwner, constructorRef, projectionType,
				newAnnotations, nullable, nullabilityFlag)
	}

	override fun getMemberScope(): MemberScope {
		return ErrorScopes.createScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)
	}

	/**
	 * Builds a new constructor from refined parts: the projection is refined, and a
	 * SupertypesRefiner is attached only when the old constructor has a captured type. The
	 * supertype falls back to the old constructor itself when it has no first supertype.
	 */
	override fun refineSimple(newAttributes: TypeRefiner): CapturedType {
		val projection = this.constructorRef.projection.refine(newAttributes)
		val supertypes = if (this.constructorRef.capturedType != null) SupertypesRefiner(this.constructorRef, newAttributes) else null
		val supertype = this.constructorRef.firstSupertype ?: this.constructorRef
		val parameter = this.constructorRef.typeParameter
		val newConstructor = CapturedTypeConstructor(projection, supertypes, supertype, parameter)
		// A null projection type stays null; otherwise it is refined and unwrapped.
		val newType = if (projectionType == null) null else newAttributes.refineType(projectionType).unwrap()
		return CapturedType(annotationsOwner, newConstructor, newType,
				this.annotations, this.nullable)
	}

}
