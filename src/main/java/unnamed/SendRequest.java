/*
 * Immutable value object bundling an event with its transport context, transport name, converter
 * and payload encoding. It has value-based equals, hashCode and toString over all five fields.
 */
package unnamed;

public final class SendRequest {
    public final TransportEvent event;
    public final RequestKey transportContext;
    public final String transportName;
    public final PayloadEncoding encoding;
    public final Converter<?, byte[]> transformer;

    /**
     * No argument is null-checked, yet equals and hashCode call methods on every field, so all
     * five must be non-null.
     */
    public SendRequest(RequestKey transportContext, String transportName, TransportEvent event, Converter converter, PayloadEncoding encoding) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.event = event;
        this.transformer = converter;
        this.encoding = encoding;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SendRequest) {
            SendRequest other = (SendRequest) obj;
            if (this.transportContext.equals(other.transportContext) && this.transportName.equals(other.transportName) && this.event.equals(other.event) && this.transformer.equals(other.transformer) && this.encoding.equals(other.encoding)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each step XORs the running value with the next field's hash and multiplies by 1000003,
        // starting from transportContext.hashCode() ^ 1000003, so field order changes the result.
        return ((((((((this.transportContext.hashCode() ^ 1000003) * 1000003) ^ this.transportName.hashCode()) * 1000003) ^ this.event.hashCode()) * 1000003) ^ this.transformer.hashCode()) * 1000003) ^ this.encoding.hashCode();
    }

    public final String toString() {
        return "SendRequest{transportContext=" + this.transportContext + ", transportName=" + this.transportName + ", event=" + this.event + ", transformer=" + this.transformer + ", encoding=" + this.encoding + "}";
    }
}
