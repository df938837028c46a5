/*
 * A term within a vocabulary; subterms sit outside equals and copy.
 */
package com.talletix.models

import java.io.Serializable

data class TermModel(var termId: Int, var name: String, var vocabulary: String?) : Serializable {
    var subterms: List<TermModel>? = null
}
