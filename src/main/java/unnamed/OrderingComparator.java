/*
 * Comparator for Firestore documents under pipeline orderings: compare casts both arguments to
 * Document and returns StageKt.a's result for the stored orderings array, evaluation context and
 * the two documents in argument order. Arguments that are not Documents raise ClassCastException.
 */
package unnamed;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.pipeline.Ordering;
import com.google.firebase.firestore.pipeline.StageKt;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;

import java.util.Comparator;

public final class OrderingComparator
implements Comparator {
    /**
     * The array is kept as passed, not copied, so later changes to it change how documents
     * compare.
     */
    public final Ordering[] temp;
    public final EvaluationContext context;

    public OrderingComparator(EvaluationContext evaluationContext, Ordering[] arrordering) {
        this.temp = arrordering;
        this.context = evaluationContext;
    }

    @Override
    public final int compare(Object object, Object object2) {
        Document document = (Document) object;
        Document document2 = (Document) object2;
        return StageKt.a(this.temp, this.context, document, document2);
    }
}
