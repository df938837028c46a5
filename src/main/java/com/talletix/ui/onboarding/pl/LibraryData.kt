/*
 * Immutable value for one row of the library search list, as a ListItem.
 */
package com.talletix.ui.onboarding.pl

import com.talletix.models.BranchInfoModel

data class LibraryData(
  override val itemType: Int,
  override val domainId: Int,
  override val libraryName: String,
  override val branch: BranchInfoModel?
): ListItem
