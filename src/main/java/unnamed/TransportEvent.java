/*
 * Immutable event carrying a required payload plus an optional Integer code, a priority and
 * optional ProductInfo, with value-based equality.
 */
package unnamed;

public final class TransportEvent<T> {
    public final Integer code;
    public final T payload;
    public final EventPriority priority;
    public final ProductInfo productData;

    /**
     * code is stored first, then a null payload is rejected through throwNullPointer("Null
     * payload") before the other fields are set; priority is not checked, but equals and hashCode
     * call methods on it.
     */
    public TransportEvent(Integer num, Object obj, EventPriority priority, ProductInfo productData) {
        this.code = num;
        if (obj != null) {
            this.payload = (T) obj;
            this.priority = priority;
            this.productData = productData;
            return;
        }
        EventParams.throwNullPointer("Null payload");
        throw null;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final ProductInfo getProductData() {
        return this.productData;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent event = (TransportEvent) obj;
            Integer num = this.code;
            // code and productData are compared null-safely, so two nulls match; payload and
            // priority use equals directly.
            if (num == null ? event.getCode() == null : num.equals(event.getCode())) {
                if (this.payload.equals(event.payload)) {
                    if (this.priority.equals(event.priority)) {
                        ProductInfo data = this.productData;
                        if (data == null ? event.getProductData() == null : data.equals(event.getProductData())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.code;
        int hashCode = 0;
        // A null code or productData hashes as 0. Unlike SendRequest, the product hash is XORed in
        // before the final multiply by 1000003, and the ^ 0 leaves the value unchanged.
        int hashCode2 = (((((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003) ^ 0;
        ProductInfo data = this.productData;
        if (data != null) {
            hashCode = data.hashCode();
        }
        return (hashCode2 ^ hashCode) * 1000003;
    }

    public final String toString() {
        // eventContext is always printed as null.
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=" + null + "}";
    }
}
