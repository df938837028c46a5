package unnamed;

/** Client side of a call: starts it, requests and sends messages, and can cancel it. */
public abstract class ClientCall<ReqT, RespT> {

    /** Callbacks for a call's headers, messages, readiness and close; each does nothing by default. */
    public abstract static class Listener<T> {

        public void onHeaders(Metadata headers) {
        }

        public void onMessage(T message) {
        }

        public void onClose(Status status, Metadata trailers) {
        }

        public void onReady() {
        }
    }

    public abstract void start(Listener<RespT> responseListener, Metadata headers);

    public abstract void request(int numMessages);

    public abstract void cancel(String message, Throwable cause);

    public abstract void halfClose();

    public abstract void sendMessage(ReqT message);

    /**
     * By default, these report no attributes, ignore compression and always claim readiness;
     * subclasses may override them.
     */
    public Attributes getAttributes() {
        return Attributes.EMPTY;
    }

    public void setMessageCompression(boolean enabled) {
    }

    public boolean isReady() {
        return true;
    }
}
