/*
 * Firebase component factory that returns whatever DefaultUserAgentPublisher.a produces for the
 * given component container.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class UserAgentPublisherFactory
implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return DefaultUserAgentPublisher.a(componentContainer);
    }
}
