/*
 * Computes the SHA-1 fingerprint of the app's signing certificate as colon-separated uppercase hex
 * pairs, or null when the lookup or hashing throws.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import java.security.MessageDigest

fun appSignatureHash(context: Context): String? {
    val appPackageName = context.packageName
    val pm = context.packageManager
    return try {
        val digest = MessageDigest.getInstance("SHA-1")
        val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = pm.getPackageInfo(appPackageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                ?: throw RuntimeException("Signing info is null")

            // With several signers the current signers are read; with one, its signing-certificate
            // history is read instead.
            if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(appPackageName, PackageManager.GET_SIGNATURES).signatures
        }
        // Only the first certificate is hashed; with none, the digest runs over no bytes instead
        // of failing.
        digest.update(signatures?.firstOrNull()?.toByteArray() ?: byteArrayOf())
        val hashBytes = digest.digest()
        // Each of the 20 SHA-1 bytes becomes two hex digits joined by colons, giving 59 characters
        // such as "0A:FF:…".
        hashBytes.joinToString(":") { "%02X".format(it) }
    } catch (e: Exception) {
        Log.e("AppSignature", "Failed to get application signature", e)
        null
    }
}

