/*
 * Pairs the default policy registry with a required default policy name. Each PolicyHandler looks
 * that name up when it is constructed and builds its balancer from the provider it finds. The
 * nested pickers and balancer are fixed stand-alone behaviours: ErrorPicker fails every pick with
 * its status, NoopPicker returns NOOP for every pick, and NoopLoadBalancer accepts any addresses
 * with OK and ignores errors and shutdown.
 */
package unnamed;

public final class LoadBalancerConfig {
    public final PolicyRegistry registry;
    public final String defaultPolicyName;

    public static final class PolicyNotFoundException extends Exception {
        public PolicyNotFoundException(String str) {
            super(str);
        }
    }

    /**
     * Both the registry and the name are checked for null here, so PolicyHandler can use them
     * without checks.
     */
    public LoadBalancerConfig(String str) {
        PolicyRegistry defaultRegistry = PolicyRegistry.getDefault();
        Assertions2.checkNotNull(defaultRegistry, "registry");
        this.registry = defaultRegistry;
        Assertions2.checkNotNull(str, "defaultPolicy");
        this.defaultPolicyName = str;
    }

    public static final class ErrorPicker extends LoadBalancer.Picker {
        public final Status status;

        public ErrorPicker(Status status2) {
            this.status = status2;
        }

        @Override
        public final LoadBalancer.PickResult pick(LoadBalancer.PickArgs pickArgs) {
            return LoadBalancer.PickResult.withError(this.status);
        }
    }

    public final class PolicyHandler {
        public final ChannelImpl.SubchannelArgs args;
        /**
         * Not final: set once in the constructor, but open to later reassignment.
         */
        public PolicyProvider provider;
        public LoadBalancer balancer;

        public PolicyHandler(ChannelImpl.SubchannelArgs subchannelArgs) {
            this.args = subchannelArgs;
            PolicyRegistry policyRegistry = LoadBalancerConfig.this.registry;
            String policyName = LoadBalancerConfig.this.defaultPolicyName;
            PolicyProvider policyProvider = policyRegistry.getProvider(policyName);
            this.provider = policyProvider;
            // A missing provider is reported through ErrorThrower.fail with the policy name; the
            // throw null after it stops construction even if that call returns.
            if (policyProvider == null) {
                ErrorThrower.fail(ErrorHandler.concat("Could not find policy '", policyName, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
                throw null;
            }
            this.balancer = policyProvider.newLoadBalancer(subchannelArgs);
        }
    }

    public static final class NoopPicker extends LoadBalancer.Picker {
        @Override
        public final LoadBalancer.PickResult pick(LoadBalancer.PickArgs pickArgs) {
            return LoadBalancer.PickResult.NOOP;
        }

        @Override
        public final String toString() {
            // Prints as the simple class name, "NoopPicker".
            return new SimpleNameBuilder.Builder(NoopPicker.class.getSimpleName()).toString();
        }
    }

    public static final class NoopLoadBalancer extends LoadBalancer {
        @Override
        public final Status acceptAddresses(LoadBalancer.Helper helper) {
            return Status.OK;
        }

        @Override
        public final void handleError(Status status) {
        }

        @Override
        @Deprecated
        public final void handleAddresses(LoadBalancer.Helper helper) {
        }

        @Override
        public final void shutdown() {
        }
    }
}
