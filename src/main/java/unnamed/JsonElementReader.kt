/*
 * Reads one JSON element from the lexer's next token code: codes 1 and 0 call readValue with true
 * and false, 6 reads an object in the scope, 8 an array, others fail.
 */
package unnamed

class JsonElementReader(
    val tokenReader: ElementReader
) : suspend (RecursiveScope, Unit) -> Any? {
    override suspend fun invoke(p1: RecursiveScope, p2: Unit): Any? {
        val reader = this.tokenReader
        val source = reader.lexer
        return when (source.nextToken().toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            6 -> reader.readObject(p1)
            8 -> reader.readArray()
            else -> source.fail("Can't begin reading element, unexpected token")
        }
    }
}
