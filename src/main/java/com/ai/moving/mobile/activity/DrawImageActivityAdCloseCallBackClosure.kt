/*
 * Shows a loading message, writes owner.mBitmap to a PNG on a worker thread, then on the UI thread
 * records the returned path in a new MyModel, toasts and finishes.
 */
package com.ai.moving.mobile.activity

import com.ai.moving.mobile.entity.MyModel
import com.ai.moving.mobile.util.ImageUtils
import kotlin.concurrent.thread

internal class DrawImageActivityAdCloseCallBackClosure(val owner:DrawImageActivity):Runnable {
    override fun run() {
        owner.showLoadingC("正在保存...")
        thread {
            val imgPath = ImageUtils.saveBitmapPNG(owner, owner.mBitmap)
            // Posted only after the PNG write has returned, so imgPath is already set.
            owner.runOnUiThread {
                owner.hideLoading()
                val create = MyModel()
                create.img = imgPath
                create.save()
                owner.showToast("保存成功！可在系统相册查看~")
                owner.finish()
            }
        }
    }
}
