/*
 * A BaseFilter entry that carries a count and is identified only by name.
 */
package com.talletix.models

data class NameFilter(override val count: Int, override val name: String) : BaseFilter()
