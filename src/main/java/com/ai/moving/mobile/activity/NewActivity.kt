/*
 * Runs the receiving side of a transfer: once storage permission is available, it reads the
 * phone's Wi‑Fi IPv4 address, shows it as a QR code, starts a background thread that calls
 * ThisUtils.Receive again and again, and registers a connectivity receiver so the code is redrawn
 * when the network changes. Progress text arrives as ReceiveFileEvent on the main thread and is
 * appended to a scrolling log, which replaces the waiting panel the first time. Shared state lives
 * in ThisUtils: isStartReceive stops later calls from starting more threads, and isReceiveDestroy
 * is cleared in init and set in onDestroy. initW may run more than once, and these guards keep
 * repeats from duplicating work.
 */
package com.ai.moving.mobile.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.ai.moving.mobile.R
import com.ai.moving.mobile.ad.AdActivity
import com.ai.moving.mobile.entity.trans.ReceiveFileEvent
import com.ai.moving.mobile.util.ThisUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.king.zxing.util.CodeUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.permissions.MyPermissionsUtils
import kotlinx.android.synthetic.main.activity_new.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewActivity : AdActivity() {

    private var wifiManager: WifiManager? = null
    /**
     * Stops the "no address" dialog from stacking when several connectivity broadcasts arrive; it
     * is reset when the user dismisses the dialog.
     */
    private var isShowWaitDialog = false

    override fun getContentViewId(): Int {
        return R.layout.activity_new
    }

    override fun init() {
        // Marks the screen as live again; onDestroy sets this back to true.
        ThisUtils.isReceiveDestroy = false
        topBar.setTitle("数据接收")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        qtv_connect.setOnClickListener {
            // Either all-files access or legacy write permission is enough. Otherwise only
            // WRITE_EXTERNAL_STORAGE is requested, and initW runs only from the granted callback.
            if (XXPermissions.isGranted(
                    mContext,
                    Permission.MANAGE_EXTERNAL_STORAGE
                ) || XXPermissions.isGranted(
                    mContext,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                initW()
            } else {
                MyPermissionsUtils.requestPermissions(
                    mActivity,
                    getString(R.string.permission_storage),
                    object : MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            initW()
                        }
                    },
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    fun initW() {
        // Must be assigned before updateQrCode, which returns early while wifiManager is null.
        wifiManager = getSystemService(WifiManager::class.java)
        updateQrCode()
        startReceiveFile()
        // When receiveStatus equals 1, the log panel is shown with the stored receiveInfo text.
        // The visibility check keeps a log that is already on screen from being overwritten.
        if (ThisUtils.receiveStatus == 1) {
            if (sl_waiting_connection.visibility != View.VISIBLE) {
                ll_waiting_connection.visibility = View.GONE
                sl_waiting_connection.visibility = View.VISIBLE
                tv_waiting_connection.text = ThisUtils.receiveInfo
                // post delays the scroll until the new text is laid out, so fullScroll sees the
                // full height.
                tv_waiting_connection.post {
                    sl_waiting_connection.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }

        initReceiver() //监听wifi连接广播
    }

    /**
     * Declining closes the screen. Accepting opens the system page for MANAGE_EXTERNAL_STORAGE,
     * and turnSystemPermissionBack judges the result on return.
     */
    private fun noPermission() {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("未授予存储权限，无法进行接收！是否需要去授权？")
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
                finish()
            }.addAction("去授权") { dialog, _ ->
                dialog.dismiss()
                XXPermissions.startPermissionActivity(
                    this@NewActivity,
                    Permission.MANAGE_EXTERNAL_STORAGE
                )
            }.show()
    }

    //更新二维码
    private fun updateQrCode() {
        val wifiManager = wifiManager ?: return
        val ipAddress = wifiManager.connectionInfo.ipAddress
        val ip = (ipAddress and 0xFF).toString() + "." +
                (ipAddress shr 8 and 0xFF) + "." +
                (ipAddress shr 16 and 0xFF) + "." +
                (ipAddress shr 24 and 0xFF)
        println("WaitingConnection: $ip")
        // Only the dotted address is encoded, in an 800‑pixel image coloured with colorPrimary.
        val bitmap = CodeUtils.createQRCode(
            ip, 800, ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )
        iv_waiting_connection.setImageBitmap(bitmap)
        if (ip == "0.0.0.0" && !isShowWaitDialog) {
            isShowWaitDialog = true
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction("知道了") { dialog, _ ->
                    isShowWaitDialog = false
                    dialog.dismiss()
                }.show()
        }
    }

    private fun startReceiveFile() {
        if (ThisUtils.isStartReceive)
            return
        ThisUtils.isStartReceive = true
        //Receive
        Thread {
            // Each Receive call runs on this background thread, so it never blocks the UI, and the
            // loop calls it again as soon as it returns.
            while (true) {
                ThisUtils.Receive()
            }
        }.start()
    }

    //文件接收信息监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doReceiveFileEvent(event: ReceiveFileEvent) {
        // Only the first event swaps the panels and clears the text; later events just append.
        if (sl_waiting_connection.visibility != View.VISIBLE) {
            ll_waiting_connection.visibility = View.GONE
            sl_waiting_connection.visibility = View.VISIBLE
            tv_waiting_connection.text = ""
        }
        tv_waiting_connection.append(event.info)
        tv_waiting_connection.post {
            sl_waiting_connection.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }


    /**
     * A null value means no receiver is registered. initReceiver and onDestroy both rely on this.
     */
    private var netReceiver: BroadcastReceiver? = null
    private fun initReceiver() {
        // 已注册时不重复注册
        if (netReceiver != null) return
        // 注册广播
        netReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any connectivity change redraws the QR, so it follows the current address.
                if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    updateQrCode()
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netReceiver, intentFilter)
    }


    override fun onDestroy() {
        // Set before super.onDestroy, so the flag is already true while teardown runs.
        ThisUtils.isReceiveDestroy = true
        super.onDestroy()
        if (netReceiver != null) {
            unregisterReceiver(netReceiver)
            netReceiver = null
        }
    }

    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        // Only all-files access is checked here. If it is granted, the receive setup runs;
        // otherwise the dialog sends the user back to settings or closes the screen.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            initW()
        } else {
            noPermission()
        }
    }
}
