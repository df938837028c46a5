/*
 * Dispatches on the tag given at construction. Tag 0 passes the target list and the incoming
 * document to LogicalKt.c and returns its result. Any other tag treats the target as an NPS survey
 * fragment and the argument as the chosen score, restyles the fragment's score views, banner,
 * prompt and feedback group, and returns Unit.INSTANCE. The target's type must match the tag, or
 * the casts throw ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.LogicalKt;
import com.talletix.ui.more.NpsCategory;
import com.talletix.ui.more.NpsSurveyFragment;

import java.util.List;

public final class MultiCaseFunction implements UnaryFunction {
    /**
     * Selects the branch in invoke; every value other than 0 falls to the survey branch.
     */
    public final int tag;
    public final Object target;

    public MultiCaseFunction(Object target, int i) {
        this.tag = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0:
                return LogicalKt.c((List) target, (MutableDocument) obj);

            default:
                {
                    NpsSurveyFragment fragment = (NpsSurveyFragment) target;
                    Integer score = (Integer) obj;
                    // Scores up to 6 are detractors, up to 8 passives, the rest promoters.
                    NpsCategory category;
                    // A null score leaves category null, which later marks every view unselected
                    // and hides the feedback group. Example: score 7 is above 6 and at most 8, so
                    // it is PASSIVE.
                    if (score != null) {
                        int value = score.intValue();
                        if (value <= 6) {
                            category = NpsCategory.DETRACTOR;
                        } else if (value <= 8) {
                            category = NpsCategory.PASSIVE;
                        } else {
                            category = NpsCategory.PROMOTER;
                        }
                    } else {
                        category = null;
                    }
                    // i is the view's position; the i < 0 check catches wraparound past
                    // Integer.MAX_VALUE, and throw null ends the branch even if the helper
                    // returns.
                    int i = 0;
                    for (Object tv : fragment.scoreViews) {
                        int i2 = i + 1;
                        if (i < 0) {
                            ArrayUtils2.throwIndexOverflow();
                            throw null;
                        }
                        TextView tv2 = (TextView) tv;
                        // A view is selected only when its position equals the score, so score 7
                        // selects the eighth view; a score outside the view range selects none.
                        boolean isSelected = score != null && i == score.intValue();
                        // Selected views take the category's score drawable and all others the
                        // unselected background; selected text gets color_1a1a1a, the rest
                        // whiteText.
                        tv2.setBackgroundResource((!isSelected || category == null) ? com.talletix.R.drawable.bg_nps_score_unselected : category.scoreDrawableRes);
                        tv2.setTextColor(fragment.requireContext().getColor(isSelected ? com.talletix.R.color.color_1a1a1a : com.talletix.R.color.whiteText));
                        tv2.setSelected(isSelected);
                        i = i2;
                    }
                    // With no score the feedback group is set to GONE (8).
                    if (category == null) {
                        Group group = fragment.feedbackGroup;
                        if (group != null) {
                            group.setVisibility(8);
                        } else {
                            ObjectUtils.throwUninitialized("feedbackGroup");
                            throw null;
                        }
                    } else {
                        // Each view field is null-checked before use, and a null one throws with
                        // that field's name, so banner, prompt and feedbackGroup must be bound
                        // before a score arrives.
                        TextView textView = fragment.bannerView;
                        if (textView != null) {
                            textView.setText(category.bannerTextRes);
                            TextView textView2 = fragment.bannerView;
                            if (textView2 != null) {
                                textView2.setTextColor(fragment.requireContext().getColor(category.colorRes));
                                View view = fragment.bannerView;
                                if (view != null) {
                                    view.setBackgroundResource(category.bannerDrawableRes);
                                    TextView textView3 = fragment.promptView;
                                    if (textView3 != null) {
                                        String string = fragment.getString(category.promptTextRes);
                                        // getClass forces a NullPointerException here if getString
                                        // returned null.
                                        string.getClass();
                                        String string2 = fragment.getString(com.talletix.R.string.nps_prompt_optional);
                                        string2.getClass();
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string).append((CharSequence) " ").append((CharSequence) string2);
                                        Typeface a2 = FontUtils.getFont(fragment.requireContext(), com.talletix.R.font.metropolis_regular_italic);
                                        // The span covers only the appended suffix: a 20-char
                                        // prompt plus the space and a 10-char suffix makes 31
                                        // chars, so the italic font spans 21 to 31.
                                        spannableStringBuilder.setSpan(new TypefaceSpan(a2), spannableStringBuilder.length() - string2.length(), spannableStringBuilder.length(), 33);
                                        textView3.setText(spannableStringBuilder);
                                        Group group2 = fragment.feedbackGroup;
                                        if (group2 != null) {
                                            // The group becomes VISIBLE (0) only after the banner
                                            // and prompt are filled.
                                            group2.setVisibility(0);
                                        } else {
                                            ObjectUtils.throwUninitialized("feedbackGroup");
                                            throw null;
                                        }
                                    } else {
                                        ObjectUtils.throwUninitialized("prompt");
                                        throw null;
                                    }
                                } else {
                                    ObjectUtils.throwUninitialized("banner");
                                    throw null;
                                }
                            } else {
                                ObjectUtils.throwUninitialized("banner");
                                throw null;
                            }
                        } else {
                            ObjectUtils.throwUninitialized("banner");
                            throw null;
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
