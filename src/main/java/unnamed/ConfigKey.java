/*
 * Immutable value key copied from a Builder, whose equals and hashCode cover all four fields.
 */
package unnamed;

import java.util.Objects;

public final class ConfigKey {
    public final Format key;
    public final ProxyConfig proxy;
    public final RetryPolicy retryPolicy;
    public final AutoRegisteredModule.Listener listener;

    public ConfigKey(Builder builder) {
        this.key = builder.key;
        this.proxy = builder.proxy;
        this.retryPolicy = builder.retryPolicy;
        this.listener = builder.listener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigKey)) {
            return false;
        }
        ConfigKey other = (ConfigKey) obj;
        // key and retryPolicy are dereferenced directly, so they must be non-null; the Builder
        // defaults retryPolicy to RetryPolicy.DEFAULT. proxy and listener may be null.
        if (this.key.equals(other.key) && Objects.equals(this.proxy, other.proxy) && this.retryPolicy.equals(other.retryPolicy) && Objects.equals(this.listener, other.listener)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 961 is 31*31, so the result is ((key*31 + proxy)*31 + retry)*31 + listener, with null
        // fields counting 0. Example: with a key hash of 1 and every other hash 0, the result is
        // 923521.
        int keyHash = this.key.hashCode() * 961;
        int i = 0;
        ProxyConfig proxyConfig = this.proxy;
        int proxyHash = (keyHash + (proxyConfig == null ? 0 : proxyConfig.hashCode())) * 31;
        int hashCode = this.retryPolicy.hashCode();
        AutoRegisteredModule.Listener listener2 = this.listener;
        if (listener2 != null) {
            i = listener2.hashCode();
        }
        return ((proxyHash + hashCode) * 31) + i;
    }

    public static final class Builder {
        public final Format key;
        public ProxyConfig proxy;
        public RetryPolicy retryPolicy;
        public AutoRegisteredModule.Listener listener;

        /**
         * Only the key is required; proxy and listener start as null.
         */
        public Builder(Format format) {
            this.key = format;
            this.proxy = null;
            this.retryPolicy = RetryPolicy.DEFAULT;
            this.listener = null;
        }
    }
}
