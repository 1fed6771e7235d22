/*
 * Iterator over a CompactList: the base class receives the list size and start position i, and get
 * reads elements straight from the list.
 */
package app.location.client;

public final class ReverseListView extends IndexedListIterator {
    public final CompactList list;

    public ReverseListView(CompactList list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final Object get(int i) {
        return list.get(i);
    }
}
