/*
 * Reverse view over a FrozenList that maps each index i to size-1-i in the forward list instead of
 * copying elements. Reversing it again returns the forward list itself.
 */
package unnamed;

/** A {@code FrozenList} in reverse order. */
public final class ReversedImmutableList extends FrozenList {
  public final transient FrozenList forwardList;

  public ReversedImmutableList(FrozenList forwardList) {
    super((byte) 2);
    this.forwardList = forwardList;
  }

  @Override
  public final int indexOf(Object object) {
    // The last forward match is the first reversed one; for example, size 5 with forward
    // lastIndexOf 3 gives 4-3 = 1.
    int index = this.forwardList.lastIndexOf(object);
    return (index >= 0) ? (this.forwardList.size() - 1) - index : -1;
  }

  @Override
  public final int lastIndexOf(Object object) {
    int index = this.forwardList.indexOf(object);
    return (index >= 0) ? (this.forwardList.size() - 1) - index : -1;
  }

  @Override
  public final FrozenList subList(int fromIndex, int toIndex) {
    IndexChecks.checkRange(fromIndex, toIndex, this.forwardList.size());
    // Reversed [from, to) covers forward [size-to, size-from); for example, size 5, from 1, to 3
    // gives forward [2, 4), which is then reversed.
    return this.forwardList.subList(this.forwardList.size() - toIndex, this.forwardList.size() - fromIndex).reverse();
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElement(index, this.forwardList.size());
    return this.forwardList.get((this.forwardList.size() - 1) - index);
  }

  @Override
  public final int size() {
    return this.forwardList.size();
  }

  @Override
  public final boolean contains(Object object) {
    return this.forwardList.contains(object);
  }

  @Override
  public final FrozenList reverse() {
    return this.forwardList;
  }
}
