/*
 * Standalone helpers that share no state. One helper binds a video model's progress and ticket
 * data to views and to an accessibility description. Others do progression arithmetic, map DTOs to
 * models, parse class paths and run recursive category checks. withDispatcher, unwrapDispatcher
 * and attachDispatcher form a chain: the dispatcher argument is unwrapped first, then the receiver
 * is unwrapped, and a new wrapper is built around it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.talletix.R
import com.talletix.models.BaseVideoModel
import java.util.ArrayList
import java.util.concurrent.Executor
import org.openapitools.kapi.models.ListLegacyCategorySetDto
import org.openapitools.kapi.models.TermDto
import org.openapitools.kapi.models.TermWithChildrenDto

@JvmField
val noOwner: OwnerKind = OwnerKind("NO_OWNER", 1)

fun createSignal(): DeferredSignal<Any?> {
    val signal = DeferredSignal<Any?>(true)
    signal.attachParent(null)
    return signal
}

fun bindProgressDescription(
    context: Context,
    container: View,
    progressBar: ProgressBar,
    remainingLabel: TextView,
    model: BaseVideoModel,
    forKids: Boolean
) {
    // Visibility 0 and 8 are View.VISIBLE and View.GONE. The !! relies on getHasProgress meaning
    // that getVideoProgress is not null.
    if (model.getHasProgress()) {
        progressBar.setProgress(model.getVideoProgress()!!.getPercentage().toInt())
        progressBar.setContentDescription(context.getString(R.string.progress_desc, model.getVideoProgress()!!.getPositionLabel()))
        progressBar.setVisibility(0)
    } else {
        progressBar.setVisibility(8)
    }
    val ticketRemaining: String? = model.getVideoProgress()?.getTicketTimeRemainingShortUnits()
    if (ticketRemaining != null) {
        remainingLabel.setText(ticketRemaining)
        remainingLabel.setContentDescription(model.getVideoProgress()?.getTicketTimeRemainingLabel(false))
        remainingLabel.setVisibility(0)
    } else {
        remainingLabel.setVisibility(8)
    }
    val kidsLabel: String? = if (forKids) context.getString(R.string.kids_content) else null
    val progressLabel: String? = if (model.getHasProgress()) context.getString(R.string.progress_desc, model.getVideoProgress()!!.getPositionLabel()) else null
    val remainingDescription: String? = if (ticketRemaining != null) model.getVideoProgress()?.getTicketTimeRemainingLabel(false) else null
    // The order of parts is title, kids label, progress text, ticket text, and the same strings
    // shown on the views are reused as spoken text.
    val parts: ArrayList<String?> = CollectionBuilders.arrayListOf(arrayOf(model.getTitle(), kidsLabel, progressLabel, remainingDescription))
    // Only non-blank parts make it into the spoken description
    val visibleParts: ArrayList<String?> = ArrayList<String?>()
    for (part in parts) {
        if (!StringMatch.isBlank(part)) {
            visibleParts.add(part)
        }
    }
    container.setContentDescription(CollectionUtils3.joinToString(visibleParts, ". ", null, null, null, 62))
}

/**
 * Reuses the dispatcher of a DispatchingExecutor; any other executor, or one whose dispatcher is
 * null, is wrapped in a new DispatchedExecutor.
 */
fun Executor.asCoroutineDispatcher(): CoroutineDispatcher2 {
    val executor: DispatchingExecutor? = this as? DispatchingExecutor
    return executor?.dispatcher ?: DispatchedExecutor(this)
}

/**
 * Only a ContextWrapper2 yields an enhancement. Any other value gives null, which makes
 * attachDispatcher return its receiver unchanged.
 */
fun Annotations.unwrapDispatcher(): Annotations? {
    return if (this !is ContextWrapper2) null else this.enhancement()
}

fun CoroutineContextHolder.withDispatcher(dispatcher: Annotations): CoroutineContextHolder? {
    return attachDispatcher(dispatcher.unwrapDispatcher())
}

/**
 * Returns the last value reached from start toward end by step, never past end, or end itself when
 * the range is empty. Example: start 0, end 10, step 3 gives 10 mod 3 = 1 and 0 mod 3 = 0, so the
 * result is 10 - 1 = 9. With step -3 from 10 to 0, the result is (1 - 0) mod 3 + 0 = 1.
 */
fun alignToStep(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        if (start >= end) {
            return end
        }
        return end - (end.mod(step) - start.mod(step)).mod(step)
    } else if (step < 0) {
        if (start <= end) {
            return end
        }
        return (start.mod(-step) - end.mod(-step)).mod(-step) + end
    } else {
        ErrorLogger.illegalArgument("Step is zero.")
        return 0
    }
}

/**
 * Builds a two-level tree of root TermModels with leaf children. Null children give null subterms,
 * while an empty child list gives an empty list.
 */
fun ListLegacyCategorySetDto.toTermTree(): List<TermModel> {
    val terms: List<TermWithChildrenDto> = this.getList()
    val mapped: ArrayList<TermModel> = ArrayList<TermModel>(CollectionSizing.sizeOrDefault(terms, 10))
    for (termSet in terms) {
        var converted: ArrayList<TermModel>? = null
        val socMajor = TermModel(termSet.getTermId(), termSet.getName(), null)
        val subTerms: List<TermDto>? = termSet.getChildren()
        if (subTerms != null) {
            val children: ArrayList<TermModel> = ArrayList<TermModel>(CollectionSizing.sizeOrDefault(subTerms, 10))
            for (child in subTerms) {
                children.add(TermModel(child.getTermId(), child.getName(), null))
            }
            converted = children
        }
        socMajor.setSubterms(converted)
        mapped.add(socMajor)
    }
    return CollectionUtils3.toList(mapped)
}

/**
 * Example: ".a/b/C" drops and records one leading dot, then splits at the last slash into package
 * "a.b" and name "C". With no slash the package is empty.
 */
fun String.splitClassPath(): ClassPathInfo {
    var text: String = this
    val startsWithDot: Boolean = JvmStrings.startsWith(text, ".", false)
    if (startsWithDot) {
        text = text.substring(1)
    }
    val lastSlash: Int = StringMatch.lastIndexOf(text, '/', 0, 6)
    var packageName: String
    if (lastSlash == -1) {
        packageName = ""
    } else {
        packageName = text.substring(0, lastSlash).replace('/', '.')
    }
    return ClassPathInfo(
        NodePath(packageName),
        NodePath(StringMatch.substringAfterLast(text, '/')),
        startsWithDot
    )
}

/**
 * True when the name is excluded and either the descriptor is allowed and the node has no members,
 * or TypePredicates accepts the node and some related node is itself an excluded tree. The
 * recursion stops at the first match.
 */
fun CategoryNode.isExcludedTree(): Boolean {
    return if (!CategoryFilters.excludedNames.contains(name)) {
        false
    } else if (CollectionUtils3.contains(CategoryFilters.allowedNames, getClassDescriptor(this))
        && this.members().isEmpty()
    ) {
        true
    } else {
        if (!TypePredicates.isApplicable(this)) {
            return false
        }
        val subTree: Collection<CategoryNode> = this.relatedNodes()
        if (subTree.isEmpty()) {
            false
        } else {
            subTree.any { it.isExcludedTree() }
        }
    }
}

/**
 * ContextWrapper2 receivers are first unwrapped recursively to their origin. A null dispatcher, or
 * one equal to the receiver, returns the receiver. Unknown receiver types go to
 * ErrorHandler.unexpectedType and give null.
 */
fun CoroutineContextHolder.attachDispatcher(dispatcher: Annotations?): CoroutineContextHolder? {
    if (this is ContextWrapper2) {
        return this.origin().attachDispatcher(dispatcher)
    }
    if (dispatcher == null || dispatcher == this) {
        return this
    }
    if (this is SimpleType) {
        return EnhancedFlexibleType(this, dispatcher)
    }
    if (this is FlexibleTypeNode) {
        return ContinuationHolderImpl(this, dispatcher)
    }
    ErrorHandler.unexpectedType()
    return null
}
