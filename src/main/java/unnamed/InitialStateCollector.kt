/*
 * Loops forever over pointer batches in the Initial pass, reporting true whenever a batch fails
 * StatusHelper.matches.
 */
package unnamed

class InitialStateCollector(
    @JvmField val onChange: (Boolean) -> Unit
) : suspend (Launchable) -> Unit {

    override suspend fun invoke(p1: Launchable) {
        while (true) {
            val event = p1.awaitEvent(PassType.Initial) as PointerEventBatch
            onChange.invoke(!StatusHelper.matches(event))
        }
    }
}
