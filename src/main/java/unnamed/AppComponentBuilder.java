/*
 * Builds a RuntimeComponent from a Context by wiring factory objects into a dependency graph. The
 * context field must be set before build is called. Each call creates a new component. The
 * executor, dispatcher, app scope, repository and service are wrapped by Providers.cached. The
 * context, clock, task, processor, uploader and initializer factories are not wrapped. The steps
 * run in dependency order, because each factory reads component fields that were assigned earlier.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppComponentBuilder {
    /**
     * build reads this as a Context, so a value of another type makes build throw
     * ClassCastException.
     */
    public Object context;

    public AppComponentBuilder() {
    }

    public RuntimeComponent build() {
        Context context = (Context) this.context;
        // Without a context, build fails at once with an IllegalStateException that names
        // android.content.Context.
        if (context == null) {
            throw new IllegalStateException(Context.class
                    .getCanonicalName() + " must be set");
        } else {
            RuntimeComponent component = new RuntimeComponent();
            component.executor = Providers.cached(ExecutorFactory.Holder.INSTANCE);
            ValueFactory contextFactory = new ValueFactory<>(context);
            component.context = contextFactory;
            ContextDerivedFactory derivedFactory = new ContextDerivedFactory(contextFactory);
            component.dispatcher = Providers.cached(new DispatcherFactory(contextFactory, derivedFactory));
            ValueFactory appContext = component.context;
            component.clock = new ClockFactory(appContext);
            LazyProvider appScope = component.appScope = Providers.cached(new AppScopeFactory(appContext));
            ClockFactory clock = component.clock;
            // The processor, uploader and initializer all receive this same repository provider,
            // some of them more than once.
            LazyProvider repository = Providers.cached(new RepositoryFactory(clock, appScope));
            component.repository = repository;
            SettingsFactory settings = new SettingsFactory();
            ValueFactory contextProvider = component.context;
            TaskFactory tasks = new TaskFactory(contextProvider, repository, settings);
            LazyProvider<Executor> executor = component.executor;
            LazyProvider dispatcher = component.dispatcher;
            ProcessorFactory processor = new ProcessorFactory(executor, dispatcher, tasks, repository, repository);
            UploaderFactory uploader = new UploaderFactory(contextProvider, dispatcher, repository, tasks, executor, repository, repository);
            InitializerFactory initializer = new InitializerFactory(executor, repository, tasks, repository);
            component.service = Providers.cached(new ServiceFactory(processor, uploader, initializer));
            return component;
        }
    }
}
