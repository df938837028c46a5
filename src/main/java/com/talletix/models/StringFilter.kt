/*
 * A filter carrying a string value kept apart from its display name.
 */
package com.talletix.models

data class StringFilter(override val count: Int, override val name: String, val value: String) : BaseFilter()
