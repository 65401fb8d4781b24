/*
 * Declares a list type whose changing operations (append, insert, remove, set, filter) each return
 * an AbstractListBase instead of void, and fixes the read-side java.util.List methods on top of
 * indexOf and listIterator(int). contains and containsAll reduce to indexOf, every iterator starts
 * at index 0, subList wraps this list in a SubListView, and appendAll goes through the builder
 * that subclasses supply.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractListBase extends AbstractSizedList {
    public abstract AbstractListBase append(Object obj);

    public abstract ListBuilder builder();

    public abstract AbstractListBase insertAt(int index, Object obj);

    public abstract AbstractListBase filter(ElementPredicate predicate);

    public abstract AbstractListBase removeAt(int index);

    public abstract AbstractListBase setAt(int index, Object obj);

    public AbstractListBase() {
        super(0);
    }

    @Override // java.util.List
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override // java.util.List
    public final boolean containsAll(Collection collection) {
        Iterable<Object> iterable = (Iterable) collection;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // The bounds are not checked here; SubListView receives them exactly as given.
        return new SubListView(this, fromIndex, toIndex);
    }

    public AbstractListBase appendAll(Collection<Object> collection) {
        // The result holds whatever the builder from builder() starts with, plus every element of
        // collection in its iteration order.
        ListBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }
}
