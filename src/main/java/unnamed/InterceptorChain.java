/*
 * Runs a list of interceptors in order over a shared current value and can suspend and resume like
 * a coroutine continuation. start resets the position and calls proceed. proceed pushes the
 * caller's continuation onto the continuations array at depth, and invokeNext then calls each
 * interceptor with this chain, the value and chainContinuation. If none suspends, proceed pops its
 * continuation and returns the value. If one suspends, COROUTINE_SUSPENDED is returned and
 * resumeTop later resumes the top continuation with the value or a failure, while restart swaps in
 * a new value before proceeding again.
 */
package unnamed;

import java.util.List;

public final class InterceptorChain extends ContinuationBase {

    public final List interceptors;
    public final ChainContinuation chainContinuation;
    public Object currentValue;
    public final Continuation2[] continuations;
    /**
     * Index of the top stacked continuation; -1 means the stack is empty, which start relies on to
     * detect a chain already running.
     */
    public int depth;
    /**
     * Position of the next interceptor to call; it equals interceptors.size() once all have run.
     */
    public int index;

    public InterceptorChain(Object initialValue, Object originalContinuation, List interceptors) {
        super(originalContinuation);
        initialValue.getClass();
        interceptors.getClass();
        this.interceptors = interceptors;
        this.chainContinuation = new ChainContinuation(this);
        this.currentValue = initialValue;
        this.continuations = new Continuation2[interceptors.size()];
        this.depth = -1;
    }

    @Override
    public final Object start(Object initialValue, Continuation3 originalContinuation) {
        this.index = 0;
        // With no interceptors the given value comes back as is and is not stored in currentValue.
        if (interceptors.size() == 0) {
            return initialValue;
        }
        initialValue.getClass();
        this.currentValue = initialValue;
        // A chain that still has a stacked continuation logs and returns null instead of starting
        // over.
        if (this.depth >= 0) {
            Logger.log("Already started");
            return null;
        }
        return proceed(originalContinuation);
    }

    @Override
    public final Object getResult() {
        return this.currentValue;
    }

    @Override
    public final Object proceed(Continuation2 continuation) {
        Object intercepted;
        if (this.index == interceptors.size()) {
            intercepted = this.currentValue;
        } else {
            Continuation2 intercepted2 = ContinuationHelpers.intercepted(continuation);
            int depth = this.depth + 1;
            this.depth = depth;
            this.continuations[depth] = intercepted2;
            // Two interceptors that both return at once: depth 0 is pushed, invokeNext runs both
            // until index is 2, then returns true, so depth 0 is popped and currentValue is
            // returned.
            if (!invokeNext(true)) {
                intercepted = SuspendSignal.COROUTINE_SUSPENDED;
            } else {
                int depth2 = this.depth;
                if (depth2 >= 0) {
                    this.depth = depth2 - 1;
                    this.continuations[depth2] = null;
                    intercepted = this.currentValue;
                } else {
                    Logger.log("No more continuations to resume");
                    return null;
                }
            }
        }
        if (intercepted == SuspendSignal.COROUTINE_SUSPENDED) {
            continuation.getClass();
        }
        return intercepted;
    }

    @Override
    public final Object restart(Continuation2 continuation, Object value) {
        value.getClass();
        this.currentValue = value;
        return proceed(continuation);
    }

    public final boolean invokeNext(boolean continueChain) {
        Object result;
        do {
            int i = this.index;
            if (i == interceptors.size()) {
                // With true, proceed returns the value itself; with false, the value goes to the
                // top continuation through resumeTop.
                if (!continueChain) {
                    resumeTop(this.currentValue);
                }
                return continueChain;
            }
            this.index = i + 1;
            ComposableSlot slot = (ComposableSlot) this.interceptors.get(i);
            try {
                Object value = this.currentValue;
                ChainContinuation continuation = this.chainContinuation;
                slot.getClass();
                value.getClass();
                continuation.getClass();
                ArityChecks.markArity(3, slot);
                result = slot.invoke(this, value, continuation);
            } catch (Throwable throwable) {
                // A thrown error reaches the top continuation as a ResultFailure and ends the
                // loop.
                resumeTop(new ResultFailure(throwable));
                return false;
            }
        } while (result != SuspendSignal.COROUTINE_SUSPENDED);
        return false;
    }

    public final void resumeTop(Object obj) {
        int d = this.depth;
        if (d >= 0) {
            Continuation2 cont = this.continuations[d];
            cont.getClass();
            // The slot is cleared and depth lowered before resuming, so the resumed continuation
            // sees the stack already popped.
            this.continuations[this.depth] = null;
            this.depth--;
            if (obj instanceof ResultFailure) {
                Throwable e = ResultHelpers.exceptionOf(obj);
                e.getClass();
                try {
                    e.getCause();
                } catch (Throwable th) {
                }
                cont.resumeWith(new ResultFailure(e));
                return;
            }
            cont.resumeWith(obj);
            return;
        }
        Logger.log("No more continuations to resume");
    }

    @Override
    public final ExecutionContext getCoroutineContext() {
        return this.chainContinuation.getContext();
    }
}
