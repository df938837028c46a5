/*
 * Common base for filter options that carry a result count and a name.
 */
package com.talletix.models

abstract class BaseFilter {
    abstract val count: Int
    abstract val name: String
}
