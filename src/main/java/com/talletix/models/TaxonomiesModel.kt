/*
 * Groups term lists by category, each starting empty, plus one supplier term.
 */
package com.talletix.models

import java.io.Serializable

class TaxonomiesModel : Serializable{
    var subjects: List<TermModel> = listOf()
    var tags: List<TermModel> = listOf()
    var filmmakers: List<TermModel> = listOf()
    var cast: List<TermModel> = listOf()
    var languages: List<TermModel> = listOf()
    /**
     * Reading supplier before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var supplier: TermModel



}
