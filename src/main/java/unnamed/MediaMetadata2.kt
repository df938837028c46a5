/*
 * A serializable set of TermModel values. supplier must be assigned before it is read, while each
 * list starts out empty.
 */
package unnamed

import java.io.Serializable

class MediaMetadata2 : Serializable {
    lateinit var supplier: TermModel
    var subjects: List<TermModel> = listOf()
    var tags: List<TermModel> = listOf()
    var filmmakers: List<TermModel> = listOf()
    var cast: List<TermModel> = listOf()
    var languages: List<TermModel> = listOf()
}
