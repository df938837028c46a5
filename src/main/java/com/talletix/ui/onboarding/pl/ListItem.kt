/*
 * Shared row shape for the library list adapters; branch may be null.
 */
package com.talletix.ui.onboarding.pl

import com.talletix.models.BranchInfoModel

interface ListItem {

  val itemType: Int
  val domainId: Int
  val libraryName: String
  val branch: BranchInfoModel?

}
