// Stand-in for Cloud Functions (Firebase is not served here): a callable runs the handler
// registered under its name; a name with no handler fails as the server answers an unknown
// function. The integrity checks answer from <stubs.data>/functions/integrity.json, the server's
// list of accepted app signatures ("appSignatures") and device tokens ("integrityTokens"); with
// nothing seeded they refuse. getSecretKey hands an accepted app the key of
// <stubs.data>/functions/secret_key.json ("secretKey"), and refuses any other or with none seeded.
// The purchase checks (verifySubscription, verifyPurchaseInAppProduct)
// answer from <stubs.data>/functions/purchases.json, the store's record of paid purchases
// ("purchases": [{"purchaseToken", "productId"}]): a known token for its product is accepted and,
// as the server does, written into the signed-in user's licence (users/{uid}): a subscription, the
// lifetime product, or a match pack (a "historical_" product: "<productId>:<token>" joins the
// user's historical_payment_codes, which the pack's download is checked against); anything else
// is refused.
package com.google.firebase.functions

import com.google.firebase.StandIns
import org.json.JSONObject
import java.io.File

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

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
        /** The e-mails the server's functions sent, as (kind, address). */
        val sentEmails = ArrayList<Pair<String, String>>()

        /** The server's functions, by name: the e-mail senders answer for known users only. */
        val handlers = hashMapOf<String, (Any?) -> Any?>(
            "sendCustomPasswordResetEmail" to { data -> sendToUser("password_reset", data) },
            "sendCustomVerificationEmail" to { data -> sendToUser("verification", data) },
            "getSecretKey" to { data ->
                if (!accepted("appSignatures", (data as Map<*, *>)["appSignature"])) {
                    throw FirebaseFunctionsException("PERMISSION_DENIED: unknown app", FirebaseFunctionsException.Code.PERMISSION_DENIED)
                }
                val file = StandIns.dataDir?.let { File(it, "functions/secret_key.json") }?.takeIf(File::isFile)
                    ?: throw FirebaseFunctionsException("NOT_FOUND: no secret key", FirebaseFunctionsException.Code.NOT_FOUND)
                mapOf("secretKey" to JSONObject(file.readText()).getString("secretKey"))
            },
            "checkAppIntegrity" to { data -> mapOf("isOriginalApp" to accepted("appSignatures", (data as Map<*, *>)["appSignature"])) },
            "verifyIntegrityToken" to { data ->
                val token = (data as Map<*, *>)["integrityToken"]
                if (accepted("integrityTokens", token)) mapOf("success" to true, "data" to mapOf("deviceIntegrity" to "MEETS_DEVICE_INTEGRITY"))
                else mapOf("success" to false, "message" to "Integrity token rejected")
            },
            "verifySubscription" to { data -> verifyPurchase(data as Map<*, *>, lifetime = false) },
            "verifyPurchaseInAppProduct" to { data -> verifyPurchase(data as Map<*, *>, lifetime = true) },
        )

        /** Accepts a paid purchase of the store's record for the caller, and grants its licence. */
        private fun verifyPurchase(data: Map<*, *>, lifetime: Boolean): Map<String, Any?> {
            val user = FirebaseAuth.getInstance().currentUser ?: return mapOf("success" to false, "message" to "Authentication required")
            val token = data["purchaseToken"]
            val productId = data["productId"]
            val file = StandIns.dataDir?.let { File(it, "functions/purchases.json") }?.takeIf(File::isFile)
            val purchases = file?.let { JSONObject(it.readText()).optJSONArray("purchases") }
            val purchase = purchases?.let { list -> (0 until list.length()).map(list::getJSONObject).firstOrNull { it.getString("purchaseToken") == token } }
                ?: return mapOf("success" to false, "message" to "Purchase not found")
            if (purchase.getString("productId") != productId) return mapOf("success" to false, "message" to "The purchase is for another product")
            val deviceId = data["deviceId"]
            val licence: Map<String, Any?> = if (lifetime && (productId as String).startsWith("historical_")) {
                mapOf("historical_payment_codes" to FieldValue.arrayUnion("$productId:$token"))
            } else if (lifetime) mapOf("lifetime" to true, "lifetimeDeviceID" to deviceId)
            else mapOf("subscription" to true, "hanging" to false, "purchaseTokenSubs" to token, "subscriptionID" to productId,
                "deviceIds" to FieldValue.arrayUnion(deviceId))
            val written = FirebaseFirestore.getInstance().collection("users").document(user.uid).update(licence)
            if (!written.isSuccessful) return mapOf("success" to false, "message" to "User not found")
            return mapOf("success" to true, "message" to "Purchase verified")
        }

        /** Whether the server's seeded list [name] holds [value]. */
        private fun accepted(name: String, value: Any?): Boolean {
            val file = StandIns.dataDir?.let { File(it, "functions/integrity.json") }?.takeIf(File::isFile) ?: return false
            val list = JSONObject(file.readText()).optJSONArray(name) ?: return false
            return (0 until list.length()).any { list.getString(it) == value }
        }

        private fun sendToUser(kind: String, data: Any?): Map<String, Any?> {
            val email = (data as Map<*, *>)["email"] as String?
            val users = FirebaseFirestore.getInstance().collection("users").get().result.documents
            if (email.isNullOrEmpty() || users.none { it.getString("email").equals(email, ignoreCase = true) }) {
                return mapOf("success" to false, "message" to "No user with this e-mail")
            }
            sentEmails += kind to email
            return mapOf("success" to true)
        }

        @JvmStatic
        fun getInstance() = FirebaseFunctions()
    }
}
