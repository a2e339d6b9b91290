/*
 * Merges the text sticker into the image: inside owner.loadCompose the canvas takes the matrix's
 * translation and scale, the sticker draws its text, and the bitmap becomes mCurrentBitmap before
 * the UI thread refreshes the view.
 */
package com.ai.moving.mobile.activity

import com.ai.moving.mobile.R
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView

internal class DrawImageActivityApplyTextClosure(val owner:DrawImageActivity):()->Unit {
    override fun invoke() {
        owner.loadCompose { canvas, m, bm ->
            val values =  FloatArray(9)
            // Matrix slots 0 and 4 hold x and y scale, 2 and 5 hold x and y translation;
            // translation is truncated, so 12.7 becomes 12, and skew or rotation is not applied.
            m.getValues(values)
            val translateX = values[2].toInt()
            val translateY = values[5].toInt()
            val scaleX = values[0]
            val scaleY = values[4]
            canvas.save()
            canvas.translate(translateX.toFloat(), translateY.toFloat())
            canvas.scale(scaleX, scaleY)
            val textStickerView = owner.findViewById<TextStickerView>(R.id.text_sticker_panel)
            textStickerView.drawText(
                canvas,
                textStickerView.layout_x,
                textStickerView.layout_y,
                textStickerView.mScale,
                textStickerView.mRotateAngle
            )
            canvas.restore()
            owner.mCurrentBitmap = bm
            owner.runOnUiThread {
                owner.hideLoading()
                owner.resetText()
                owner.changeMainBitmap(owner.mCurrentBitmap, true)
            }
        }
    }
}
