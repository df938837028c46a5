/*
 * Holds one Payload in a final field set once by the constructor.
 */
package unnamed;

public final class PayloadHolder
{
    public final Payload payload;

    public PayloadHolder(Payload payload) {
        this.payload = payload;
    }
}
