package com.talletix.models

/** A library or university found by a search: its name, domain, subdomain and branches. */
data class SearchItemModel(
    var name: String,
    var domainId: Int,
    var subdomain: String,
    var branches: List<BranchInfoModel>
)
