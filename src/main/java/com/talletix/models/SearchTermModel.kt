/*
 * Holds matched terms, starting empty, and an unset nullable term count.
 */
package com.talletix.models

class SearchTermModel {
    var terms: List<TermModel> = ArrayList()
    var termCount: Int? = null
}
