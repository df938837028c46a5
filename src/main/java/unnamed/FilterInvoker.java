/*
 * Stateless two-argument function, shared as INSTANCE, that calls loadProperty on the first
 * argument with the second and true, returning its result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FilterInvoker implements Function2 {
    public static final FilterInvoker INSTANCE = new FilterInvoker();

    public final Object invoke(Object first, Object second) {
        MemberDeserializer memberDeserializer = (MemberDeserializer) first;
        FunctionMessage function = (FunctionMessage) second;
        int flags = DeserializerConstants.FLAGS;
        return memberDeserializer.loadProperty(function, true);
    }
}
