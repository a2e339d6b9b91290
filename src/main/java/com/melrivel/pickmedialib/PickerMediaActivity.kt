/*
 * Lists files of one kind found anywhere on external storage, with multiple-choice checkboxes, and
 * returns the checked ones. The intent's flag picks pictures (0), audio (1) or video (2), max caps
 * the selection (default 9), and requestCode is echoed back in the result. A background thread
 * fills models by a recursive scan and sorts them by name. Then, on the UI thread, it adds the
 * names to the adapter and enables the confirm button. List positions match models indices only
 * after that step, which is why the button stays disabled until then.
 */
package com.melrivel.pickmedialib

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.melrivel.pickmedialib.permissions.ToastUtil
import java.io.File
import java.util.Locale
import kotlin.concurrent.thread

/**
 * 选择外部存储中的图片/视频/音频
 */
class PickerMediaActivity : Activity() {

    private val models = arrayListOf<MediaModel>()
    private var flag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flag = intent.getIntExtra(FLAG, 0)
        val max = intent.getIntExtra(MAX, 9)
        val listView = ListView(this)
        listView.id = android.R.id.list
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice)
        listView.adapter = adapter
        // The tapped row is already checked when this runs, so going over max undoes that tap:
        // with max 9, the tenth check is cleared and a toast is shown.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (listView.checkedItemCount > max) {
                listView.setItemChecked(position, false)
                ToastUtil.instance.showShort(this, "最多选择${max}个")
            }
        }
        val button = Button(this)
        button.id = android.R.id.button1
        button.text = "确定"
        button.isEnabled = false
        button.setOnClickListener {
            // Row index equals model index, so the picked models keep list order.
            val picked = ArrayList(models.filterIndexed { index, _ -> listView.isItemChecked(index) })
            setResult(
                RESULT_OK, Intent().putExtra(REQUEST_CODE, intent.getIntExtra(REQUEST_CODE, 0))
                    .putParcelableArrayListExtra(DATA, picked)
            )
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(button)
        setContentView(root)
        thread {
            scan(Environment.getExternalStorageDirectory())
            models.sortBy { it.name }
            runOnUiThread {
                adapter.addAll(models.map { it.name })
                button.isEnabled = true
            }
        }
    }

    private fun scan(dir: File) {
        dir.listFiles()?.forEach { file ->
            if (file.name.startsWith(".") || file.name == "Android") return@forEach
            if (file.isDirectory) {
                scan(file)
            } else if (kindOf(file.name) == flag) {
                models.add(
                    MediaModel(
                        file.absolutePath, file.name, Formatter.formatFileSize(this, file.length()), file.length(),
                        duration(file), flag, ICONS[flag]
                    )
                )
            }
        }
    }

    /**
     * Pictures get an empty duration. An unreadable file or missing metadata counts as 0 ms and
     * shows 00:00.
     */
    private fun duration(file: File): String {
        if (flag == 0) return ""
        val retriever = MediaMetadataRetriever()
        val ms = try {
            retriever.run {
                setDataSource(file.absolutePath)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            }
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
        // Minutes are not folded into hours: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", ms / 60000, ms / 1000 % 60)
    }

    companion object {
        const val FLAG = "flag"
        const val MAX = "max"
        const val REQUEST_CODE = "requestCode"
        const val DATA = "data"
        /**
         * Indexed by flag; pictures get 0 rather than a resource id.
         */
        private val ICONS = intArrayOf(0, R.mipmap.ic_file_music, R.mipmap.ic_file_video)
        private val PICTURE = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
        private val AUDIO = listOf("mp3", "wav", "m4a", "aac", "flac", "ogg", "amr", "wma")
        private val VIDEO = listOf("mp4", "3gp", "avi", "mov", "mkv", "flv", "rmvb")

        private fun kindOf(name: String): Int {
            // Takes the text after the last dot and lowercases it, so PHOTO.JPG counts as a
            // picture. A name without a dot gives an empty extension and -1, which is none of the
            // three kinds.
            val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
            return when (ext) {
                in PICTURE -> 0
                in AUDIO -> 1
                in VIDEO -> 2
                else -> -1
            }
        }
    }
}
