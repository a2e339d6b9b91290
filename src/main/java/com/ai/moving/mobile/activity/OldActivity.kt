/*
 * Runs the sending side of a transfer. The user picks up to 50 pictures, videos or audio files,
 * and the selection and its kind are stored. ScanActivity is then launched to obtain the
 * receiver's address. An OK result with a non-empty ipAddress extra opens TransmissionActivity
 * with the kind, the files and the address, then closes this screen. On start it also reads the
 * hotspot state through WifiManager and shows a hint when the hotspot is off.
 */
package com.ai.moving.mobile.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.wifi.WifiManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ai.moving.mobile.R
import com.ai.moving.mobile.ad.AdActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import kotlinx.android.synthetic.main.activity_old.*

class OldActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_old
    }

    // Records which picker produced models: 1 for pictures, 2 for video and 3 for audio, matching
    // requestCode. It is passed on to TransmissionActivity.
    private var type = 1
    // Cleared and refilled on each successful pick, so only the latest selection is sent.
    private val models = arrayListOf<MediaModel>()
    private lateinit var wifiManager: WifiManager

    override fun init() {
        topBar.setTitle("选择数据")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // A cancelled pick (isPicker false) changes nothing.
        pickerMeida =
            registerForActivityResult(PickerMediaContract()) { t ->
                if (t.isPicker) {
                    // The three branches differ only in the type they store. Each one then hands
                    // off to the turn launcher.
                    when (t.requestCode) {
                        1 -> {
                            type = 1
                            models.clear()
                            models.addAll(t.resultData)
                            turn?.launch(
                                Intent(
                                    this@OldActivity,
                                    ScanActivity::class.java
                                )
                            )
                        }
                        2 -> {
                            type = 2
                            models.clear()
                            models.addAll(t.resultData)
                            turn?.launch(
                                Intent(
                                    this@OldActivity,
                                    ScanActivity::class.java
                                )
                            )
                        }
                        3 -> {
                            type = 3
                            models.clear()
                            models.addAll(t.resultData)
                            turn?.launch(
                                Intent(
                                    this@OldActivity,
                                    ScanActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        // Registered in init, because the Activity Result API requires launchers to be registered
        // before the activity is started.
        turn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val ipAddress = data.getStringExtra("ipAddress")
                    // A non-OK result or a missing or empty address leaves the user here with the
                    // selection kept.
                    if (ipAddress != null && ipAddress.isNotEmpty()) {
                        TransmissionActivity.show(this, type, models, ipAddress)
                        finish()
                    }
                }
            }
        }
        ib_send_pic.setOnClickListener {
            // The request code sent with each picker launch selects the branch in the picker
            // callback.
            pickerMeida?.launch(PickerMediaParameter().picture().max(50).requestCode(1))
        }
        ib_send_vid.setOnClickListener {
            pickerMeida?.launch(PickerMediaParameter().video().max(50).requestCode(2))
        }
        ib_send_audio.setOnClickListener {
            pickerMeida?.launch(PickerMediaParameter().audio().max(50).requestCode(3))
        }
        // The lateinit field must be assigned before isApOpen reads it.
        wifiManager = getSystemService(WifiManager::class.java)
        isApOpen()
    }

    private var pickerMeida: ActivityResultLauncher<PickerMediaParameter>? = null

    private var turn: ActivityResultLauncher<Intent>? = null

    @SuppressLint("BlockedPrivateApi")
    private fun isApOpen() {
        // isWifiApEnabled is looked up by reflection and made accessible, and its result is cast
        // to Boolean.
        val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
        method.isAccessible = true
        val isWifiApEnabled = method.invoke(wifiManager) as Boolean
        if (isWifiApEnabled) {
            println("isApOpen")
        } else {
            println("isApClose")
            // The dialog is only a hint: dismissing it leaves every send button usable.
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("请在同一网络下传输数据")
                .addAction("确认") { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    private fun turnTransmission(type: Int, models: ArrayList<MediaModel>) {
        // Follows the same path as the turn callback, but type and models come in as arguments
        // instead of the fields.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val ipAddress = data.getStringExtra("ipAddress")
                    if (ipAddress != null && ipAddress.isNotEmpty()) {
                        TransmissionActivity.show(this, type, models, ipAddress)
                        finish()
                    }
                }
            }
        }.launch(
            Intent(
                this,
                ScanActivity::class.java
            )
        )
    }
}
