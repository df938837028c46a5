/*
 * Two-string keys whose text form is either "first:second" or the plain concatenation of both
 * strings; toString is final and always returns describe(). Equality checks the class and both
 * fields. So ColonPairKey("a","b") never equals ConcatenatedKey("a","b"). Likewise,
 * ConcatenatedKey("ab","c") differs from ConcatenatedKey("a","bc"), even though both describe as
 * "abc".
 */
package unnamed

abstract class TagKey {
    class ColonPairKey(val first: String, val second: String) : TagKey() {
        override fun describe(): String {
            return "$first:$second"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ColonPairKey) {
                return false
            }
            val colonPairKey: ColonPairKey = other
            return if (this.first != colonPairKey.first) {
                false
            } else this.second == colonPairKey.second
        }

        override fun hashCode(): Int {
            // Agrees with equals because both fields feed the hash, with first multiplied by 31.
            return this.first.hashCode() * 31 + this.second.hashCode()
        }
    }

    class ConcatenatedKey(val first: String, val second: String) : TagKey() {
        override fun describe(): String {
            return first + second
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ConcatenatedKey) {
                return false
            }
            val concatenatedKey: ConcatenatedKey = other
            return if (this.first != concatenatedKey.first) {
                false
            } else this.second == concatenatedKey.second
        }

        override fun hashCode(): Int {
            return this.first.hashCode() * 31 + this.second.hashCode()
        }
    }

    final override fun toString(): String {
        return describe()
    }

    abstract fun describe(): String
}
