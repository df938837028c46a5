/*
 * Folds one element into an accumulated coroutine context, unwrapping copyable elements first so
 * that plus adds the unwrapped value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CoroutineContextFolder implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineContext merged = (CoroutineContext) p1;
        CoroutineContext.Element element = (CoroutineContext.Element) p2;
        if (element instanceof CopyableElement) {
            element = ((CopyableElement) element).unwrap();
        }
        return merged.plus(element);
    }
}
