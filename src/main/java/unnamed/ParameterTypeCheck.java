/*
 * Lazily answers, as a Boolean, whether any parameter of the wrapped function has a type that
 * TypeUtils flags for special handling.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ParameterTypeCheck implements Function0 {
    public final FunctionInfo function;

    public ParameterTypeCheck(FunctionInfo functionInfo) {
        this.function = functionInfo;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        List<ParameterDescriptor> parameters = this.function.getParameters();
        boolean hasMatch = false;
        if (!parameters.isEmpty()) {
            Iterator<ParameterDescriptor> iterator = parameters.iterator();
            do {
                if (!iterator.hasNext()) {
                    return Boolean.valueOf(hasMatch);
                }
                TypeInfo type = ((ParameterDescriptor) iterator.next()).getType();
                if (TypeUtils.requiresSpecialHandling(type)) {
                    hasMatch = true;
                    // continue jumps to the while test, which now fails, so the scan stops at the
                    // first match and returns true. An empty list, or one with no match, returns
                    // false.
                    continue;
                }
            } while (!hasMatch);
        }
        return Boolean.valueOf(hasMatch);
    }
}
