/*
 * Iterates the long progression first, first + step, and so on, finishing after end itself is
 * returned; values come out as boxed Longs, and remove() always throws.
 */
package unnamed;

import java.util.Iterator;

public final class LongRangeIterator implements Iterator, KMappedMarker {
    public final long step;
    public boolean hasMore;
    public final long end;
    public long nextValue;

    public LongRangeIterator(long first, long end, long step) {
        this.step = step;
        this.end = end;
        boolean z = false;
        // The range is non-empty when first lies on the step's side of end: first 1, end 5, step 2
        // yields 1, 3, 5. Iteration stops only when nextValue equals end exactly, so end must be
        // first plus a whole number of steps.
        if (step > 0 ? first <= end : first >= end) {
            z = true;
        }
        this.hasMore = z;
        this.nextValue = z ? first : end;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        long j = this.nextValue;
        // An empty range starts with nextValue parked on end and hasMore false, so the first
        // next() reaches IteratorErrors.throwNoSuchElement.
        if (j == this.end) {
            if (!this.hasMore) {
                IteratorErrors.throwNoSuchElement();
                return null;
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + j;
        }
        return Long.valueOf(j);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
