/*
 * Static flag helpers. One rejects any flag whose offset and end are not both 1. Another builds a
 * FlagMapper from the MappedFlagValue entries.
 */
package unnamed

object FlagDelegateUtils {
    @JvmStatic
    fun requireBooleanFlag(fl: FlagsProperty) {
        // For example, offset 2 with end 1 fails, and require(false) then throws
        // IllegalArgumentException with this message.
        if (fl.offset != 1 || fl.end != 1) {
            require(false) {
                "BooleanFlagDelegate can work only with " +
                        "boolean flags (bitWidth = 1 and value = 1), " +
                        "but $fl was passed"
            }
        }
    }

    @JvmStatic
    fun <Node> collectExtraFlagValues(flags: PropertyReference<Node, Int>) {
        ExtraFlagValue.entries.map { it.flag }
    }

    @JvmStatic
    fun <Node> collectBasicFlagValues(flags: PropertyReference<Node, Int>) {
        BasicFlagValue.entries.map { it.flag }
    }

    @JvmStatic
    fun <Node> createFlagMapper(flags: PropertyReference<Node, Int>):
            FlagMapper<Node, MappedFlagValue> {
        val entries = MappedFlagValue.entries
        // The entries and their flags are passed in the same order, so index i matches across both
        // lists.
        return FlagMapper(flags, OptionsRegistry.mappedField, entries, entries.map { it.flag })
    }
}
