package coroutines

/**
 * homeResumed is 1 while the older home is in front, 0 while it is paused; filterListChanged is
 * "Yes" when the saved filters are to be read again on the list's next resume.
 */
object CoroutineBuilders {
    @JvmField var homeResumed = 0
    @JvmField var filterListChanged = "No"
}
