/*
 * Wraps DRM auth XML; data-class equality compares just that string.
 */
package com.talletix.models

data class TalletixDrm(val authXml: String)
