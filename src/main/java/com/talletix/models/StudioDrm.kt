package com.talletix.models

/**
 * Unlike TalletixDrm, this also carries a license id; equality covers both fields.
 */
data class StudioDrm(val authXml: String, val drmLicenseId: String)
