/*
 * Holds one pointer event's values together with mutable consumption state. A change may point at
 * an original change. consume and isConsumed then forward along that link, so each change in a
 * chain reports the flags of the root change, the one that has no original. Historical samples are
 * optional and are read through getHistorical. toString prints every value in readable form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputChange {
    /**
     * When set, consumption is stored on and read from this change instead of the local flags.
     */
    public PointerInputChange original;
    public final long position;
    public final long uptimeMillis;
    public final boolean pressed;
    public final long previousPosition;
    public final float pressure;
    public final long previousUptimeMillis;
    public final boolean previousPressed;
    public ArrayList historical;
    public long historyOffset;
    public final int type;
    public final long scrollDelta;
    public final float scaleFactor;
    public final long panOffset;
    public boolean consumed;
    public boolean consumedInChain;
    public final long id;

    public final void consume() {
        // Only a root change (no original) records consumption, and it sets both flags; any other
        // change recurses to its original.
        if (this.original == null) {
            this.consumed = true;
            this.consumedInChain = true;
        } else {
            PointerInputChange originalChange = this.original;
            if (originalChange != null) {
                originalChange.consume();
            }
        }
    }

    /**
     * A null history is reported as an empty list, so callers and toString need no null check.
     */
    public final List getHistorical() {
        return this.historical == null ? EmptyList.INSTANCE : this.historical;
    }

    public final boolean isConsumed() {
        if (this.original != null) {
            PointerInputChange pointerInputChange = this.original;
            return pointerInputChange != null ? pointerInputChange.isConsumed() : false;
        } else {
            // Either flag counts; both start equal to the constructor's consumed argument.
            return this.consumed || this.consumedInChain;
        }
    }

    @Override
    public final String toString() {
        // Long-encoded values (id, positions, scroll delta, pan offset) go through their
        // formatters instead of printing as raw numbers; the consumed state shown comes from the
        // root change.
        String memoryAddress = DateUtils.toIdString(this.id);
        String formattedPosition1 = MatchValueState.formatValue(this.position);
        String formattedPosition2 = MatchValueState.formatValue(this.previousPosition);
        boolean isConsumed = isConsumed();
        String pointerTypeName = PointerTypes.toName(this.type);
        List historical = getHistorical();
        String formattedScrollDelta = MatchValueState.formatValue(this.scrollDelta);
        String formattedPanOffset = MatchValueState.formatValue(this.panOffset);
        StringBuilder builder = new StringBuilder("PointerInputChange(id=");
        builder.append((Object) memoryAddress);
        builder.append(", uptimeMillis=");
        builder.append(this.uptimeMillis);
        builder.append(", position=");
        builder.append(formattedPosition1);
        builder.append(", pressed=");
        builder.append(this.pressed);
        builder.append(", pressure=");
        builder.append(this.pressure);
        builder.append(", previousUptimeMillis=");
        builder.append(this.previousUptimeMillis);
        builder.append(", previousPosition=");
        builder.append(formattedPosition2);
        builder.append(", previousPressed=");
        builder.append(this.previousPressed);
        builder.append(", isConsumed=");
        builder.append(isConsumed);
        builder.append(", type=");
        builder.append(pointerTypeName);
        builder.append(", historical=");
        builder.append(historical);
        builder.append(", scrollDelta=");
        builder.append(formattedScrollDelta);
        builder.append(", scaleFactor=");
        builder.append(this.scaleFactor);
        return StringExtensions.joinAll(", panOffset=", formattedPanOffset, builder, ")");
    }

    public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure,
                              long previousUptimeMillis, long previousPosition, boolean previousPressed,
                              boolean consumed, int type, long scrollDelta, float scaleFactor, long panOffset) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
        this.scrollDelta = scrollDelta;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        // The history offset starts at zero here; the longer constructor overwrites it after
        // delegating.
        this.historyOffset = 0L;
        this.consumed = consumed;
        this.consumedInChain = consumed;
    }

    public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure,
                              long previousUptimeMillis, long previousPosition, boolean previousPressed, int type,
                              ArrayList historical, long scrollDelta, float scaleFactor, long gestureStartOffset, long historyOffset) {
        // Changes built with history always start unconsumed, and gestureStartOffset is stored as
        // panOffset.
        this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition,
                previousPressed, false, type, scrollDelta, scaleFactor, gestureStartOffset);
        this.historical = historical;
        this.historyOffset = historyOffset;
    }
}
