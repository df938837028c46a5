/*
 * Dispatches one stored call to a listener. The constructor that was used sets kind, and invoke
 * casts the listener and calls either ta.u or l04.b.M with the stored payload and int.
 */
package unnamed;

public final class CallbackInvoker implements yv2.a {

    public final int kind;
    public final Object payload;
    public final int argument;
    /**
     * The long parameter is not stored.
     */
    public CallbackInvoker(ta.a payload, int argument, long ignored) {
        kind = 0;
        this.payload = payload;
        this.argument = argument;
    }
    public CallbackInvoker(l83 mediaItem, int index) {
        kind = 1;
        this.payload = mediaItem;
        this.argument = index;
    }
    @Override
    public void invoke(Object listener) {
        final int argument = this.argument;
        final Object payload = this.payload;
        // Only kind 0 uses ta; every other value takes the l04.b branch.
        switch(this.kind) {
            case 0: {
                ((ta) listener).u((ta.a) payload, argument);
                break;
            }
            default: {
                ((l04.b) listener).M((l83) payload, argument);
                break;
            }
        }
    }

}
