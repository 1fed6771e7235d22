/*
 * Static checks that throw IndexOutOfBoundsException with the offending values in the message.
 */
package app.location.client;

/** Index checks of the compact list. */
public final class ListPreconditions {
    private ListPreconditions() {
    }

    /**
     * The range is half-open. With size 3, indexes 0 to 2 pass and 3 throws. The index is returned
     * so a caller can check and use it in one expression.
     */
    public static int checkElementIndex(int index, int size, String description) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(description + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /**
     * The range is closed at size, so end may equal size. An empty range with start equal to end
     * passes.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") must lie in [0, " + size + "]");
        }
    }
}
