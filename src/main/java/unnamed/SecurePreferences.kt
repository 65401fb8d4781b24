package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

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
