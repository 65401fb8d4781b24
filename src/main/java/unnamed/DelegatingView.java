/*
 * Player facade that forwards each call to a PlayerCore built in its constructor, first waiting on
 * a ReadySignal that the constructor opens. onPause and onResume only wait and then run the core's
 * thread check.
 */
package unnamed;

public final class DelegatingView extends PlayerBase {
  // Opened once construction has finished; every call waits for it first.
  public final ReadySignal lock = new ReadySignal();
  public final PlayerCore delegate;

  /**
   * The core receives this object before the field is assigned. The finally opens the signal even
   * if the core's constructor throws, so threads already waiting are released rather than blocked
   * for good.
   */
  public DelegatingView(final PlayerSettings state) {
    super((byte) 16);
    try {
      this.delegate = new PlayerCore(state, this);
    } finally {
      this.lock.open();
    }
  }

  @Override
  public final void onPause() {
    this.lock.await();
    this.delegate.verifyThread();
  }

  @Override
  public final StateSnapshot getState() {
    this.lock.await();
    return this.delegate.fetchState();
  }

  @Override
  public final int getWidth() {
    this.lock.await();
    return this.delegate.fetchWidth();
  }

  @Override
  public final int getHeight() {
    this.lock.await();
    return this.delegate.fetchHeight();
  }

  /**
   * Reads the slots straight from the core's playback track result after the thread check, cast to
   * SlotSet.
   */
  public final SlotSet getSlots() {
    this.lock.await();
    PlayerCore delegate = this.delegate;
    delegate.verifyThread();
    return (SlotSet) delegate.playback.trackResult.slots;
  }

  public final long getStartTime() {
    this.lock.await();
    return this.delegate.fetchStartTime();
  }

  public final long getEndTime() {
    this.lock.await();
    return this.delegate.fetchEndTime();
  }

  public final long getDuration() {
    this.lock.await();
    return this.delegate.fetchDuration();
  }

  public final boolean isVisible() {
    this.lock.await();
    return this.delegate.fetchVisible();
  }

  public final int getCount() {
    this.lock.await();
    return this.delegate.fetchCount();
  }

  @Override
  public final void setValue(final int a, final long b) {
    this.lock.await();
    this.delegate.applyValue(a, b);
  }

  @Override
  public final int getIndex() {
    this.lock.await();
    return this.delegate.fetchIndex();
  }

  @Override
  public final int getOffset() {
    this.lock.await();
    return this.delegate.fetchOffset();
  }

  @Override
  public final boolean isEnabled() {
    this.lock.await();
    return this.delegate.fetchEnabled();
  }

  @Override
  public final void onResume() {
    this.lock.await();
    this.delegate.verifyThread();
  }
}
