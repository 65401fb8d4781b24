package unnamed

import kotlinx.coroutines.CoroutineScope

class PairWriteCoroutine(
    private val target: FilterNode,
    private val xValue: Float,
    private val yValue: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both floats are packed into one long: x in the high 32 bits, y in the low 32 bits
        val xBits = java.lang.Float.floatToRawIntBits(xValue).toLong()
        val yBits = java.lang.Float.floatToRawIntBits(yValue).toLong()
        // toLong sign-extends, so y's bits are masked. Otherwise a negative y, e.g. -1f, would
        // fill x's half with ones.
        val packedData = (xBits shl 32) or (yBits and 0xFFFFFFFFL)
        ByteWriter.write(target.sink, packedData)
    }
}
