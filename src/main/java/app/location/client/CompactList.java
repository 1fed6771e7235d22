/*
 * Lookups run against the backing array with bounds checks from ListPreconditions. getOffset and
 * getEnd describe the covered range for views built on it.
 */
package app.location.client;

import java.util.AbstractList;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An immutable list over an array. A sub-list is a view over the same array; an iterator reads
 * it from a given index on.
 */
public class CompactList extends AbstractList<Object> implements RandomAccess {
    private final Object[] array = new Object[0];

    @Override
    public Object get(int index) {
        // An index outside [0, size) throws IndexOutOfBoundsException naming the index and size,
        // instead of an array error.
        ListPreconditions.checkElementIndex(index, size(), "index");
        return array[index];
    }

    @Override
    public int size() {
        return array.length;
    }

    public Object[] getArray() {
        return array;
    }

    public int getOffset() {
        return 0;
    }

    public int getEnd() {
        return array.length;
    }

    /**
     * Reports false because this list covers the whole array, from offset 0 to its length.
     */
    public boolean isPartialView() {
        return false;
    }

    /**
     * The range is checked as positions, so from equals to gives an empty view. The view gets a
     * start and a length: subList(1, 4) gives offset 1, length 3.
     */
    @Override
    public CompactList subList(int fromIndex, int toIndex) {
        ListPreconditions.checkPositionIndexes(fromIndex, toIndex, size());
        return new SubListView(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new ReverseListView(this, index);
    }
}
