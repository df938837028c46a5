package com.talletix.models

/** One branch of a library: its name, address and map position (coordinates as sent). */
class BranchInfoModel {
    var branchName: String? = null
    var address: AddressModel? = null
    var center: ArrayList<String> = ArrayList()
}
