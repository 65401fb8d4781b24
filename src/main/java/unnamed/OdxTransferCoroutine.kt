package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContentType
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

// exportOdx and importOdx (the ODX export and import) moved to OdxFileManager.kt.

/**
 * Runs pipeline steps through [holder]'s dispatcher while [session] is open, [context] is active
 * and the step counter stays non-negative; [session] is closed afterwards.
 */
suspend fun runPipeline(holder: CoroutineScopeHolder,session: DataSession,context: ProcessingJob,pipeline:Pipeline) {
        // Starting at 0 lets the loop run once; a negative result from process ends it.
        var counter = 0
        var primaryError: Throwable? = null

        try {
            while (session.isOpen && context.isActive && counter >= 0) {
                ContextSwitcher.runOn(holder.dispatcherOverride) {
                    counter = pipeline.process(session, context)
                }
                holder.dispatcherOverride.flush()
            }
        } catch (e: Throwable) {
            // Catching Throwable, cancellation included, still lets the session close below.
            primaryError = e
        }

        // Cleanup (suppressed exception pattern)
        try {
            session.close()
        } catch (closeError: Throwable) {
            if (primaryError != null) {
                // The close failure is attached to the first error so that error is not lost.
                primaryError.addSuppressed(closeError)
            } else {
                primaryError = closeError
            }
        }

        // The first error is rethrown only after the session has been closed.
        primaryError?.let { throw it }
    }
