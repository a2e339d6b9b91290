/*
 * Merges the freehand drawing into the image: inside owner.loadCompose the canvas takes the
 * matrix's translation and scale, the PaintView's bitmap is drawn at its origin, and on the UI
 * thread the result is shown and the graffiti panel hidden.
 */
package com.ai.moving.mobile.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ai.moving.mobile.R
import com.xinlan.imageeditlibrary.editimage.view.PaintView

internal class DrawImageActivityDoGraffitiClosure(val owner:DrawImageActivity):()->Unit {
    override fun invoke() {
        owner.loadCompose { canvas, m, bm ->
            val values =  FloatArray(9)
            m.getValues(values)
            // Translation is truncated to whole pixels, so a value of 12.7 is applied as 12; skew
            // and rotation in the matrix are ignored.
            val translateX = values[2].toInt()
            val translateY = values[5].toInt()
            val scaleX = values[0]
            val scaleY = values[4]
            canvas.save()
            canvas.translate(translateX.toFloat(), translateY.toFloat())
            canvas.scale(scaleX, scaleY)
            val paintBitmap = owner.findViewById<PaintView>(R.id.paint_panel).paintBit
            // With no paint bitmap nothing is drawn, yet bm still replaces mCurrentBitmap.
            if (paintBitmap != null) {
                canvas.drawBitmap(paintBitmap, 0f, 0f, null)
            }
            canvas.restore()
            owner.mCurrentBitmap = bm
            owner.runOnUiThread(Runnable {
                owner.hideLoading()
                owner.changeMainBitmap(owner.mCurrentBitmap, true)
                owner.findViewById<PaintView>(R.id.paint_panel).visibility = View.GONE
                owner.hideOp(owner.findViewById<ConstraintLayout>(R.id.cl_graffiti))
            })
        }
    }
}
