/*
 * Records one measured layout result: the first index, scroll state, padding, the measured items
 * and their callbacks. The sg4 methods, and the width and height, pass straight to the wrapped
 * placeable. withScrollOffset tries to apply a scroll without remeasuring. It checks that the new
 * index and both end items stay within range, then moves every item's packed position by the
 * offset in place and returns a copy carrying the new index. The items list is shared with that
 * copy, so the original's items move as well.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class MeasuredLayoutItem implements sg4 {

    public final yt3 params;

    public final int index;
    public final boolean scrolledForward;
    public final float scrollDelta;

    /**
     * Target of every forwarded sg4 call; this class adds no behaviour to those calls.
     */
    public final sg4 placeable;

    public final float pendingScroll;
    public final boolean remeasureNeeded;
    public final CoroutineScope coroutineScope;
    public final fc1 measureContext;
    public final int childConstraints;
    public final hg2 spanCallback;
    public final hg2 itemCallback;
    public final int lineCount;
    /**
     * Read as xt3 elements in withScrollOffset; the same list object goes into the returned copy,
     * so in-place position changes show through both results.
     */
    public final List items;
    public final int startOffset;
    public final int endOffset;
    public final int totalCount;
    public final z65 layoutInfo;
    public final int afterPadding;
    public final int spanCount;

    public MeasuredLayoutItem(yt3 params, int index, boolean scrolledForward, float scrollDelta, sg4 placeable, float pendingScroll, boolean remeasureNeeded, CoroutineScope coroutineScope, fc1 measureContext, int childConstraints, hg2 spanCallback, hg2 itemCallback, int lineCount, List items, int startOffset, int endOffset, int totalCount, z65 layoutInfo, int afterPadding, int spanCount) {
        this.params = params;
        this.index = index;
        this.scrolledForward = scrolledForward;
        this.scrollDelta = scrollDelta;
        this.placeable = placeable;
        this.pendingScroll = pendingScroll;
        this.remeasureNeeded = remeasureNeeded;
        this.coroutineScope = coroutineScope;
        this.measureContext = measureContext;
        this.childConstraints = childConstraints;
        this.spanCallback = spanCallback;
        this.itemCallback = itemCallback;
        this.lineCount = lineCount;
        this.items = items;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.totalCount = totalCount;
        this.layoutInfo = layoutInfo;
        this.afterPadding = afterPadding;
        this.spanCount = spanCount;
    }


    @Override
    public final Map a() {
        MeasuredLayoutItem placeable = this;
        return placeable.placeable.a();
    }

    @Override
    public final void b() {
        MeasuredLayoutItem placeable = this;
        placeable.placeable.b();
    }

    @Override
    public final hg2 c() {
        MeasuredLayoutItem placeable = this;
        return placeable.placeable.c();
    }

    @Override
    public final sg2 d() {
        MeasuredLayoutItem placeable = this;
        return placeable.placeable.d();
    }

    @Override
    public final hg2 e() {
        MeasuredLayoutItem placeable = this;
        return placeable.placeable.e();
    }

    @Override
    public final int getHeight() {
        MeasuredLayoutItem placeable = this;
        return placeable.placeable.getHeight();
    }

    @Override
    public final int getWidth() {
        MeasuredLayoutItem placeable = this;
        return placeable.placeable.getWidth();
    }

    // Width in the high 32 bits, height in the low 32 bits
    public final long getPackedSize() {
        MeasuredLayoutItem placeable = this;
        long height = placeable.placeable.getHeight();
        // Masking each int to 32 bits before combining keeps a negative height from filling the
        // high half with sign bits.
        return (height & 4294967295L) | ((placeable.placeable.getWidth() & 4294967295L) << 32);
    }

    // Shifts the visible items by the given offset without remeasuring; null when that is not possible
    public final MeasuredLayoutItem withScrollOffset(int offset, boolean includeCSize) {
        // Any of these cases makes a cheap shift impossible, so the method returns null and
        // changes nothing.
        if (this.remeasureNeeded || this.items.isEmpty() || this.params == null) {
            return null;
        }
        int totalSize = this.params.g;
        // The index moves opposite to the offset: index 5 with offset 2 gives 3, and index 0 with
        // offset 1 gives -1, which returns null.
        int newIndex = this.index - offset;
        if (newIndex < 0 || newIndex >= totalSize) {
            return null;
        }

        xt3 first = (xt3) ln0.D0(this.items);
        xt3 last = (xt3) ln0.N0(this.items);
        // If either end item has z set, the method gives up; the loop below also skips any middle
        // item with z set.
        if (first.z || last.z) {
            return null;
        }

        int startContentPadding = this.startOffset;
        int endContentPadding = this.endOffset;
        z65 currLayoutInfo = this.layoutInfo;

        // For a negative offset, its magnitude must stay below the smaller padded end of the two
        // end items. Example: first at 10 with l() 50 and startOffset 0 gives 60, and last at 300
        // with l() 50 gives 350, so the minimum is 60; an offset of -60 returns null, and -59 goes
        // on.
        if (offset < 0) {
            int firstStart = i83.B(first, currLayoutInfo);
            int firstEnd = firstStart + first.l() - startContentPadding;
            int lastStart = i83.B(last, currLayoutInfo);
            int lastEnd = lastStart + last.l() - endContentPadding;
            int minOffsetEnd = Math.min(firstEnd, lastEnd);
            if (minOffsetEnd <= (-offset)) {
                return null;
            }

        } else {
            // For a zero or positive offset, the offset must stay below both distances from
            // padding to item start. Example: startOffset 20 with first at -10 gives 30, and
            // endOffset 400 with last at 300 gives 100, so the minimum is 30; an offset of 30
            // returns null, and 29 goes on.
            int distanceFromStart = startContentPadding - i83.B(first, currLayoutInfo);
            int distanceFromEnd = endContentPadding - i83.B(last, currLayoutInfo);
            int maxDistance = Math.min(distanceFromStart, distanceFromEnd);
            if (maxDistance <= offset) {
                return null;
            }

        }

        int size = this.items.size();
        for (int i = 0; i < size; ++i) {
            xt3 item = (xt3) this.items.get(i);
            // Throws NullPointerException on a null element before any field is read.
            item.getClass();
            if (!item.z) {
                // The low 32 bits of the packed offset hold the main-axis position
                long currentOffset = item.w;
                int packedOffset = (int) (currentOffset >> 32);
                int mainAxisOffset = (int) (currentOffset & 0xFFFFFFFFL);
                // Only the low half changes; masking stops a negative sum from spreading sign bits
                // into the kept high half. For example, a low half of -5 plus offset 3 stores -2
                // as 0xFFFFFFFE.
                long updatedOffset = (mainAxisOffset + offset) & 0xFFFFFFFFL;
                long updatedOffsetWithPacked = updatedOffset | ((long) packedOffset << 32);
                item.w = updatedOffsetWithPacked;
                // When requested, also shifts the low half of the packed j offset for each
                // placeable slot, looked up through item.j for item.b; null lookups are skipped.
                if (includeCSize) {
                    int placeableCount = item.g.size();
                    for (int j = 0; j < placeableCount; ++j) {
                        aw3 placeableInfo = item.j.a(j, item.b);
                        if (placeableInfo != null) {
                            long info = placeableInfo.j;
                            long sliceUpdatedOffset = (((int) (info & 0xFFFFFFFFL)) + (long) offset) & 0xFFFFFFFFL;
                            long sliceUpdatedOffsetWithPacked = ((long) ((int) (info >> 32)) << 32) | sliceUpdatedOffset;
                            placeableInfo.j = sliceUpdatedOffsetWithPacked;
                        }
                    }
                }
            }
        }

        // scrolledForward stays true once set, and also becomes true for any positive offset;
        // scrollDelta in the copy is this offset, and all other fields carry over unchanged.
        boolean updatedSmth = this.scrolledForward || offset > 0;
        return new MeasuredLayoutItem(this.params, newIndex, updatedSmth, offset, this.placeable, this.pendingScroll, this.remeasureNeeded, this.coroutineScope, this.measureContext, this.childConstraints, this.spanCallback, this.itemCallback, this.lineCount, this.items, this.startOffset, this.endOffset, this.totalCount, this.layoutInfo, this.afterPadding, this.spanCount);
    }

}
