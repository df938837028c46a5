/*
 * Provider that builds a new SubcomponentModule on every get, from the parent and module read from
 * dependencies at call time.
 */
package unnamed;

public final class SubcomponentModuleProvider implements Provider3<Object> {

    public SubcomponentModuleProvider(SubcomponentImpl dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        return new SubcomponentModule(dependencies.parent, dependencies.module);
    }

    public final SubcomponentImpl dependencies;
}
