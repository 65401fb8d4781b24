package unnamed

// moves to the first, next or previous index, or runs a scroll block, chosen by variant
class ListIndexCoroutine(private val source: OnboardingStepProvider, private val variant: Byte) {
    suspend fun run() {
        val list = source
        // Variant 0 always jumps to the first index.
        if (variant.toInt() == 0) { ListLoader.animateToIndex(list, 0); return }
        if (variant.toInt() == 1) {
            ListLoader.animateToIndex(list, list.currentIndex() + 1)
        } else if (variant.toInt() == 2) {
            // Previous and next stay within 0 until stepCount; variant 1 advances with no bound
            // check.
            if (list.currentIndex() - 1 >= 0) ListLoader.animateToIndex(list, list.currentIndex() - 1)
        } else if (variant.toInt() == 3) {
            if (list.currentIndex() + 1 < list.stepCount()) ListLoader.animateToIndex(list, list.currentIndex() + 1)
        } else {
            ListLoader.scroll(list, DispatcherSet.Default, IndexLoadBlock(2, null, 7))
        }
    }
}
