package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.veldelix.analizmakinesi.features_am.domain.models.user.User

/** Preferences kept encrypted with the master key [masterKeyAlias] (androidx security-crypto). */
object SecurePreferences {
    fun create(context: Context, fileName: String, masterKeyAlias: String): SharedPreferences =
        EncryptedSharedPreferences.create(
            fileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
}

/**
 * A loaded user's premium status (UserActionCoroutine kinds 23 and 28), written with the e-mail to
 * the encrypted premium preferences that the sign-out resets.
 */
fun storePremium(context: Context, user: User): Boolean {
    // Premium needs an active subscription with hanging exactly false, or the
    // lifetime flag. Example: subscription true, hanging true, lifetime false
    // gives false; lifetime true gives true whatever the others are.
    val premium = (user.subscription && user.hanging == false) || user.lifetime
    val email = user.email
    val prefs = SecurePreferences.create(
        context,
        "premium_preferences",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    ).edit()
    prefs.putBoolean("is_premium", premium)
    prefs.putString("user_email", email)
    prefs.apply()
    return premium
}

/** Whether the signed-in user is premium, as [storePremium] last wrote it (false before any). */
fun isPremium(context: Context): Boolean =
    SecurePreferences.create(context, "premium_preferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC))
        .getBoolean("is_premium", false)
