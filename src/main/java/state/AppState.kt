package state

/**
 * The filter form's shared state: pendingReload is 1 when the form is to show its loading dialog
 * again on its next resume; connectionType is the connection seen when the form opened
 * (NetworkUtils.getConnectionType).
 */
object AppState {
    @JvmField var pendingReload = 0
    @JvmField var connectionType = 0
}
