/*
 * A serializable data class whose subterms list, null by default, is left out of equals, hashCode
 * and copy.
 */
package unnamed

import java.io.Serializable

/**
 * A Vocabulary Term
 */

data class TermModel(
  var termId: Int,
  var name: String,
  var vocabulary: String?
) : Serializable {

  var subterms: List<TermModel>? = null
}
