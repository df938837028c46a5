package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class StreamOutputFactory implements Observer, OutputSink {

    /**
     * Returns the JVM signature of a method: its name, the parameter descriptors and the return
     * type descriptor.
     */
    public static final String methodSignature(Method method) {
        return method.getName()
                + ArrayStrings.join(method.getParameterTypes(), "", "(", ")", DescriptorFunctions.CLASS_DESCRIPTOR, 24)
                + TypeDescriptors.descriptorOf(method.getReturnType());
    }

    /** Adds a value to a holder that is either empty, a single value or a list of values. */
    public static final Object appendValue(Object current, Object value) {
        // Null means no value yet. The first value is stored bare, the second turns the holder
        // into a list of two, and later values are appended in place. A bare value that is itself
        // an ArrayList receives the next value directly.
        if (current == null) {
            return value;
        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(value);
            return current;
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(current);
            arrayList.add(value);
            return (Object) arrayList;
        }
    }

    /**
     * Every call returns a new track output; id and type are not used.
     */
    @Override
    public TrackWriter track(int id, int type) {
        return new StreamTrackOutput();
    }

    @Override
    public void endTracks() {

    }

    @Override
    public void onSeekMap(SeekTable seekMap) {

    }

    public BufferPool createAllocator(int targetBufferSize) {
        // Clamps to [4,096, 1,048,576] bytes. For example, 1,000 becomes 4,096 and 2,000,000
        // becomes 1,048,576.
        int bufferSize = Math.min(1048576, Math.max(4096, targetBufferSize));
        return new BufferPool(new Buffer2(), bufferSize);
    }

    @Override
    public void onDataLoaded(Object data) {
        ContinueWatchingLoader changes = (ContinueWatchingLoader) data;
    }
}
