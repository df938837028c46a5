/*
 * A BaseFilter entry that carries a count and a numeric id alongside its name.
 */
package com.talletix.models

data class NameIdFilter(override val count: Int, override val name: String, val id: Int) : BaseFilter()
