/*
 * As a two-argument function, returns the count argument plus one and ignores the element apart
 * from casting it. Applied three times starting from 0, it gives 3.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CounterIncrementer implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object count, Object element) {
        int current = (Integer) count;
        ExecutionContext.Element contextElement = (ExecutionContext.Element) element;
        return Integer.valueOf(current + 1);
    }
}
