/*
 * Declares the suspending account and server calls behind the screens: each answers with an
 * ApiResult, a success carrying its payload in LoadResult.data and a failure its text in
 * ApiError.error, except getCurrentUser, which returns the user record directly or null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.veldelix.analizmakinesi.features_am.domain.models.user.User

/** What the app asks of its account and server side; AuthRepository does it over Firebase. */
interface AuthRepositoryContract {
    suspend fun verifyAppIntegrity(appSignature: String): ApiResult

    suspend fun checkBanStatus(): ApiResult

    suspend fun fetchSecretKey(appSignature: String): ApiResult

    /**
     * EmailChannel reads a success's data as String? into its phoneNumber state and also handles
     * ApiEmpty, which only ends loading.
     */
    suspend fun getPhoneNumber(): ApiResult

    suspend fun linkPhoneNumber(credential: PhoneAuthCredential): ApiResult

    /**
     * EmailChannel hands a success to onUserLoaded, which reads its data as User? and skips the
     * status check when it is null.
     */
    suspend fun loginUser(email: String, password: String): ApiResult

    suspend fun resendSmsCode(phoneNumber: String, activity: Activity, resendToken: PhoneAuthProvider.ForceResendingToken): ApiResult

    suspend fun sendPasswordResetEmail(email: String): ApiResult

    suspend fun sendSmsCode(phoneNumber: String, activity: Activity): ApiResult

    suspend fun sendVerificationEmail(): ApiResult

    suspend fun signInWithGoogle(idToken: String): ApiResult

    suspend fun signUpUser(user: User, password: String): ApiResult

    suspend fun addDeviceId(deviceId: String): ApiResult

    suspend fun updateUser(user: User): ApiResult

    suspend fun updateUserFields(updates: Map<String, Any?>): ApiResult

    suspend fun updatePhoneNumber(uid: String, phoneNumber: String): ApiResult

    suspend fun verifyIntegrityToken(integrityToken: String): ApiResult

    suspend fun verifyPurchaseInAppProduct(purchaseToken: String, productId: String, context: Context): ApiResult

    suspend fun verifySubscription(purchaseToken: String, productId: String, context: Context): ApiResult

    /** The signed-in user's record, or null when nobody is signed in. */
    suspend fun getCurrentUser(): User?
}
