/*
 * Groups the resources that theme one survey answer category: each of the three constants carries
 * a banner text, a prompt text, a color, a banner background and a score background.
 */
package com.talletix.ui.more

import com.talletix.R

/**
 * Every field is an Android resource id, which the caller resolves against a Context.
 */
enum class NpsCategory(
    val bannerTextRes: Int,
    val promptTextRes: Int,
    val colorRes: Int,
    val bannerDrawableRes: Int,
    val scoreDrawableRes: Int,
) {
    DETRACTOR(R.string.nps_banner_detractor, R.string.nps_prompt_detractor, R.color.nps_detractor, R.drawable.bg_nps_banner_detractor, R.drawable.bg_nps_score_detractor),
    PASSIVE(R.string.nps_banner_passive, R.string.nps_prompt_passive, R.color.nps_passive, R.drawable.bg_nps_banner_passive, R.drawable.bg_nps_score_passive),
    PROMOTER(R.string.nps_banner_promoter, R.string.nps_prompt_promoter, R.color.nps_promoter, R.drawable.bg_nps_banner_promoter, R.drawable.bg_nps_score_promoter);

    companion object
}
