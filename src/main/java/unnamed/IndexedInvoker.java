/*
 * Binds an index so that each call returns ProgressMatcher.matches for that index and the given
 * VideoProgressModel.
 */
package unnamed;

public final class IndexedInvoker implements UnaryFunction {

    public final int index;

    public IndexedInvoker(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        return ProgressMatcher.matches(this.index, (VideoProgressModel) o);
    }
}
