/*
 * Zips the files held in the activity's adCheckModels into a randomly named .zip inside the folder
 * in mCurrentFile. The work runs on a new thread, and the zipFiles result is sent to the
 * activity's handler as a message with what = 10 and the result in obj. The loading indicator is
 * shown before the thread starts.
 */
package com.ai.moving.mobile.activity

import android.widget.TextView
import com.ai.moving.mobile.R
import com.ai.moving.mobile.util.DecompressionUtils
import com.ai.moving.mobile.util.FileUtils
import java.io.File

class AllFileActivityAdCloseCallBackClosure(private val activity: AllFileActivity) : Runnable {
    override fun run() {
        activity.showLoading("正在压缩")
        Thread(object : Runnable {
            override fun run() {
                val files = ArrayList<File>()
                for (model in activity.adCheckModels) {
                    files.add(model.file)
                }
                val outPathString =
                    FileUtils.getRandomFileName() + ".zip"
                val zipFile = File(activity.mCurrentFile.absolutePath + "/" + outPathString)
                val zipped = DecompressionUtils.zipFiles(files, zipFile)
                val message = activity.handler.obtainMessage()
                message.obj = zipped
                message.what = 10
                activity.handler.sendMessage(message)
            }
        }).start()
        // This fires on the calling thread right after the worker starts, so it does not wait for
        // the zip to finish.
        activity.findViewById<TextView>(R.id.tv_home_check).callOnClick()
    }
}
