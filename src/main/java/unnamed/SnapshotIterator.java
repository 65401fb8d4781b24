/*
 * Iterates over the values of a sparse registry of saved filter states, walking slots by position.
 * next() moves an index forward from just before the first slot. remove() clears the current
 * entry's owner and marks its slot deleted instead of shifting the array, and signals pending
 * cleanup to the container through its garbage flag.
 */
package unnamed;

import java.util.Iterator;

public final class SnapshotIterator implements Iterator, RangeIterable {
    public boolean canRemove;
    public final EntryRegistry holder;
    /**
     * Position of the last value returned; it is -1 before the first next().
     */
    public int index;

    public SnapshotIterator(EntryRegistry registry) {
        this.holder = registry;
        this.index = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Checks the slot after the current one against the container's current size.
        return this.index + 1 < ((SparseValues) this.holder.entries).size();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.canRemove = true;
            this.index++;
            return (SavedFiltersState) ((SparseValues) this.holder.entries).valueAt(this.index);
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removal is allowed once per next(), because the flag is cleared after each removal.
        if (this.canRemove) {
            SparseValues values = (SparseValues) this.holder.entries;
            ((SavedFiltersState) values.valueAt(this.index)).owner = null;
            int position = this.index;
            Object[] slots = values.values;
            // Mark the slot as deleted instead of shifting the array
            if (slots[position] != SparseMarkers.DELETED) {
                slots[position] = SparseMarkers.DELETED;
                values.garbage = true;
            }
            // Moves back one, so the following next() reads the same position again.
            this.index = position - 1;
            this.canRemove = false;
        } else {
            Logger.illegalState("You must call next() before you can remove an element");
        }
    }
}
