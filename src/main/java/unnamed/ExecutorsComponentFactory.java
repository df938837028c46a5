/*
 * Builds a component by passing the container to ExecutorsRegistrar.e. The factory holds no state,
 * so one instance can serve repeated create calls.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory implements ComponentFactory {
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.e(componentContainer);
    }
}
