// Stand-in for Google's account provider behind androidx.credentials (on a device: Google Play
// services' sign-in, reached through androidx.credentials:credentials-play-services-auth; the host
// here, Robolectric, has no Google Play services). It is a CredentialProvider that the library finds
// by the manifest's androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data, as it finds that one,
// and answers Google ID options (GetSignInWithGoogleOption, GetGoogleIdOption) with an ID token of an
// account that the run adds (GoogleAccounts.addAccount). The token is JWT-shaped and unsigned.
package googleaccounts

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.concurrent.Executor

/** The Google accounts on this device, in the order they were added. */
object GoogleAccounts {
    class Account internal constructor(val email: String, val displayName: String?, val subject: String)

    private val accounts = ArrayList<Account>()
    private val authorized = HashSet<Pair<String, String>>()

    /** Adds an account to the device; its subject id is new and fixed for the run. */
    @JvmStatic
    @Synchronized
    fun addAccount(email: String, displayName: String? = null): Account =
        Account(email, displayName, "1" + (1..20).map { (0..9).random() }.joinToString("")).also { accounts += it }

    /** Removes every account (and every app's authorization of one). */
    @JvmStatic
    @Synchronized
    fun reset() {
        accounts.clear()
        authorized.clear()
    }

    /**
     * The account the person picks for [serverClientId]: the first one that the option allows
     * (of the hosted domain, or already authorized for the app when only those are asked for).
     */
    @Synchronized
    internal fun pick(serverClientId: String, hostedDomain: String?, authorizedOnly: Boolean): Account? =
        accounts.firstOrNull { account ->
            (hostedDomain.isNullOrEmpty() || account.email.endsWith("@$hostedDomain", ignoreCase = true)) &&
                (!authorizedOnly || (serverClientId to account.subject) in authorized)
        }?.also { authorized += serverClientId to it.subject }

    @Synchronized
    internal fun isEmpty() = accounts.isEmpty()
}

class GoogleAccountProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val outcome = try {
            if (cancellationSignal?.isCanceled == true) throw GetCredentialCancellationException("The request was cancelled")
            GetCredentialResponse(answer(request))
        } catch (e: GetCredentialException) {
            e
        } catch (e: Exception) {
            GetCredentialUnknownException(e.message)
        }
        executor.execute {
            if (outcome is GetCredentialResponse) callback.onResult(outcome) else callback.onError(outcome as GetCredentialException)
        }
    }

    private fun answer(request: GetCredentialRequest): GoogleIdTokenCredential {
        val data = request.credentialOptions.firstOrNull { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }?.requestData
            ?: throw NoCredentialException("No Google ID option in the request")
        val account: GoogleAccounts.Account
        val clientId: String
        val nonce: String?
        if (data.getString(GoogleIdTokenCredential.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE) == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL) {
            // The "Sign in with Google" button: the account chooser, which with no account asks
            // to add one; the person leaving that ends the request as a cancellation.
            val option = GetSignInWithGoogleOption.createFrom(data)
            clientId = option.serverClientId
            nonce = option.nonce
            account = GoogleAccounts.pick(clientId, option.hostedDomainFilter, false)
                ?: throw GetCredentialCancellationException(if (GoogleAccounts.isEmpty()) "No Google account was added" else "No account of ${option.hostedDomainFilter}")
        } else {
            // The bottom sheet: without a matching account it has nothing to offer.
            val option = GetGoogleIdOption.createFrom(data)
            clientId = option.serverClientId
            nonce = option.nonce
            account = GoogleAccounts.pick(clientId, null, option.filterByAuthorizedAccounts)
                ?: throw NoCredentialException("No credentials available")
        }
        return GoogleIdTokenCredential.Builder()
            .setId(account.email)
            .setIdToken(idToken(account, clientId, nonce))
            .apply { account.displayName?.let { setDisplayName(it) } }
            .build()
    }

    /** An ID token's header and claims, Base64url-encoded, with an empty signature. */
    private fun idToken(account: GoogleAccounts.Account, clientId: String, nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("aud", clientId)
            .put("sub", account.subject)
            .put("email", account.email)
            .put("email_verified", true)
            .put("iat", now)
            .put("exp", now + 3600)
        account.displayName?.let { claims.put("name", it) }
        nonce?.let { claims.put("nonce", it) }
        fun encode(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return encode(JSONObject().put("alg", "none").put("typ", "JWT")) + "." + encode(claims) + "."
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Google accounts are not created through this provider")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }
}

/** The service entry whose meta-data names the provider (never started). */
class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent?) = null
}
