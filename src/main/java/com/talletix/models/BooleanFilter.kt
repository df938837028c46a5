/*
 * A filter option whose choice is a true or false value, with its count.
 */
package com.talletix.models

data class BooleanFilter(override val count: Int, override val name: String, val value: Boolean) :
    BaseFilter()
