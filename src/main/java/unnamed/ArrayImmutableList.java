/*
 * An immutable list over the first count slots of a caller-supplied array, always starting at
 * offset 0. The constructor keeps the array reference itself, and internalArray hands that same
 * reference out. get checks the index against count and throws on a null slot. copyIntoArray
 * appends the elements to another array and returns the next free position.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList<E> extends ImmutableListBase<E> {
    /**
     * One shared zero-length instance, typed raw so it can stand for any element type.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList<>(new Object[0], 0);
    public final transient int count;

    public final transient Object[] elements;

    public ArrayImmutableList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final E get(int i) {
        Checks.checkElementIndex(i, this.count);
        Object e = this.elements[i];
        Objects.requireNonNull(e);
        return (E) e;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        // For example, with count 4 and i 3, slots 3 to 6 of objArr are filled and 7 is returned.
        System.arraycopy(this.elements, 0, objArr, i, this.count);
        return i + this.count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayOffset() {
        return 0;
    }

    @Override
    public final int internalLength() {
        return this.count;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
