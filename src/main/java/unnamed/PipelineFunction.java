/*
 * Chooses a unary operation by kind: 0 passes a List to ArrayKt.w, 1 returns a non-null String,
 * and any other kind reports whether the input is null.
 */
package unnamed;

import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;

import java.util.List;

public final class PipelineFunction implements UnaryFunction {
    public final int kind;

    public PipelineFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object evaluate) {
        switch (this.kind) {
            case 0:
                return ArrayKt.w((List) evaluate);
            case 1:
                String s = (String) evaluate;
                // Calling getClass on a null input throws NullPointerException, so kind 1 rejects
                // null.
                s.getClass();
                return s;
            default:
                return Boolean.valueOf(evaluate == null);
        }
    }
}
