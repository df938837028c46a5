package unnamed;

import java.util.ListIterator;

/**
 * List iterator over a fixed number of elements, read through {@code get(int)}.
 * Adding and setting elements is not supported.
 */
public abstract class IndexedListIterator<E> extends AbstractIndexedListIterator<Object> implements ListIterator<Object> {

  /** Returns the element with the specified index. This method is called by {@link #next()}. */
  public abstract E get(int index);

  public final int size;
  public int position;

  public IndexedListIterator(int size, int position) {
    // position must lie in 0..size inclusive; position == size starts at the end, ready for
    // previous().
    Assertions2.checkPositionIndex(position, size);
    this.size = size;
    this.position = position;
  }

  @Override
  @Deprecated
  public final void add(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final E next() {
    if (hasNext()) {
      // Post-increment here and pre-decrement in previous(), so calling next() then previous()
      // returns the same element.
      return get(position++);
    }
    IterationGuard.throwNoSuchElement();
    return null;
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final E previous() {
    if (hasPrevious()) {
      return get(--position);
    }
    IterationGuard.throwNoSuchElement();
    return null;
  }

  @Override
  public final int previousIndex() {
    // Gives -1 at the start of the list, as ListIterator requires.
    return position - 1;
  }

  @Override
  @Deprecated
  public final void set(Object o) {
    throw new UnsupportedOperationException();
  }
}
