package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.security.MessageDigest

class SearchViewModel(
    val settingsStore: SettingsRepository,
    val networkClient: MatchRepository,
    val userSession: FeedRepository,
    val remoteSource: FileValidator,
    val localSource: AppStorageCleaner,
    stateHandle: StateHandle,
    val appContext: Context,
) : ViewModelBase() {

    val signatureState = MutableStateFactory.of(DelayedStateUpdate("", "", false, false, false, false))

    init {
        ViewModelScopeKt.scopeOf(this).launch(block = StateUpdater(this, null, 0.toByte()))

        // The hash is computed on the calling thread; only the task that receives it runs on IO.
        val signature = computeSignatureHash(appContext)
        ViewModelScopeKt.scopeOf(this).launch(
            Dispatchers.IO,
            block = ClearPrefsTask(this, signature, null, 12.toByte())
        )
        ViewModelScopeKt.scopeOf(this).launch(block = StateUpdater(this, null, 1.toByte()))
        refreshSignature()
    }

    /**
     * Returns the SHA-1 of the first signing certificate, with the bytes joined by ":". Any
     * failure is logged and yields null.
     */
    fun computeSignatureHash(context: Context): String? {
        val appPackageName = context.packageName
        val pm = context.packageManager
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = ErrorReporter.signingInfoOf(pm.getPackageInfo(appPackageName, PackageManager.GET_SIGNING_CERTIFICATES))
                    ?: throw RuntimeException("Signing info is null")

                // With several signers the current APK signers are used; with one signer the
                // certificate history is used. In both cases only the first entry is hashed.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(appPackageName, PackageManager.GET_SIGNATURES).signatures
            }
            // With no signatures, the digest still runs over empty input instead of failing.
            digest.update(signatures?.let { ArrayUtils.firstOf(it) }?.toByteArray() ?: byteArrayOf())
            val hashBytes = digest.digest()
            ArrayUtils.joinWith(hashBytes, ":", SeparatorFormatter(1.toByte()), 30)
        } catch (e: Exception) {
            Logger.failure("Failed to get application signature", e)
            null
        }
    }

    fun refreshSignature() {
        val signature = computeSignatureHash(appContext)
        ViewModelScopeKt.scopeOf(this).launch(
            Dispatchers.IO,
            block = SignatureRefresher(this, signature, null, 0.toByte())
        )
    }
}
