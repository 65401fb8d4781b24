// Stand-in for Cloud Functions (Firebase is not served here): a callable runs the handler
// registered under its name; a name with no handler fails as the server answers an unknown
// function.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseFunctionsException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { NOT_FOUND, INVALID_ARGUMENT, PERMISSION_DENIED, INTERNAL }
}

class HttpsCallableResult internal constructor(val data: Any?)

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> {
        val handler = FirebaseFunctions.handlers[name]
            ?: return Tasks.forException(FirebaseFunctionsException("NOT_FOUND: $name", FirebaseFunctionsException.Code.NOT_FOUND))
        return try {
            Tasks.forResult(HttpsCallableResult(handler(data)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        /** The server's functions, by name. */
        val handlers = HashMap<String, (Any?) -> Any?>()

        @JvmStatic
        fun getInstance() = FirebaseFunctions()
    }
}
