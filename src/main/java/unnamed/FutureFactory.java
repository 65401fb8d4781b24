/*
 * Single-method factory turning a FutureRequest into a ListenableFuture.
 */
package unnamed;

public interface FutureFactory {
   ListenableFuture createFuture(FutureRequest request);
}
