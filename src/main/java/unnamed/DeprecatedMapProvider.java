/*
 * Stateless singleton function that builds, on each call, a one-entry map binding the message
 * annotation key to the literal "Deprecated in Java".
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class DeprecatedMapProvider implements Function0 {

    public static final DeprecatedMapProvider INSTANCE = new DeprecatedMapProvider();

    @Override
    public final Object invoke() {
        PropertyRef<Object>[] properties = DeprecationInfo.delegatedProperties;
        Map map = Collections.singletonMap(AnnotationKeys.messageKey, new StringLiteralValue("Deprecated in Java"));
        return map;
    }
}
