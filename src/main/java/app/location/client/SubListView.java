/*
 * Window of length elements starting at offset in a parent CompactList, sharing the parent's
 * backing array. For example, with a parent offset of 4, an offset of 2 and a length of 3,
 * getOffset gives 6, getEnd gives 9, and get(1) reads parent index 3.
 */
package app.location.client;

public final class SubListView extends CompactList {
    public final CompactList list;

    public SubListView(CompactList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] getArray() {
        return list.getArray();
    }

    @Override
    public final int getOffset() {
        return list.getOffset() + offset;
    }

    @Override
    public final Object get(int i) {
        ListPreconditions.checkElementIndex(i, length, "index");
        return list.get(i + offset);
    }

    @Override
    public final int getEnd() {
        return list.getOffset() + offset + length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final CompactList subList(int fromIndex, int toIndex) {
        // Indexes are shifted into parent coordinates, so the new view wraps the parent rather
        // than this view. With an offset of 2, subList(1, 3) becomes parent.subList(3, 5).
        ListPreconditions.checkPositionIndexes(fromIndex, toIndex, length);
        return list.subList(fromIndex + offset, offset + toIndex);
    }

    public final transient int length;
    public final transient int offset;
}
