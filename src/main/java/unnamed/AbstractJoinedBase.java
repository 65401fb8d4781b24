/*
 * Abstract type that combines FutureDelegate's behavior with CallbackFuture and adds nothing.
 */
package unnamed;

public abstract class AbstractJoinedBase extends FutureDelegate implements CallbackFuture {
}
