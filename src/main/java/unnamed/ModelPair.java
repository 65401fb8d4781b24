/*
 * Holds an ExoState and a StateHolder together as one immutable pair.
 */
package unnamed;

public final class ModelPair {
	public final ExoState exoState;
	public final StateHolder stateHolder;

	public ModelPair(ExoState exoState, StateHolder stateHolder) {
		this.exoState = exoState;
		this.stateHolder = stateHolder;
	}
}
