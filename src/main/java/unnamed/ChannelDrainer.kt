/*
 * Suspends until the shared match channel yields a value, then returns it.
 */
package unnamed

class ChannelDrainer {
    suspend fun drain(): Any? =
        MatchChannelHolder.channel.receive()
}
