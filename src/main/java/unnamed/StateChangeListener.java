/*
 * StateListener extension whose single callback receives a ComposeLauncher and a StateValue.
 */
package unnamed;

public interface StateChangeListener extends StateListener {
    void onStateChanged(ComposeLauncher awkDropdown, StateValue value);
}
