/*
 * Screen that sends a batch of picked media to an address and shows per-item progress, keeping the
 * batch in shared ThisUtils statics (sendModels, sendAddress, sendType). init loads the batch with
 * initData, either from a leftover batch or from intent extras, installs the adapter, and starts
 * ThisUtils.SendFile on a background thread only for a freshly loaded batch. Progress arrives as
 * SendFileEvent on the main thread, and each event refreshes one row. Position -1 marks the end of
 * the batch and opens a dialog that closes the screen. onDestroy sets isSendDestroy, which init
 * clears.
 */
package com.ai.moving.mobile.activity

import android.content.Context
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ai.moving.mobile.R
import com.ai.moving.mobile.ad.AdActivity
import com.ai.moving.mobile.adapter.TransmissionMediaAdapter
import com.ai.moving.mobile.entity.trans.SendFileEvent
import com.ai.moving.mobile.entity.trans.TransmissionType
import com.ai.moving.mobile.util.ThisUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.MediaModel
import kotlinx.android.synthetic.main.activity_transmission.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class TransmissionActivity : AdActivity() {
    private lateinit var mediaAdapter: TransmissionMediaAdapter

    override fun init() {
        // Cleared first so the shared flag reads false while this instance is alive; onDestroy
        // sets it back to true.
        ThisUtils.isSendDestroy = false
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        recycler_transmission.layoutManager = LinearLayoutManager(this)
        recycler_transmission.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        showSecondPageAd_TwoBanner(bannerView, bannerView2)

        //处理数据
        val isPrepared = initData()

        // Only types 1–3 get an adapter. Sending starts only on result 0, so a leftover batch (2)
        // is shown without restarting the send, and a failure (1) has already called finish.
        when (ThisUtils.sendType) {
            1, 2, 3 -> {
                mediaAdapter = TransmissionMediaAdapter()
                recycler_transmission.adapter = mediaAdapter
                if (isPrepared == 0) {
                    Thread { ThisUtils.SendFile() }.start()
                }
            }
            else -> {}
        }
    }

    //0初始化成功，可以开始发送，1初始化失败，2无需初始化，上次发送
    private fun initData(): Int {
        // If a previous batch's models and address are still set, the intent extras are ignored
        // and that batch is reused with its stored type. Only the title is set here.
        if (!ThisUtils.sendModels.isNullOrEmpty() && !ThisUtils.sendAddress.isNullOrEmpty()) {
            // 可能是上次的，检查type
            when (ThisUtils.sendType) {
                1 -> topBar.setTitle("图片")
                2 -> topBar.setTitle("视频")
                3 -> topBar.setTitle("音频")
            }
            return 2
        }

        val transAddress = intent.getStringExtra(transmissionAddress)
        // A null or empty address aborts with a toast before any shared state is written.
        if (transAddress.isNullOrEmpty()) {
            Toast.makeText(this, "传输错误！", Toast.LENGTH_SHORT).show()
            finish()
            return 1
        }
        ThisUtils.sendAddress = transAddress
        // If the intent has no type extra, the previous sendType is kept.
        ThisUtils.sendType = intent.getIntExtra(transmissionType, ThisUtils.sendType)

        when (ThisUtils.sendType) {
            1 -> {
                topBar.setTitle("图片")
                val models = intent.getParcelableArrayListExtra<MediaModel>(transmissionData)
                if (models.isNullOrEmpty()) {
                    Toast.makeText(this, "图片错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                }
                // Replaces the shared list rather than appending, so models from an earlier batch
                // never mix with this one.
                ThisUtils.sendModels.clear()
                ThisUtils.sendModels.addAll(models)
            }
            2 -> {
                topBar.setTitle("视频")
                val models = intent.getParcelableArrayListExtra<MediaModel>(transmissionData)
                if (models.isNullOrEmpty()) {
                    Toast.makeText(this, "视频错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                }
                ThisUtils.sendModels.clear()
                ThisUtils.sendModels.addAll(models)
            }
            3 -> {
                topBar.setTitle("音频")
                val models = intent.getParcelableArrayListExtra<MediaModel>(transmissionData)
                if (models.isNullOrEmpty()) {
                    Toast.makeText(this, "音频错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                }
                ThisUtils.sendModels.clear()
                ThisUtils.sendModels.addAll(models)
            }
            else -> {
                // Any type outside 1–3 closes the screen without a toast, after the address and
                // type have already been stored.
                finish()
                return 1
            }
        }
        // Zero tells init that fresh data is ready and the send thread may start.
        return 0
    }

    /**
     * The main thread mode lets the adapter and dialogs be touched directly, even though SendFile
     * runs on a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doSendFileEvent(event: SendFileEvent) {
        when (event.type) {
            TransmissionType.SENDING -> {
                mediaAdapter.notifyItemChanged(event.position)
                // Keeps the item currently being sent on screen.
                recycler_transmission.scrollToPosition(event.position)
                return
            }
            TransmissionType.SUCCESS -> {
                // Minus one means the whole batch has finished. Any other value is the index of
                // the row that completed.
                if (event.position == -1) {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("发送完成！")
                        .addAction("知道了") { d, _ ->
                            d.dismiss()
                            finish()
                        }
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .show()
                } else {
                    mediaAdapter.notifyItemChanged(event.position)
                }
                return
            }
            TransmissionType.PROGRESS -> {
                mediaAdapter.notifyItemChanged(event.position)
                return
            }
            else -> {}
        }

        // Any event type other than SENDING, SUCCESS or PROGRESS falls through to here and is
        // treated as a failure. Position -1 ends the batch with a network hint; otherwise only
        // that row is redrawn.
        if (event.position == -1) {
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("发送失败！请检查两台设备是否在同一网络下！")
                .addAction("知道了") { d, _ ->
                    d.dismiss()
                    finish()
                }
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show()
        } else {
            mediaAdapter.notifyItemChanged(event.position)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        ThisUtils.isSendDestroy = true
    }

    override fun getContentViewId(): Int = R.layout.activity_transmission

    companion object {
        /**
         * Intent extra keys shared by show and initData. Both must use the same keys for the
         * extras to be found.
         */
        private const val transmissionType = "transmissionType"
        private const val transmissionData = "transmissionData"
        private const val transmissionAddress = "transmissionAddress"

        //type 1：图片，2：视频，3：音频
        @JvmStatic
        fun show(context: Context, type: Int, mediaModels: ArrayList<MediaModel>, address: String) =
            context.startActivity<TransmissionActivity>(
                transmissionType to type,
                transmissionData to mediaModels,
                transmissionAddress to address
            )
    }
}
