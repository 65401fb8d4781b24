/*
 * Joins a listenable future with a scheduled future: results, listeners, completion state and
 * delegate() go to listenableDelegate, while getDelay and compareTo go to scheduledDelegate so the
 * object still orders as a Delayed.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingScheduledFuture extends AbstractForwardingFuture implements ScheduledFuture, ListenableFuture, Future {
   public final FutureDelegate listenableDelegate;
   public final ScheduledFuture scheduledDelegate;

   public ForwardingScheduledFuture(FutureDelegate listenableDelegate, ScheduledFuture scheduledDelegate) {
      this.listenableDelegate = listenableDelegate;
      this.scheduledDelegate = scheduledDelegate;
   }

   @Override
   public final void addListener(Runnable runnable, Executor executor) {
      this.listenableDelegate.addListener(runnable, executor);
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      // The scheduled future is cancelled only after the listenable one reports a successful
      // cancel, so an already finished result leaves the scheduled task alone; the return value
      // reflects only the listenable side.
      boolean cancelled = this.listenableDelegate.cancel(mayInterruptIfRunning);
      if (cancelled) {
         this.scheduledDelegate.cancel(mayInterruptIfRunning);
      }

      return cancelled;
   }

   @Override
   public final int compareTo(Object other) {
      // Throws ClassCastException when other is not a Delayed.
      return this.scheduledDelegate.compareTo((Delayed) other);
   }

   @Override
   public final Object delegate() {
      return this.listenableDelegate;
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      return this.scheduledDelegate.getDelay(unit);
   }

   @Override
   public final boolean isCancelled() {
      return this.listenableDelegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.listenableDelegate.isDone();
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      // Waits on listenableDelegate only; the scheduled delegate's outcome is never read here.
      return this.listenableDelegate.get();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.listenableDelegate.get(timeout, unit);
   }
}
