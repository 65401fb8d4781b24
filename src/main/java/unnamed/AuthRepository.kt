package unnamed

import android.app.Activity
import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation of [AuthRepositoryContract] providing functionality for user authentication,
 * Firestore operations, and Firebase Cloud Functions.
 *
 * This repository handles all operations required to manage user authentication, storage operations,
 * and interactions with Firebase Firestore and Cloud Functions.
 *
 * @property auth FirebaseAuth instance for managing user authentication.
 * @property firestore FirebaseFirestore instance for interacting with the Firestore database.
 * @property functions FirebaseFunctions instance for executing Firebase Cloud Functions.
 * @property storage FirebaseStorage instance for managing file storage.
 * @property context Application context for accessing resources and services.
 */
class AuthRepository(
    val auth: FirebaseAuth,
    val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    analytics: FirebaseAnalytics,
    private val storage: FirebaseStorage,
    val context: Context
) : AuthRepositoryContract {

    fun getStorage(): FirebaseStorage = storage

    /** Whether somebody is signed in, now and at each change. */
    fun updates(): Flow<Boolean> = callbackFlow(AuthStateFlow(this))

    fun getRules(): Flow<ApiResult> = callbackFlow(FirestoreDocFlow(this, 0))

    fun getUser(): Flow<ApiResult> = callbackFlow(FirestoreDocFlow(this, 1))

    /** The signed-in user's record along [session]: each sign-in's record, ApiEmpty while nobody is. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun userRecords(session: Flow<Boolean> = updates()): Flow<ApiResult> =
        session.flatMapLatest { signedIn -> if (signedIn) getUser() else flowOf(ApiEmpty()) }

    fun getVersion(): Flow<ApiResult> = callbackFlow(FirestoreDocFlow(this, 2))

    override suspend fun getCurrentUser(): User? {
        val uid = auth.currentUser?.uid ?: return null
        val document = firestore.collection("users").document(uid).get().await()
        return if (document.exists()) document.toObject(User::class.java) else null
    }

    /**
     * Initializes the match metadata preferences.
     */
    init {
        MatchesMetadataPreferences.init(context)
    }

    /**
     * Verifies whether the application is the original build.
     *
     * @param appSignature The app signature to verify.
     * @return ApiResult indicating whether the app is the original version.
     */
    override suspend fun verifyAppIntegrity(appSignature: String): ApiResult {
        return try {
            val result = functions
                .getHttpsCallable("checkAppIntegrity")
                .call(hashMapOf("appSignature" to appSignature))
                .await()


            val data = result.data as Map<*, *>
            val isOriginalApp = data["isOriginalApp"] as? Boolean

            if (isOriginalApp != null) {
                ApiSuccess(data = isOriginalApp)
            } else {
                ApiError(error = "Failed to verify app integrity")
            }
        } catch (e: Exception) {
            ApiError(error = "Failed to verify app integrity: ${e.localizedMessage}")
        }
    }

    /**
     * Checks if the current user is banned based on email or device ID.
     *
     * @return ApiResult indicating whether the current user is banned.
     */
    override suspend fun checkBanStatus(): ApiResult {
        return try {
            val currentUser = auth.currentUser
            val userEmail = currentUser?.email
            val androidId = android.provider.Settings.Secure.getString(
                context.contentResolver,
                android.provider.Settings.Secure.ANDROID_ID
            )

            if (userEmail.isNullOrEmpty() && androidId.isNullOrEmpty()) {
                return ApiError(error = "No user information available")
            }

            var isBanned = false

            if (!userEmail.isNullOrEmpty()) {
                val emailsSnapshot = firestore.collection("banlist")
                    .document("emails")
                    .get()
                    .await()

                if (emailsSnapshot.exists()) {
                    val emailList = try {
                        emailsSnapshot.get("emails") as? List<*>
                    } catch (e: Exception) {
                        null
                    }
                    isBanned = emailList?.filterIsInstance<String>()?.contains(userEmail) == true
                }
            }

            if (!isBanned && !androidId.isNullOrEmpty()) {
                val devicesSnapshot = firestore.collection("banlist")
                    .document("devices")
                    .get()
                    .await()

                if (devicesSnapshot.exists()) {
                    val deviceList = try {
                        devicesSnapshot.get("devices") as? List<*>
                    } catch (e: Exception) {
                        null
                    }
                    isBanned = deviceList?.filterIsInstance<String>()?.contains(androidId) == true
                }
            }

            ApiSuccess(data = isBanned)
        } catch (e: Exception) {
            ApiError(error = "Error checking ban status: ${e.localizedMessage}")
        }
    }

    /**
     * Retrieves the secret key from a Cloud Function after validating the request.
     *
     * @param appSignature The application signature to validate the request.
     * @return ApiResult containing the secret key on success, or an error message on failure.
     */
    override suspend fun fetchSecretKey(appSignature: String): ApiResult {
        return try {
            val result = functions
                .getHttpsCallable("getSecretKey")
                .call(hashMapOf("appSignature" to appSignature))
                .await()


            val data = result.data as Map<*, *>
            val secretKey = data["secretKey"] as? String
            if (secretKey != null) {
                ApiSuccess(data = secretKey)
            } else {
                ApiError(error = "Failed to retrieve the secret key")
            }
        } catch (e: Exception) {
            ApiError(error = "Failed to retrieve the secret key: ${e.localizedMessage}")
        }
    }

    /**
     * Retrieves the logged-in user's phone number from Firestore.
     *
     * @return ApiResult containing the phone number on success, or an error message if the user is not logged in or not found in Firestore.
     */
    override suspend fun getPhoneNumber(): ApiResult {
        return try {
            val currentUser = auth.currentUser
                ?: return ApiError(error = context.getString(R.string.user_not_logged_in))

            val userDocument = firestore.collection("users")
                .document(currentUser.uid)
                .get()
                .await()

            if (userDocument.exists()) {
                val phoneNumber = userDocument.getString("phoneNumber")
                ApiSuccess(data = phoneNumber)
            } else {
                ApiError(error = context.getString(R.string.user_not_found))
            }
        } catch (e: Exception) {
            ApiError(
                error = context.getString(
                    R.string.phone_number_could_not_be_retrieved, e.localizedMessage
                )
            )
        }
    }

    /**
     * Links the current user's account with a phone number credential.
     *
     * @param credential PhoneAuthCredential object containing the phone number and verification code.
     * @return ApiResult indicating success or failure of the operation.
     */
    override suspend fun linkPhoneNumber(credential: PhoneAuthCredential): ApiResult {
        return try {
            val currentUser = auth.currentUser
                ?: return ApiError(error = context.getString(R.string.user_not_logged_in))

            val result = currentUser.linkWithCredential(credential).await()

            if (result.user != null) {
                val phoneNumber = result.user?.phoneNumber
                    ?: return ApiError(error = context.getString(R.string.phone_number_not_received))
                val updateResult = updatePhoneNumber(currentUser.uid, phoneNumber)
                if (updateResult is ApiError) return updateResult
                ApiSuccess(data = true)
            } else {
                ApiError(error = context.getString(R.string.phone_linking_failed))
            }
        } catch (e: Exception) {
            val errorMessage = when {
                e is FirebaseAuthUserCollisionException ->
                    context.getString(R.string.phone_number_used_by_another_account)
                e is FirebaseAuthInvalidUserException ->
                    context.getString(R.string.invalid_user_please_login_again)
                e is FirebaseAuthInvalidCredentialsException ->
                    context.getString(R.string.invalid_verification_credentials)
                e.message?.contains("already linked", ignoreCase = true) == true ||
                        e.message?.contains(
                            "credential already in use",
                            ignoreCase = true
                        ) == true ->
                    context.getString(R.string.phone_number_already_registered)
                else ->
                    context.getString(
                        R.string.phone_linking_error_with_message, e.localizedMessage
                    )
            }
            ApiError(error = errorMessage)
        }
    }

    /**
     * Logs in the user with their email and password.
     *
     * @param email User's email address.
     * @param password User's password.
     * @return ApiResult containing the logged-in [User] or an error message.
     */
    override suspend fun loginUser(email: String, password: String): ApiResult {
        return try {
            val authResult = auth.signInWithEmailAndPassword(email, password).await()
            authResult.user?.uid?.let { userId ->

                val userDocSnapshot = firestore.collection("users")
                    .document(userId)
                    .get()
                    .await()

                val user = if (userDocSnapshot.exists())
                    userDocSnapshot.toObject(User::class.java)
                else null

                if (user != null) {
                    firestore.collection("users")
                        .document(userId)
                        .update("platform", "android")
                        .await()
                    ApiSuccess(data = user)
                } else {
                    val newUser = User(
                        userId = userId,
                        email = email,
                        userName = authResult.user!!.displayName ?: email.substringBefore('@')
                    )

                    firestore.collection("users")
                        .document(userId)
                        .set(newUser)
                        .await()

                    ApiSuccess(data = newUser)
                }
            } ?: ApiError(error = "Failed to get user ID")
        } catch (e: Exception) {
            ApiError(error = "Failed to login user: ${e.localizedMessage}")
        }
    }

    /**
     * Resends an SMS verification code to the specified phone number.
     *
     * @param phoneNumber The phone number to send the SMS code to.
     * @param activity Current activity context required for phone auth.
     * @param resendToken Token used to resend the SMS code.
     * @return ApiResult containing the verification ID or an error message.
     */
    override suspend fun resendSmsCode(
        phoneNumber: String,
        activity: Activity,
        resendToken: PhoneAuthProvider.ForceResendingToken
    ): ApiResult {
        return try {
            suspendCoroutine { continuation ->
                var resumed = false
                val options = PhoneAuthOptions.newBuilder(auth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                            if (resumed) return
                            resumed = true
                            continuation.resume(
                                ApiSuccess(data = credential.smsCode ?: "")
                            )
                        }

                        override fun onVerificationFailed(e: FirebaseException) {
                            continuation.resume(
                                ApiError(
                                    error = context.getString(
                                        R.string.resend_sms_failed, e.localizedMessage
                                    )
                                )
                            )
                        }

                        override fun onCodeSent(
                            verificationId: String,
                            token: PhoneAuthProvider.ForceResendingToken
                        ) {
                            if (resumed) return
                            resumed = true
                            continuation.resume(
                                ApiSuccess(
                                    data = verificationId,
                                    message = context.getString(R.string.sms_code_resent)
                                )
                            )
                        }
                    })
                    .setForceResendingToken(resendToken)
                    .build()

                PhoneAuthProvider.verifyPhoneNumber(options)
            }
        } catch (e: Exception) {
            ApiError(
                error = context.getString(
                    R.string.resend_error_with_message, e.localizedMessage
                )
            )
        }
    }

    /**
     * Sends a password reset email to the specified email address.
     *
     * @param email The email address of the user who needs to reset their password.
     * @return ApiResult indicating success or failure of the operation.
     */
    override suspend fun sendPasswordResetEmail(email: String): ApiResult {
        return try {
            val result = functions
                .getHttpsCallable("sendCustomPasswordResetEmail")
                .call(hashMapOf("email" to email))
                .await()

            val data = result.data as Map<*, *>
            if (data["success"] == true) {
                ApiSuccess(data = true)
            } else {
                ApiError(error = "Failed to send password reset email: ${data["message"]}")
            }
        } catch (e: Exception) {
            ApiError(error = "Failed to send password reset email: ${e.localizedMessage}")
        }
    }

    /**
     * Sends an SMS verification code to the specified phone number.
     *
     * @param phoneNumber The phone number to send the SMS code to.
     * @param activity Current activity context required for phone auth.
     * @return ApiResult containing the verification ID or an error message.
     */
    override suspend fun sendSmsCode(
        phoneNumber: String,
        activity: Activity
    ): ApiResult {
        return try {
            suspendCoroutine<ApiResult> { continuation ->
                var resumed = false
                val options = PhoneAuthOptions.newBuilder(auth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                            if (resumed) return
                            resumed = true
                            continuation.resume(
                                ApiSuccess(data = credential.smsCode ?: "")
                            )
                        }

                        override fun onVerificationFailed(e: FirebaseException) {
                            continuation.resume(
                                ApiError(
                                    error = context.getString(
                                        R.string.sms_verification_failed, e.localizedMessage
                                    )
                                )
                            )
                        }

                        override fun onCodeSent(
                            verificationId: String,
                            token: PhoneAuthProvider.ForceResendingToken) {
                            if (resumed) return
                            resumed = true
                            continuation.resume(
                                ApiSuccess(
                                    data = verificationId ,
                                    message = context.getString(R.string.sms_code_sent_successfully)
                                )
                            )
                        }

                        override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                            if (resumed) return
                            resumed = true
                            continuation.resume(
                                ApiError(
                                    error = context.getString(
                                        R.string.sms_verification_failed, "Auto-retrieval timeout"
                                    )
                                )
                            )
                        }
                    })
                    .build()

                PhoneAuthProvider.verifyPhoneNumber(options)
            }
        } catch (e: Exception) {
            ApiError(
                error = context.getString(R.string.sms_send_error_with_message, e.localizedMessage)
            )
        }
    }

    /**
     * Sends a verification email to the currently logged-in user.
     *
     * @return ApiResult indicating success or failure of the operation.
     */
    override suspend fun sendVerificationEmail(): ApiResult {
        val currentUser = auth.currentUser
        val userEmail = currentUser?.email
            ?: return ApiError(
                error = "No user is logged in or user does not have an email address"
            )

        return try {
            val result = functions
                .getHttpsCallable("sendCustomVerificationEmail")
                .call(hashMapOf("email" to userEmail))
                .await()

            if (result.data != null) {
                ApiSuccess(data = true)
            } else {
                ApiError(error = "Failed to send verification email: Unexpected response from the server")
            }
        } catch (e: Exception) {
            ApiError(error = "Failed to send verification email: ${e.localizedMessage}")
        }
    }


    /**
     * Signs in or signs up the user using Google Account.
     *
     * @param idToken The ID token of the Google Account to authenticate with.
     * @return ApiResult containing the signed-in [User] or an error message.
     */
    override suspend fun signInWithGoogle(idToken: String): ApiResult {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val currentUser = auth.currentUser

        if (currentUser?.isAnonymous == true) {
            try {
                val result = currentUser.linkWithCredential(credential).await()
                val user = result.user ?: return ApiError(error = "Failed to link with Google")

                val userId = user.uid
                val email = user.email ?: ""
                val userName = user.displayName ?: user.email?.substringBefore('@') ?: ""

                firestore.collection("users")
                    .document(userId)
                    .update(
                        mapOf(
                            "email" to email,
                            "userName" to userName,
                            "isAnonymous" to false,
                            "platform" to "android"
                        )
                    )
                    .await()

                val userDocSnapshot = firestore.collection("users")
                    .document(userId)
                    .get()
                    .await()

                val updatedUser = userDocSnapshot.toObject(User::class.java)
                    ?: User(userId = userId, email = email, userName = user.displayName ?: "")

                return ApiSuccess(data = updatedUser)
            } catch (e: FirebaseAuthUserCollisionException) {
                // The Google account already belongs to another user; fall back to a regular sign-in
            } catch (e: Exception) {
                return ApiError(error = "Failed to link with Google: ${e.localizedMessage}")
            }
        }

        return try {
            val authResult = auth.signInWithCredential(credential).await()
            val user = authResult.user ?: return ApiError(error = "Failed to sign in with Google")


            val userId = user.uid
            val email = user.email ?: ""
            val userName = user.displayName ?: ""

            val userData = User(userId = userId, email = email, userName = userName)


            val currentUserId =
                auth.currentUser?.uid ?: return ApiError(error = "Failed to get user ID")

            val userDocSnapshot =
                firestore.collection("users").document(currentUserId).get().await()
            if (!userDocSnapshot.exists()) {
                // If the user does not exist, create a new document in Firestore
                firestore.collection("users").document(currentUserId).set(userData).await()
            } else {
                firestore.collection("users")
                    .document(currentUserId)
                    .update("platform", "android")
                    .await()
            }

            ApiSuccess(data = userData)
        } catch (e: Exception) {
            ApiError(error = "Failed to sign in with Google: ${e.localizedMessage}")
        }
    }

    /**
     * Signs up a new user using email and password.
     *
     * @param user The [User] object containing the user's details
     * @param password The password to authenticate the user
     * @return ApiResult indicating whether the sign-up was successful or not
     */
    override suspend fun signUpUser(user: User, password: String): ApiResult {
        return try {
            val currentUser = auth.currentUser

            if (currentUser?.isAnonymous == true) {
                val credential = EmailAuthProvider.getCredential(user.email ?: "", password)
                currentUser.linkWithCredential(credential).await()

                // An anonymous account keeps its document; only its profile fields are updated
                firestore.collection("users")
                    .document(currentUser.uid)
                    .update(
                        mapOf(
                            "email" to (user.email ?: ""),
                            "userName" to user.userName,
                            "isAnonymous" to false,
                            "platform" to "android"
                        )
                    )
                    .await()

                ApiSuccess(data = true)
            } else {
                auth.createUserWithEmailAndPassword(user.email ?: "", password).await()

                val authResult = auth.currentUser?.uid
                val uid = authResult ?: return ApiError(error = "Failed to get user ID")

                val userWithUid = user.copy(userId = uid)
                firestore.collection("users").document(uid).set(userWithUid).await()

                ApiSuccess(data = true)
            }
        } catch (e: Exception) {
            ApiError(error = "Failed to sign up user: ${e.localizedMessage}")
        }
    }

    /**
     * Adds a device ID to the currently logged-in user's account.
     *
     * This method adds the provided [deviceId] to the "deviceIds" field of the user's document in Firestore.
     * It retrieves the current user's ID, appends the device ID to the existing list of device IDs, and updates the document.
     *
     * @param deviceId The device ID to be added to the user's account.
     * @return [ApiResult] indicating the result of the operation:
     * - [ApiSuccess] with `true` if the device ID was added successfully.
     * - [ApiError] with a specific error message if the operation failed.
     */
    override suspend fun addDeviceId(deviceId: String): ApiResult {
        return try {

            val userId = auth.currentUser?.uid ?: return ApiError(error = "No user logged in")


            firestore.collection("users")
                .document(userId)
                .update("deviceIds", FieldValue.arrayUnion(deviceId))
                .await()

            ApiSuccess(data = true)
        } catch (e: Exception) {
            ApiError(error = e.localizedMessage ?: "Update failed")
        }
    }

    /**
     * Updates the current user's profile data in Firestore.
     *
     * @param user The updated user object to persist
     * @return ApiResult indicating whether updating was successful
     */
    override suspend fun updateUser(user: User): ApiResult {
        val currentUser = auth.currentUser
        val uid = currentUser?.uid ?: return ApiError(error = "No user is logged in")

        return try {
            val updates = mapOf(
                "userName" to user.userName,
                "email" to (user.email ?: ""),
                "phoneNumber" to user.phoneNumber,
                "deviceIds" to user.deviceIds,
                "purchaseTokenSubs" to user.purchaseTokenSubs,
                "subscriptionID" to user.subscriptionID,
                "historical_payment_codes" to user.historical_payment_codes,
                "black_list_historical_payment_codes" to user.black_list_historical_payment_codes,
                "purchase_records" to user.purchase_records,
                "hanging" to user.hanging,
                "periodEnd" to user.periodEnd
            )


            firestore.collection("users")
                .document(uid)
                .update(updates)
                .await()

            ApiSuccess(data = true)
        } catch (e: Exception) {
            ApiError(error = "Failed to update user: ${e.localizedMessage}")
        }
    }

    /**
     * Updates specific fields in the Firestore user document.
     *
     * @param updates Map of field names and their new values to update
     * @return ApiResult indicating whether field updates were successful
     */
    override suspend fun updateUserFields(updates: Map<String, Any?>): ApiResult {
        val uid = auth.currentUser?.uid ?: return ApiError(error = "No user is logged in")

        return try {
            firestore.collection("users")
                .document(uid)
                .update(updates)
                .await()

            ApiSuccess(data = true)
        } catch (e: Exception) {
            ApiError(error = "Failed to update user fields: ${e.localizedMessage}")
        }
    }

    /**
     * Updates the phone number of a user in Firestore.
     *
     * @param uid The user ID whose phone number will be updated.
     * @param phoneNumber The new phone number to be set.
     * @return ApiResult indicating success or failure of the operation.
     */
    override suspend fun updatePhoneNumber(uid: String, phoneNumber: String): ApiResult {
        return try {
            val userDocRef = firestore.collection("users").document(uid)
            userDocRef.update("phoneNumber", phoneNumber).await()
            ApiSuccess(data = true)
        } catch (e: Exception) {
            val errorMessage = context.getString(
                R.string.firestore_update_error_with_message, e.localizedMessage
            )
            ApiError(error = errorMessage)
        }
    }

    /**
     * Verifies if the device integrity token is valid.
     *
     * @param integrityToken The integrity token to verify.
     * @return ApiResult containing the verification results.
     */
    override suspend fun verifyIntegrityToken(integrityToken: String): ApiResult {
        return try {
            val result = functions
                .getHttpsCallable("verifyIntegrityToken")
                .call(hashMapOf("integrityToken" to integrityToken))
                .await()

            val data = result.data as Map<*, *>
            val success = data["success"] as? Boolean ?: false
            val message = data["message"] as? String ?: "No message received"
            val resultData = data["data"] as? Map<*, *>

            if (success) {
                ApiSuccess(data = resultData.toString())
            } else {
                ApiError(error = message)
            }
        } catch (e: FirebaseFunctionsException) {
            ApiError(
                error = "Firebase function error: ${e.message}"
            )
        } catch (e: Exception) {
            ApiError(
                error = "Error verifying integrity token: ${e.localizedMessage}"
            )
        }
    }

    /**
     * Verifies in-app purchase with the provided parameters.
     *
     * @param purchaseToken The token generated during the purchase.
     * @param productId The ID of the product being purchased.
     * @param context Context used to read the device ID.
     * @return ApiResult containing the verification results.
     */
    override suspend fun verifyPurchaseInAppProduct(
        purchaseToken: String,
        productId: String,
        context: Context
    ): ApiResult {
        return try {

            val currentUser = auth.currentUser
            if (currentUser == null) {
                return ApiError(error = "Authentication required")
            }

            val androidId = android.provider.Settings.Secure.getString(
                context.contentResolver,
                android.provider.Settings.Secure.ANDROID_ID
            )

            val data = hashMapOf(
                "purchaseToken" to purchaseToken,
                "productId" to productId,
                "deviceId" to androidId
            )

            val result = functions
                .getHttpsCallable("verifyPurchaseInAppProduct")
                .call(data)
                .await()

            val response = result.data as Map<*, *>
            val success = response["success"] as? Boolean ?: false
            val message = response["message"] as? String ?: "No message received"

            if (success) {
                ApiSuccess(data = true)
            } else {
                ApiError(error = message)
            }
        } catch (e: FirebaseFunctionsException) {
            ApiError(
                error = "Firebase function error: ${e.message}", data = false
            )
        } catch (e: Exception) {
            ApiError(
                error = "Purchase verification error: ${e.localizedMessage}", data = false
            )
        }
    }

    /**
     * Verifies a subscription purchase with the provided parameters.
     *
     * @param purchaseToken The token generated during the purchase.
     * @param productId The ID of the subscription product.
     * @param context Context used to read the device ID.
     * @return ApiResult containing the verification results.
     */
    override suspend fun verifySubscription(
        purchaseToken: String,
        productId: String,
        context: Context
    ): ApiResult {
        return try {
            val androidId = android.provider.Settings.Secure.getString(
                context.contentResolver,
                android.provider.Settings.Secure.ANDROID_ID
            )

            val data = hashMapOf(
                "purchaseToken" to purchaseToken,
                "productId" to productId,
                "deviceId" to androidId
            )

            val result = functions
                .getHttpsCallable("verifySubscription")
                .call(data)
                .await()

            val response = result.data as Map<*, *>
            val success = response["success"] as? Boolean ?: false
            val message = response["message"] as? String ?: "No message received"

            if (success) {
                ApiSuccess(data = true)
            } else {
                ApiError(error = message)
            }
        } catch (e: FirebaseFunctionsException) {
            ApiError(
                error = "Firebase function error: ${e.message}", data = false
            )
        } catch (e: Exception) {
            ApiError(
                error = "Purchase verification error: ${e.localizedMessage}", data = false
            )
        }
    }

}
