/*
 * Shows short or long toasts from any thread by posting them to the main looper, through one
 * shared instance.
 */
package com.melrivel.pickmedialib.permissions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlin.jvm.JvmStatic

class ToastUtil {

    /**
     * Holds the single instance, created when this object is first used.
     */
    private object InnerClass {
        private val instance = ToastUtil()

        fun getInstance(): ToastUtil {
            return instance
        }
    }

    fun showShort(context: Context, text:String?){
        // Posting lets callers on background threads show toasts; the toast appears later, not
        // before this returns.
        HANDLER.post(
            Runnable(){
                Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
            }
        )
    }

    fun showLong(context: Context, text:String?){
        HANDLER.post(
            Runnable(){
                Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).show()
            }
        )
    }

    companion object {
        private val HANDLER = Handler(Looper.getMainLooper())

        @JvmStatic
        val instance: ToastUtil
            get() = InnerClass.getInstance()
    }
}
