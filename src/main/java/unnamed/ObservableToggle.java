/*
 * Wraps a ToggleSource in a ToggleListener and ToggleController, binds that controller to this
 * toggle before storing it, and leaves onToggleChanged empty.
 */
package unnamed;

public final class ObservableToggle extends BaseToggle {

    public final ToggleController toggle;

    public ObservableToggle(ToggleSource source) {
        super();
        ToggleController toggle = new ToggleController(new ToggleListener(source, (byte) 0));
        toggle.bind(this);
        this.toggle = toggle;
    }

    @Override
    public final void onToggleChanged(boolean isChecked) {
        // No reaction needed; changes are handled through the controller.
    }
}
