/*
 * UnaryFunction whose kind field picks the behavior. Kind 0 adds a parameter, named by the target
 * string, to the MethodScope it receives and returns Unit. Any other kind is a predicate on a
 * reflected Method that returns true for methods to keep: non-synthetic ones, and for an enum
 * Source, any method except values() with no parameters and valueOf(String).
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class FilterFunction
implements UnaryFunction {
    public final int kind;
    public final Object target;

    public FilterFunction(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 is the parameter adder; every other value takes the default branch.
        switch (this.kind) {
            case 0: {
                String name = (String) this.target;
                ClassBuilder.MethodBuilder.MethodScope scope = (ClassBuilder.MethodBuilder.MethodScope) object;
                scope.addParameter(name, ParameterKinds.DEFAULT);
                return Unit.INSTANCE;
            }
            default: {
                Source source = (Source) this.target;
                Method method = (Method) object;
                // Synthetic methods are always rejected, on enums and other classes alike.
                boolean synthetic = method.isSynthetic();
                boolean bl = false;
                if (!synthetic) {
                    if (source.jClass.isEnum()) {
                        // skip the compiler-generated values() and valueOf(String) of enums
                        String name = method.getName();
                        boolean isEnumAccessor;
                        if (ObjectUtils.equalsNullable(name, "values")) {
                            Class[] parameterTypes = method.getParameterTypes();
                            // Only these exact signatures are excluded, so a declared valueOf(int)
                            // or values(int) on an enum is still kept.
                            isEnumAccessor = parameterTypes.length == 0;
                        } else if (ObjectUtils.equalsNullable(name, "valueOf")) {
                            isEnumAccessor = Arrays.equals(method.getParameterTypes(), new Class[]{String.class});
                        } else {
                            isEnumAccessor = false;
                        }
                        if (!isEnumAccessor) {
                            bl = true;
                        }
                    } else {
                        bl = true;
                    }
                }
                // Returned as a boxed Boolean.
                return bl;
            }
        }
    }
}
