/*
 * Bundles the services a style setup needs and supplies defaults for several of them. diagnostics
 * is taken but never stored. The fixed defaults below are not constructor parameters.
 */
package unnamed

class StyleContext(
    val lifecycle: LifecycleProvider,
    val scheduler: TaskScheduler,
    val provider: DataProvider,
    val bindings: BindingTable<BindingKey, BindingValue<*>>,
    val resolver: ValueResolver,
    val interceptors: InterceptorSet = InterceptorSet.NONE,
    val listeners: ListenerSet = ListenerSet.Default,
    val plugins: Iterable<Plugin>,
    val clock: Clock,
    val tracker: UsageTracker,
    val environment: Environment,
    val storage: StorageBackend,
    val formatter: TextFormatter = TextFormatter.DEFAULT,
    diagnostics: DiagnosticsSink,
    val middlewares: List<Middleware> = listOf(DefaultMiddleware),
    val strategy: ResolutionStrategy = ResolutionStrategy.Default,
) {
    val styleDefaults: StyleDefaults = StyleDefaults.Default
    val transformer: ValueTransformer = ValueTransformer.Default
    val modifiers: ModifierSet = ModifierSet.Default
    val factory: FactoryRegistry.Companion = FactoryRegistry
    /**
     * Built last because it is handed this; properties initialize in the order they appear, so any
     * property declared after it would still be unset when it reads them.
     */
    val coordinator: StyleCoordinator = StyleCoordinator(this)
}
