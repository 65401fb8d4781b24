/*
 * Holds the mutable parts of a session and can copy them from another session. copyFrom points at
 * the other session's job, settings and payload objects and builds a fresh parameters holder. It
 * adds the other's listeners and context elements to its own rather than replacing them.
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

// FILE: SessionState.kt
// PACKAGE: unnamed
class SessionState {
    val config         = SessionConfig()
    var settings: SettingsHolder   = SettingsHolder.DEFAULT
    var payload:  Any?   = ContextHolder.EMPTY
    val listeners = ListenerHolder(0)
    var job: CompletableJob = SupervisorJob()
    val contextElements = ContextElements()

    /**
     * A null sender removes the FRAME_SENDER entry rather than storing null.
     */
    fun setAuthHandler(hk: SocketFrameSender?) {
        if (hk != null) contextElements.put(SessionKeys.FRAME_SENDER, hk)
        else contextElements.asMap().remove(SessionKeys.FRAME_SENDER)
    }

    fun copyFrom(other: SessionState) {
        job      = other.job
        settings = other.settings
        payload  = other.payload

        // The loop at the end puts every key from the other's context elements again, so
        // FRAME_SENDER is written a second time there.
        setAuthHandler(other.contextElements.getOrNull(SessionKeys.FRAME_SENDER) as SocketFrameSender?)

        other.config.let { src ->
            config.protocol = src.protocol
            config.host = src.host
            config.port = src.port
            config.pathSegments = src.pathSegments
            config.user = src.user
            config.password = src.password
            // The copy gets its own parameters object rather than src's, and the decoded view
            // wraps this new holder.
            val parameters = ListenerHolder(1).apply { addAll(src.parameters) }
            config.parameters = parameters
            config.decodedParameters = ListenerHolderView(parameters, 16)
            config.fragment = src.fragment
            config.trailingQuery = src.trailingQuery
            config.pathSegments = config.pathSegments
        }

        // Appends to whatever listeners this session already holds.
        listeners.addAll(other.listeners)

        other.contextElements.let { eng ->
            eng.asMap().keys.toList().forEach { key ->
                contextElements.put(key, eng.get(key))
            }
        }
    }
}
