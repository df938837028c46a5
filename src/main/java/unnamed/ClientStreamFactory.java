/*
 * Creates an EventSink for a new stream from a transaction, headers, context and tracers.
 */
package unnamed;

public interface ClientStreamFactory {

    EventSink newStream(TransactionInfo transaction, Headers trailing, StreamContext context, Tracers tracers);

}
