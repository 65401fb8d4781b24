/*
 * Runs one of three tasks picked by stage, casting its untyped arguments as that stage needs:
 * stage 0 launches a note deletion and a sync, stage 1 shares a file as a PNG, and stage 2 writes
 * imported ODX metadata into a view model's state. Only stage 0 returns something other than Unit,
 * the sync's Job.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXFile
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXMetadata
import com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views.SubscriptionActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareAndSyncCoroutine(
    payloadValue: Any?,
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    private val stage: Byte
) : suspend (CoroutineScope) -> Any {

    /**
     * This form leaves payload null and sets stage 0, the only stage that never reads payload.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) :
        this(null, first, second, third, fourth, 0.toByte())

    private var payload: Any? = payloadValue
    private val firstArg = first
    private val secondArg = second
    private val thirdArg = third
    private val fourthArg = fourth

    override suspend fun invoke(scope: CoroutineScope): Any {
        when (stage) {
            0.toByte() -> {
                // Neither job is awaited, so both run concurrently in scope.
                scope.launch(
                    block = DeleteNoteCoroutine(
                        firstArg,
                        secondArg,
                        thirdArg,
                        8.toByte()
                    )
                )
                return scope.launch(block = SyncCoroutine(firstArg, fourthArg, 12.toByte()))
            }
            1.toByte() -> {
                // Stage 1 expects payload to be a status callback, secondArg an ObjectHolder of a
                // File, thirdArg a no-argument callback and fourthArg an error callback taking a
                // message.
                val context = firstArg as Context
                val onShareStatus = payload as Function1<Any, Unit>
                onShareStatus(ShareStarted)
                try {
                    // The authority must match a FileProvider declared for this package, otherwise
                    // getUriForFile throws and the error callback gets the message.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        (secondArg as ObjectHolder).value as File
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_title)))
                    // ShareFinished means the chooser was started, not that sharing ended; after
                    // an exception it is never sent, even though ShareStarted was.
                    onShareStatus(ShareFinished)
                    (thirdArg as () -> Unit).invoke()
                } catch (e: Exception) {
                    (fourthArg as Function1<String, Unit>)(context.getString(R.string.error_share_failed, e.message))
                }
            }
            2.toByte() -> {
                val dataIndex = (payload as OdxFileViewModel).state
                val currentState = dataIndex.value
                val metadata = firstArg as ODXMetadata
                val importedVersion = metadata.appVersion
                val createdBy = metadata.createdBy
                // All of these fields change in one copy, written by a single assignment to the
                // state's value.
                dataIndex.value = currentState.copy(
                    updatedBlocks = (secondArg as ResultHolder).value,
                    encryptionEnabled = thirdArg as String?,
                    pendingMergeUri = fourthArg as Uri?,
                    mergeResult = ODXFile(
                        "",
                        metadata.appVersion,
                        data = ToastUtils2.defaultData()
                    ),
                    importedAppVersion = importedVersion,
                    importedCreatedBy = createdBy
                )
            }
            // The last stage, the onboarding paywall, is showOnboardingPaywall in IntroView.kt.
        }
        return Unit
    }
}
