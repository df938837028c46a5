/*
 * Forwards every StreamSink operation to the sink returned by delegate(). Every method except
 * delegate() is final, so subclasses can only choose the target, not change the forwarding.
 * delegate() is called again on each operation, so a subclass may return a different sink between
 * calls.
 */
package unnamed;

import java.io.InputStream;

public abstract class DelegatingSink implements StreamSink{
    @Override
    public final boolean isReady(){
        return delegate().isReady();
    }

    @Override
    public final void setReady(boolean ready){
        delegate().setReady(ready);
    }

    @Override
    public final void setListener(StreamListener listener){
        delegate().setListener(listener);
    }

    @Override
    public final void setMode(int mode){
        delegate().setMode(mode);
    }

    @Override
    public final void setInputStream(InputStream input){
        delegate().setInputStream(input);
    }

    @Override
    public final void setPriority(int padding){
        delegate().setPriority(padding);
    }

    @Override
    public final void flush(){
        delegate().flush();
    }

    @Override
    public final void setLimit(int maxMessages){
        delegate().setLimit(maxMessages);
    }

    @Override
    public final Attributes getAttributes(){
        return delegate().getAttributes();
    }

    @Override
    public final void setOptions(Status status){
        delegate().setOptions(status);
    }

    @Override
    public final void finishWriting(){
        delegate().finishWriting();
    }

    @Override
    public final void setHandler(StreamHandler ifNone){
        delegate().setHandler(ifNone);
    }

    @Override
    public final void setCallback(StreamCallback report){
        delegate().setCallback(report);
    }

    @Override
    public final void reset(){
        delegate().reset();
    }

    @Override
    public final void setFilter(StreamFilter trust){
        delegate().setFilter(trust);
    }

    /**
     * Called once per forwarded operation; returning null makes that operation throw
     * NullPointerException.
     */
    protected abstract StreamSink delegate();

    @Override
    public final String toString(){
        // Renders the class's simple name plus the delegate's string form under the label
        // "delegate".
        SimpleNameBuilder.ToStringHelper helper = SimpleNameBuilder.toStringHelper(this);
        helper.add(this.delegate(), "delegate");
        return helper.toString();
    }
}
