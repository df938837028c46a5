/*
 * Wraps a load balancer helper so that a subchannel created with a health listener in its user
 * data also reports health changes to that listener. The wrapper advertises a health consumer
 * attribute. createSubchannel checks for that attribute, so a subchannel that already carries it
 * is returned as is instead of being wrapped a second time.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public final class HealthCheckingFactory extends ForwardingLoadBalancer {
    public final LoadBalancer.Helper helper;

    public static final class HealthCheckingSubchannel extends ForwardingSubchannel {
        public final LoadBalancer.Subchannel delegate;
        public final LoadBalancer.HealthListener healthListener;

        public HealthCheckingSubchannel(LoadBalancer.Subchannel subchannel, LoadBalancer.HealthListener subchannelStateListener) {
            Assertions2.checkNotNull(subchannel, "delegate");
            this.delegate = subchannel;
            Assertions2.checkNotNull(subchannelStateListener, "healthListener");
            this.healthListener = subchannelStateListener;
        }

        @Override
        public final void setListener(final LoadBalancer.HealthListener listener) {
            // Each health update reaches the caller's listener first and then the listener
            // captured at creation. If the first listener throws, the second one is skipped.
            this.delegate.setListener(new LoadBalancer.HealthListener() {
                @Override
                public final void onHealthChanged(HealthStatus healthStatus) {
                    listener.onHealthChanged(healthStatus);
                    HealthCheckingSubchannel.this.healthListener.onHealthChanged(healthStatus);
                }
            });
        }

        @Override
        public final Attributes getAttributes() {
            Attributes attributes = this.delegate.getAttributes();
            // getClass only forces a null check on the delegate's attributes.
            attributes.getClass();
            Attributes.Key<Boolean> healthConsumerKey = LoadBalancer.HEALTH_CONSUMER_KEY;
            // Mark the subchannel as having a health consumer, keeping the delegate's other attributes
            IdentityHashMap map = new IdentityHashMap<>(1);
            map.put(healthConsumerKey, Boolean.TRUE);
            for (Map.Entry entry : attributes.data.entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    map.put((Attributes.Key) entry.getKey(), entry.getValue());
                }
            }
            return new Attributes(map);
        }

        @Override
        public final LoadBalancer.Subchannel getDelegate() {
            return this.delegate;
        }
    }

    public HealthCheckingFactory(LoadBalancer.Helper helper) {
        this.helper = helper;
    }

    @Override
    public final LoadBalancer.Subchannel createSubchannel(LoadBalancer.CreateSubchannelArgs args) {
        Attributes.Key healthListenerKey = LoadBalancer.HEALTH_LISTENER_KEY;
        LoadBalancer.HealthListener userData = (LoadBalancer.HealthListener) args.getUserData();
        LoadBalancer.Subchannel createSubchannel = super.createSubchannel(args);
        // Wrap only when a listener was supplied and the new subchannel does not already carry the
        // health consumer attribute. For example, null user data returns the plain subchannel.
        return (userData == null || createSubchannel.getAttributes().data.get(LoadBalancer.HEALTH_CONSUMER_KEY) != null) ? createSubchannel : new HealthCheckingSubchannel(createSubchannel, userData);
    }

    @Override
    public final LoadBalancer.Helper delegate() {
        return this.helper;
    }
}
