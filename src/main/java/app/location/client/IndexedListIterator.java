/*
 * Subclasses supply get(index); this class keeps the cursor. The cursor sits between elements:
 * next reads at the cursor and then advances, and previous steps back and then reads. So
 * alternating next and previous returns the same element.
 */
package app.location.client;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A read-only list iterator over positions 0 to size, starting at a given one. */
public abstract class IndexedListIterator implements ListIterator<Object> {
    private final int size;
    private int position;

    protected IndexedListIterator(int size, int position) {
        // Checking the range from position to position tests 0 <= position <= size. With size 3, a
        // start of 3 is allowed and leaves the iterator at the end, while 4 or -1 throws.
        ListPreconditions.checkPositionIndexes(position, position, size);
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: at position 0, next returns get(0) and leaves 1, so nextIndex is 1 and
        // previousIndex is 0.
        return get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: from position 1, previous returns get(0) and leaves 0, after which
        // hasPrevious is false.
        return get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    /**
     * All three mutators throw, which keeps the iterator read-only whatever get returns.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
