/*
 * Captures a view into a bitmap and hands it to a blur coroutine: run draws the view at its
 * current size, marks isCaptured true, then launches BlurSnapshotCoroutine in scope with the
 * radius and the result and progress flags.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewSnapshotTask(
    val blurRadius: Float,
    val isCaptured: MutableFlag,
    val resultState: MutableFlag,
    val progressState: MutableFlag,
    val context: Context,
    val view: View,
    val scope: CoroutineScope
) : Runnable {
    override fun run() {
        // Bitmap.createBitmap throws when the width or height is zero, so run has to come after
        // the view is laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        isCaptured.setValue(true)
        scope.launch(
            block = BlurSnapshotCoroutine(bitmap, context, blurRadius, resultState, progressState, null)
        )
    }
}
