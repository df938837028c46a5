/*
 * Defers one of two computations until invoke, chosen by the type fixed at construction. Type 0
 * passes the target to DocumentsSource.a, and any other type checks a ContentFilter's value
 * against the shared validator and returns a Boolean.
 */
package unnamed;

import com.google.firebase.firestore.pipeline.DocumentsSource;

public final class ResultSupplier implements NoArgFunction {
    public final int type;
    public final Object target;

    public ResultSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return DocumentsSource.a((DocumentsSource) obj);
            default:
                ContentFilter contentFilter = (ContentFilter) obj;
                String str2 = contentFilter.value;
                // A null value gives false without calling the validator.
                return Boolean.valueOf(str2 != null && ContentFilter.validator.matches(str2));
        }
    }
}
