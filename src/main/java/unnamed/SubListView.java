/*
 * Exposes a range of a source list as its own list by reading the source at index plus offset. The
 * size is fixed when the view is built, and nested sublists add their offsets to view the same
 * source.
 */
package unnamed;

import java.util.List;

public final class SubListView extends AbstractSizedList {
    public final AbstractListBase source;
    public final int offset;
    public final int size;

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, size);
        return source.get(index + offset);
    }

    public SubListView(AbstractListBase source, int offset, int endIndex) {
        super(0);
        this.source = source;
        this.offset = offset;
        IndexChecks.checkRange(offset, endIndex, source.getSize());
        size = endIndex - offset;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        IndexChecks.checkRange(fromIndex, toIndex, size);
        // Example: with offset 2, subList(1, 3) views source indices 3 and 4.
        return new SubListView(source, fromIndex + offset, offset + toIndex);
    }
}
