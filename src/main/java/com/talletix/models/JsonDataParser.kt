/*
 * Holds one library branch record, mapping the JSON keys library, branch and address through Gson.
 */
package com.talletix.models

import com.google.gson.annotations.SerializedName

data class JsonDataParser(
        @SerializedName("library") val libraryName: String,
        @SerializedName("branch") val branchName: String,
        @SerializedName("address") val branchAddress: String
)
