/*
 * Supplies the lazily computed members of classDescriptor: variable and function names, and the
 * descriptors for a given name. Names come from memberIndex(), the containing package fragment,
 * synthetic parts in context.config and, when storageManager reports an enum, the ENUM_VALUE_OF,
 * ENUM_VALUES and ENUM_ENTRIES names. Candidates for a name go through
 * ResolutionUtils.resolveOverrides against what result already holds, so the contents of result
 * before each add call change what is added.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashSet

class LazyClassMemberScope(
    context: StoreHolder,
    @JvmField val storageManager: Source,
    @JvmField val classDescriptor: LazyClassDescriptor
) : AbstractMemberScope(
    null,
    context
) {

    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        return null
    }

    override fun getFunctionNames(kindFilter: DescriptorKindFilter, nameFilter: UnaryFunction<in Name, Boolean>?): Set<Name> {
        return emptySet()
    }

    override fun getVariableNames(kindFilter: DescriptorKindFilter, nameFilter: UnaryFunction<in Name, Boolean>?): Set<Name> {
        // The result combines index names, the containing package fragment's names (none if there
        // is no fragment), the enum names and the synthetic static names, and the mutable set
        // drops duplicates.
        val result: MutableSet<Name> = memberIndex().variableNames().toMutableSet()
        result.addAll(ClassDescriptorUtils.findContainingPackageFragment(classDescriptor)?.names() ?: emptySet())

        if (storageManager.isEnum()) {
            result.addAll(listOf(StandardNames2.ENUM_VALUE_OF, StandardNames2.ENUM_VALUES))
        }

        result.addAll(context.config.syntheticParts.getStaticNames(classDescriptor, context))

        return result
    }

    override fun addVariables(name: Name, result: ArrayList<Any?>) {
        context.config.syntheticParts.generateStaticMembers(classDescriptor, name, result, context)
    }

    override fun getTypeConstructor(): TypeConstructor {
        return LazyTypeConstructor(storageManager, TypeParameterUtils.MEMBER_FILTER)
    }

    override fun addNonDeclaredVariables(result: LinkedHashSet<Any?>, name: Name) {
        val fragment: PackageFragmentDescriptor? = ClassDescriptorUtils.findContainingPackageFragment(classDescriptor)
        var fromPackage: kotlin.collections.Collection<*>
        if (fragment == null) {
            fromPackage = emptySet<Any?>()
        }
        else {
            // Fragment members are looked up only when the fragment lists the name, and are turned
            // into a set so a member returned twice is passed on once.
            fromPackage = (if (fragment.names().contains(name)) fragment.membersByName.invoke(name) as kotlin.collections.Collection<Any?> else emptyList<Any?>()).toSet()
        }
        // Overrides are resolved against the descriptors already in result before the outcome is
        // appended.
        result.addAll(ResolutionUtils.resolveOverrides(
                name, fromPackage, result, classDescriptor,
                context.config.typeChecker.overridingUtil()
        ))

        if (storageManager.isEnum()) {
            if (name == StandardNames2.ENUM_VALUE_OF) {
                result.add(DescriptorFactory.createEnumValueOfMethod(classDescriptor))
            }
            else if (name == StandardNames2.ENUM_VALUES) {
                result.add(DescriptorFactory.createEnumValuesMethod(classDescriptor))
            }
        }
    }

    override fun addFunctions(name: Name, result: ArrayList<Any?>) {
        val resolutionResults = LinkedHashSet<PropertyBase>()
        val nameFiltered: NameMatcher = NameMatcher(name, 0)
        // Walks from classDescriptor, collecting into resolutionResults only the members whose
        // name matches.
        ItemMapperHost.traverse(listOf(classDescriptor), TrackGroupUtil,
                CollectingVisitor(classDescriptor, resolutionResults, nameFiltered))

        // If result already has entries, all candidates are resolved at once; otherwise each group
        // sharing one unwrapped original is resolved separately, e.g. two fake overrides of the
        // same base function form one group.
        if (!result.isEmpty()) {
            result.addAll(ResolutionUtils.resolveOverrides(name, resolutionResults, result,
                    classDescriptor, context.config.typeChecker.overridingUtil()))
        }
        else {
            // Members sharing the same original declaration are resolved together
            result.addAll(resolutionResults.groupBy { unwrapFakeOverride(it) }.flatMap { (_, functions) ->
                ResolutionUtils.resolveOverrides(name, functions, result, classDescriptor, context.config.typeChecker.overridingUtil())
            })
        }

        if (storageManager.isEnum()) {
            if (name == StandardNames2.ENUM_ENTRIES) {
                val resultFunctionDescriptor = DescriptorFactory.createEnumEntriesProperty(
                        classDescriptor)
                // The factory may return null, in which case nothing is added for ENUM_ENTRIES.
                if (resultFunctionDescriptor != null) {
                    result.add(resultFunctionDescriptor)
                }
            }
        }
    }

    override fun getNonDeclaredFunctionNames(kindFilter: DescriptorKindFilter): Set<Name> {
        val result: MutableSet<Name> = memberIndex().functionNames().toMutableSet()
        // NoOpFilter lets the walk add every collected name to result, on top of the index names.
        ItemMapperHost.traverse(listOf(classDescriptor), TrackGroupUtil,
                CollectingVisitor(classDescriptor, result, NoOpFilter))

        if (storageManager.isEnum()) {
            result.add(StandardNames2.ENUM_ENTRIES)
        }
        return result
    }

    override fun getClassDescriptor(): ClassDescriptorNode {
        return classDescriptor
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        @JvmStatic
        fun unwrapFakeOverride(n: PropertyBase): PropertyBase {
            // A member that is not a fake override is its own original.
            if (n.getKind() !== CategoryNode.CopyOptions.FAKE_OVERRIDE) {
                return n
            }

            val mapped: List<PropertyBase> = n.getOverridden().map { unwrapFakeOverride(it) }
            // Every overridden path must unwrap to one distinct declaration, and single() throws
            // if there are none or several; e.g. two paths reaching the same base collapse to one
            // through distinct().
            return mapped.distinct().single()
        }
    }
}
