// Stand-in for Firebase Authentication, a sign-in service (not served here): the members the app
// calls, over the accounts made in this run (e-mail/password, anonymous, Google, phone numbers).
// A phone verification "sends" its code to PhoneAuthProvider.sentCodes, where a test or run reads it.
// A Google credential names its account by the claims of its ID token (sub, email, name).
// The e-mails the service would send (address verification, password reset) go to
// FirebaseAuth.sentEmails, where a test or run reads the action code; applyActionCode verifies the
// address on the "server", and the user object sees it after reload(), as with Firebase.
package com.google.firebase.auth

import android.app.Activity
import android.util.Base64
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit

open class FirebaseAuthException(message: String) : FirebaseException(message)
class FirebaseAuthUserCollisionException(message: String) : FirebaseAuthException(message)
class FirebaseAuthInvalidUserException(message: String) : FirebaseAuthException(message)
class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseAuthException(message)

class FirebaseUser internal constructor(val uid: String, var email: String?, var displayName: String?, var isAnonymous: Boolean) {
    var phoneNumber: String? = null
        internal set
    internal var password: String? = null
    internal var googleSubject: String? = null
    internal var emailVerifiedOnServer = false
    var isEmailVerified = false
        private set

    /** Takes the account's state from the service (here: whether its address was verified). */
    fun reload(): Task<Void> {
        isEmailVerified = emailVerifiedOnServer
        return Tasks.forResult(null)
    }

    fun sendEmailVerification(): Task<Void> = FirebaseAuth.getInstance().sendEmail(email, SentEmail.VERIFY_EMAIL)

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.getInstance().link(this, credential)
}

class FirebaseAuthActionCodeException(message: String) : FirebaseAuthException(message)

/** An e-mail the service sent: its kind, the action code its link carries and its language. */
class SentEmail internal constructor(val email: String, val kind: String, val code: String, val languageCode: String?) {
    companion object {
        const val VERIFY_EMAIL = "VERIFY_EMAIL"
        const val PASSWORD_RESET = "PASSWORD_RESET"
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

open class AuthCredential internal constructor()
class EmailAuthCredential internal constructor(val email: String, val password: String) : AuthCredential()
class GoogleAuthCredential internal constructor(val idToken: String) : AuthCredential() {
    /** The token's claims (the middle of a JWT), or null for a malformed or expired token. */
    internal val claims: JSONObject?
        get() = runCatching { JSONObject(String(Base64.decode(idToken.split(".")[1], Base64.URL_SAFE))) }.getOrNull()
            ?.takeIf { it.optString("sub").isNotEmpty() && it.optString("email").isNotEmpty() && it.optLong("exp") * 1000 > System.currentTimeMillis() }
}
class PhoneAuthCredential internal constructor(val phoneNumber: String, val verificationId: String, val smsCode: String?) : AuthCredential()

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

object GoogleAuthProvider {
    /** The Google account is the one that the ID token's claims name. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken ?: "")
}

class FirebaseAuth private constructor() {
    private val users = ArrayList<FirebaseUser>()
    // Added to from the view models' IO threads at once.
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<AuthStateListener>()
    /** The language of the e-mails the service sends (null: the project's default). */
    var languageCode: String? = null
    /** The e-mails sent in this run, the newest last. */
    val sentEmails = ArrayList<SentEmail>()
    var currentUser: FirebaseUser? = null
        private set(value) {
            field = value
            listeners.toList().forEach { it.onAuthStateChanged(this) }
        }

    /** Told the sign-in state when it is added and at each sign-in and sign-out. */
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = users.firstOrNull { it.email.equals(email, ignoreCase = true) && it.password != null }
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier."))
        if (user.password != password) return Tasks.forException(FirebaseAuthInvalidCredentialsException("The password is invalid."))
        return signIn(user)
    }

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (users.any { it.email.equals(email, ignoreCase = true) }) {
            return Tasks.forException(FirebaseAuthUserCollisionException("The email address is already in use by another account."))
        }
        val user = FirebaseUser(newUid(), email, null, false).also { it.password = password }
        users += user
        return signIn(user)
    }

    @Synchronized
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = when (credential) {
        is EmailAuthCredential -> signInWithEmailAndPassword(credential.email, credential.password)
        is GoogleAuthCredential -> credential.claims?.let { claims ->
            // The account of that Google subject, else the one of its e-mail (Google vouches for
            // it), else a new one.
            val subject = claims.getString("sub")
            val email = claims.getString("email")
            signIn(users.firstOrNull { it.googleSubject == subject }
                ?: users.firstOrNull { it.email.equals(email, ignoreCase = true) }?.also { it.googleSubject = subject }
                ?: FirebaseUser(newUid(), email, claims.optString("name").ifEmpty { null }, false).also {
                    it.googleSubject = subject
                    users += it
                })
        } ?: Tasks.forException(FirebaseAuthInvalidCredentialsException(MALFORMED))
        is PhoneAuthCredential -> PhoneAuthProvider.check(credential)?.let { Tasks.forException(it) }
            ?: signIn(users.firstOrNull { it.phoneNumber == credential.phoneNumber }
                ?: FirebaseUser(newUid(), null, null, false).also { it.phoneNumber = credential.phoneNumber; users += it })
        else -> Tasks.forException(FirebaseAuthInvalidCredentialsException("Unsupported credential"))
    }

    @Synchronized
    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (users.none { it.email.equals(email, ignoreCase = true) }) {
            return Tasks.forException(FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier."))
        }
        return sendEmail(email, SentEmail.PASSWORD_RESET)
    }

    @Synchronized
    internal fun sendEmail(email: String?, kind: String): Task<Void> {
        if (email == null) return Tasks.forException(FirebaseAuthInvalidUserException("The user has no e-mail address."))
        sentEmails += SentEmail(email, kind, UUID.randomUUID().toString(), languageCode)
        return Tasks.forResult(null)
    }

    /** Applies an e-mail's action code; a verification code marks its address verified. */
    @Synchronized
    fun applyActionCode(code: String): Task<Void> {
        val sent = sentEmails.firstOrNull { it.code == code && it.kind == SentEmail.VERIFY_EMAIL }
            ?: return Tasks.forException(FirebaseAuthActionCodeException("The action code is invalid."))
        users.filter { it.email.equals(sent.email, ignoreCase = true) }.forEach { it.emailVerifiedOnServer = true }
        return Tasks.forResult(null)
    }

    fun signOut() {
        currentUser = null
    }

    @Synchronized
    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        when (credential) {
            is EmailAuthCredential -> {
                if (users.any { it !== user && it.email.equals(credential.email, ignoreCase = true) }) {
                    return Tasks.forException(FirebaseAuthUserCollisionException("The email address is already in use by another account."))
                }
                user.email = credential.email
                user.password = credential.password
            }
            is GoogleAuthCredential -> {
                val claims = credential.claims ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException(MALFORMED))
                val subject = claims.getString("sub")
                if (users.any { it !== user && it.googleSubject == subject }) {
                    return Tasks.forException(FirebaseAuthUserCollisionException("This credential is already associated with a different user account."))
                }
                user.googleSubject = subject
                user.email = user.email ?: claims.getString("email")
                user.displayName = user.displayName ?: claims.optString("name").ifEmpty { null }
            }
            is PhoneAuthCredential -> {
                PhoneAuthProvider.check(credential)?.let { return Tasks.forException(it) }
                if (users.any { it !== user && it.phoneNumber == credential.phoneNumber }) {
                    return Tasks.forException(FirebaseAuthUserCollisionException("This credential is already associated with a different user account."))
                }
                user.phoneNumber = credential.phoneNumber
            }
        }
        user.isAnonymous = false
        return Tasks.forResult(AuthResult(user))
    }

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    companion object {
        private const val MALFORMED = "The supplied auth credential is malformed or has expired."
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth = instance ?: FirebaseAuth().also { instance = it }

        /** Forgets every account of the run. */
        @JvmStatic
        @Synchronized
        fun reset() {
            instance = null
        }
    }
}

class PhoneAuthOptions private constructor(internal val builder: Builder) {
    class Builder internal constructor(internal val auth: FirebaseAuth) {
        internal var phoneNumber = ""
        internal var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        internal var resendToken: PhoneAuthProvider.ForceResendingToken? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = apply { resendToken = token }
        fun build() = PhoneAuthOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

object PhoneAuthProvider {
    /** The codes sent in this run, by phone number (the newest last). */
    val sentCodes = LinkedHashMap<String, String>()
    private val verifications = HashMap<String, Pair<String, String>>()

    class ForceResendingToken internal constructor(internal val phoneNumber: String)

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    /** Sends a six-digit code to the number (a number must start with + and hold 8 to 15 digits). */
    @JvmStatic
    @Synchronized
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val number = options.builder.phoneNumber
        val callbacks = checkNotNull(options.builder.callbacks)
        if (!Regex("\\+[0-9]{8,15}").matches(number)) {
            callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect."))
            return
        }
        val code = (100000..999999).random().toString()
        val verificationId = UUID.randomUUID().toString()
        sentCodes[number] = code
        verifications[verificationId] = number to code
        Log.i("PhoneAuthProvider", "Code $code sent to $number")
        callbacks.onCodeSent(verificationId, ForceResendingToken(number))
    }

    @JvmStatic
    @Synchronized
    fun getCredential(verificationId: String, code: String) =
        PhoneAuthCredential(verifications[verificationId]?.first ?: "", verificationId, code)

    internal fun check(credential: PhoneAuthCredential): Exception? {
        val expected = verifications[credential.verificationId]
            ?: return FirebaseAuthInvalidCredentialsException("The verification ID used to create the phone auth credential is invalid.")
        return if (expected.second != credential.smsCode) FirebaseAuthInvalidCredentialsException("The sms verification code used to create the phone auth credential is invalid.") else null
    }
}
