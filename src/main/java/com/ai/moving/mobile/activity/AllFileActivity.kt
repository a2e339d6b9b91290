/*
 * Shows a browsable list of the external storage tree, starting at the storage root. files() reads
 * the children of mCurrentFile, turns each into a HomeFileModel and sorts them by the current sort
 * mode, and the adapter displays the result. Tapping a folder moves mCurrentFile down one level
 * and pushes the tapped position onto mPositions; onBack cuts the last path segment to move up and
 * pops that position to restore the scroll. loadFiles must run before any method that touches
 * adapter or mCurrentFile, because both are lateinit. The handler receives a Boolean result,
 * refreshes the list and hides the loading view.
 */
package com.ai.moving.mobile.activity

import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.moving.mobile.R
import com.ai.moving.mobile.ad.AdActivity
import com.ai.moving.mobile.adapter.HomeFileAdapter
import com.ai.moving.mobile.entity.HomeFileModel
import com.ai.moving.mobile.util.OpenFileUtil
import com.ai.moving.mobile.util.Utils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList
import java.util.Locale

class AllFileActivity : AdActivity() {
    /**
     * Root of the browser: it is both where browsing starts and where onBack stops climbing.
     */
    private val absolutePath = Environment.getExternalStorageDirectory().absolutePath
    /**
     * Set by loadFiles and then moved by folder taps and onBack; reading it before loadFiles
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mCurrentFile: File
    internal lateinit var adapter: HomeFileAdapter
    private var isChecked = false
    /**
     * Sort mode: 1 sorts by lowercase name, 2 by flag, 3 by the formatted date; sortPopup maps its
     * radio buttons to these codes.
     */
    private var sort = 1
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Stack of the list positions tapped while descending, one entry per level entered, so onBack
     * can scroll back to the folder it left.
     */
    private val mPositions = LinkedList<Int>()
    override fun init() {
        val tvHomeFolder = findViewById<TextView>(R.id.tv_home_folder)
        tvHomeFolder.text = absolutePath
        findViewById<TextView>(R.id.tv_home_empty).setOnClickListener(AllFileActivityInitClosure(this))
        // The list is built only if either storage permission is already granted; otherwise
        // adapter stays uninitialized until loadFiles is called.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(
                mContext,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            loadFiles()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_home
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // View.post runs the closure on the UI thread after the messages already queued for the
        // title view.
        findViewById<RelativeLayout>(R.id.rl_home_title).post(AllFileActivityAdCloseCallBackClosure(this))
    }

    /**
     * 加载文件
     */
    fun loadFiles() {
        // Every call restarts at the root, whatever folder was open before.
        mCurrentFile = File(absolutePath)
        adapter = HomeFileAdapter(files())
        adapter.setListener(object : HomeFileAdapter.Listener {
            override fun onItemClick(model: HomeFileModel, position: Int) {
                // getItemModel gives folders flag 0; any other flag is treated as a file and
                // handed to openFile.
                if (model.flag == 0) {
                    mPositions.addLast(position)
                    val tvHomeFolder = findViewById<TextView>(R.id.tv_home_folder)
                    // onBack rebuilds the label in this same prefix-plus-path form when it moves
                    // up a level.
                    tvHomeFolder.text = "返回上一级\n" + model.folderPath
                    mCurrentFile = model.file
                    adapter.setList(files())
                    if (adapter.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.recycler_home).scrollToPosition(0)
                    }
                    isEmpty()
                } else {
                    openFile(model)
                }
            }

            override fun onItemLongClick(model: HomeFileModel, position: Int) {
                itemOpPopup(model, position)
            }
        })
        val layoutManager = LinearLayoutManager(mActivity)
        findViewById<RecyclerView>(R.id.recycler_home).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_home).adapter = adapter
        isEmpty()
        initClickListener()
    }

    /**
     * 获取该目录下所有文件(文件夹)
     */
    fun files(): MutableList<HomeFileModel> {
        val list = mutableListOf<HomeFileModel>()
        if (mCurrentFile.exists()) {
            if (mCurrentFile.isDirectory) {
                // list() returns null when the directory cannot be read, which yields an empty
                // list here.
                val paths = mCurrentFile.list() ?: return list
                for (path in paths) {
                    // Hidden names and any entry named "Android" are skipped at every depth, not
                    // only at the root.
                    if (path.startsWith(".") || path == "Android") {
                        continue
                    }
                    val filePath = mCurrentFile.absolutePath + "/" + path
                    val itemFile = File(filePath)
                    if (itemFile.exists()) {
                        list.add(getItemModel(path, itemFile))
                    }
                }
            }
        }
        return sort(list)
    }

    /**
     * 获取文件选项数据
     */
    private fun getItemModel(fileName: String, itemFile: File): HomeFileModel {
        val model = HomeFileModel()
        model.fileName = fileName
        model.file = itemFile
        model.folderPath = model.file.absolutePath
        // The day-precision yyyy-MM-dd string makes lexical order equal date order, which sort
        // mode 3 relies on; files changed on the same day tie.
        model.time = simpleDateFormat.format(model.file.lastModified())
        if (model.file.isFile) {
            // Files get their flag and icon from the model itself; only folders are set to flag 0
            // here.
            model.setFlagAndIcon()
        } else {
            val list = model.file.list()
            // The count includes hidden entries that files() would skip, so a folder holding
            // ".nomedia" and two photos shows "3项".
            model.count = if (list != null) {
                list.size.toString() + "项"
            } else {
                "0项"
            }
            model.flag = 0
            model.icon = R.mipmap.ic_file_folder
        }
        return model
    }

    /**
     * 文件排序
     */
    fun sort(models: MutableList<HomeFileModel>): MutableList<HomeFileModel> {
        // Sorts the given list in place and returns that same list.
        Collections.sort(models, object : Comparator<HomeFileModel> {
            override fun compare(o1: HomeFileModel, o2: HomeFileModel): Int {
                val result = when (sort) {
                    // Folders (flag 0) come ahead of any item with a positive flag.
                    2 -> o1.flag.compareTo(o2.flag)
                    3 -> o1.time.compareTo(o2.time)
                    else -> o1.fileName.lowercase(Locale.getDefault())
                        .compareTo(o2.fileName.lowercase(Locale.getDefault()))
                }
                // Clamps the result to -1, 0 or 1. Collections.sort is stable, so tied items keep
                // the order in which list() returned them.
                if (result > 0) {
                    return 1
                } else if (result < 0) {
                    return -1
                }
                return 0
            }
        })
        return models
    }

    /**
     * 判断该目录下是否有文件
     */
    fun isEmpty() {
        // The empty hint appears only when the adapter holds no items.
        findViewById<TextView>(R.id.tv_home_empty).visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        if (adapter.itemCount == 0) {
            findViewById<TextView>(R.id.tv_home_empty).text = "空文件夹！"
        }
    }

    /**
     * 文件排序
     */
    private fun sortPopup() {
        val contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_home_sort, null)
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The current mode is checked before the listener is attached, so this preselection does
        // not trigger a re-sort.
        when (sort) {
            1 -> {
                contentView.findViewById<RadioGroup>(R.id.rg_sort).check(R.id.rb_sort_name)
            }
            2 -> {
                contentView.findViewById<RadioGroup>(R.id.rg_sort).check(R.id.rb_sort_type)
            }
            3 -> {
                contentView.findViewById<RadioGroup>(R.id.rg_sort).check(R.id.rb_sort_time)
            }
        }
        contentView.findViewById<RadioGroup>(R.id.rg_sort)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_sort_type -> {
                        sort = 2
                    }
                    R.id.rb_sort_name -> {
                        sort = 1
                    }
                    R.id.rb_sort_time -> {
                        sort = 3
                    }
                }
                // Re-sorts the data already in the adapter instead of reading the folder again.
                popupWindow.dismiss()
                adapter.setList(sort(adapter.data))
                if (adapter.itemCount > 0) {
                    findViewById<RecyclerView>(R.id.recycler_home).scrollToPosition(0)
                }
            }
        // Drops the popup 10dp below the sort icon, shifted 20dp to the left.
        popupWindow.showAsDropDown(
            findViewById<ImageView>(R.id.iv_home_sort),
            -Utils.dp2px(mActivity, 20.0f),
            Utils.dp2px(mActivity, 10.0f)
        )
    }

    /**
     * 文件操作弹窗
     */
    private fun itemOpPopup(model: HomeFileModel, position: Int) {
        val contentView =
            LayoutInflater.from(mActivity).inflate(R.layout.popup_home_item_op, null)
        val popupWindow =
            PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        // Each listener serves two buttons: one handles both rename buttons, the other handles
        // share and delete.
        val updateListener = AllFileActivityItemOpPopupUpdateListenerClosure(this, model, contentView, position, popupWindow)
        val opListener = AllFileActivityItemOpPopupListenerClosure(this, contentView, model, popupWindow)
        contentView.findViewById<ImageView>(R.id.iv_file_update_name).setOnClickListener(updateListener)
        contentView.findViewById<ImageView>(R.id.iv_file_update_suffix).setOnClickListener(updateListener)
        contentView.findViewById<ImageView>(R.id.iv_file_share).setOnClickListener(opListener)
        contentView.findViewById<ImageView>(R.id.iv_file_delete).setOnClickListener(opListener)
        popupWindow.showAtLocation(
            findViewById<RecyclerView>(R.id.recycler_home),
            Gravity.CENTER,
            0,
            0
        )
    }

    /**
     * 初始化监听事件
     */
    private fun initClickListener() {
        findViewById<RelativeLayout>(R.id.rl_home_title_).setOnClickListener {
            sortPopup()
        }
        // Tapping the path label goes up one level, the same as onBack.
        findViewById<TextView>(R.id.tv_home_folder).setOnClickListener {
            onBack()
        }
        findViewById<ImageView>(R.id.tv_home_back).setOnClickListener {
            finish()
        }
        // Toggles selection mode: it shows or hides the bottom operation bar, switches the label
        // between 选择 and 取消, and turns adapter checkboxes on or off.
        findViewById<TextView>(R.id.tv_home_check).setOnClickListener {
            isChecked = if (isChecked) {
                findViewById<LinearLayout>(R.id.ll_home_file_op).visibility = View.GONE
                findViewById<TextView>(R.id.tv_home_check).text = "选择"
                adapter.setCheck(false)
                false
            } else {
                findViewById<LinearLayout>(R.id.ll_home_file_op).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_home_check).text = "取消"
                adapter.setCheck(true)
                true
            }
        }
        // The compress and delete buttons in the bottom bar share opListener, the field declared
        // at the end of the class.
        findViewById<ImageView>(R.id.iv_home_file_compress).setOnClickListener(opListener)
        findViewById<ImageView>(R.id.iv_home_file_delete).setOnClickListener(opListener)
    }

    /**
     * 显示删除文件或文件夹确认弹窗
     */
    fun deleteFileOrDirDialog(listener: QMUIDialogAction.ActionListener) {
        // Cancel uses a fixed closure; the caller's listener is attached only to the confirm
        // action.
        QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("确定删除选中文件或文件夹（包含文件夹里的内容）吗？")
            .addAction("取消", AllFileActivityDeleteFileOrDirDialogClosure)
            .addAction("确定", listener)
            .show()
    }

    /**
     * Gets the dialog along with the text, so the caller decides whether to dismiss the dialog.
     */
    interface ModifyListener {
        fun onSure(dialog: QMUIDialog, text: String)
    }

    /**
     * 显示修改弹窗
     */
    fun modifyDialog(
        title: String,
        placeholder: String,
        defaultText: String,
        listener: ModifyListener
    ) {
        val builder = QMUIDialog.EditTextDialogBuilder(mActivity)
            .setTitle(title)
            .setPlaceholder(placeholder)
            .setDefaultText(defaultText)
            .addAction("取消", AllFileActivityModifyDialogBuilderClosure)
        // Only non-empty input reaches the listener. Empty input shows the placeholder as a toast,
        // and this listener does not dismiss the dialog.
        builder.addAction("确定", QMUIDialogAction.ActionListener { dialog, index ->
            val text = builder.editText.text.toString()
            // Whitespace-only text is not empty by this check, so it is passed on.
            if (!TextUtils.isEmpty(text)) {
                listener.onSure(dialog, text)
                return@ActionListener
            }
            Toast.makeText(mActivity, placeholder, Toast.LENGTH_SHORT).show()
        })
        builder.show()
    }

    /**
     * 打开文件(文件不存在时不处理)
     */
    private fun openFile(model: HomeFileModel) {
        // A file removed since the list was built is silently ignored.
        if (model.file.exists()) {
            // Flag 1 is treated as an archive and first asks whether to extract it.
            if (model.flag != 1) {
                OpenFileUtil.openAllFile(mActivity, model.file)
            } else {
                upZip(model)
            }
        }
    }

    /**
     * 文件解压
     */
    private fun upZip(model: HomeFileModel) {
        // Only the "是" action receives the model; "否" uses a fixed closure.
        QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("是否需要解压此文件？")
            .addAction("否", AllFileActivityUpZipClosure)
            .addAction("是", AllFileActivityUpZipConfirmClosure(this, model))
            .show()
    }

    /**
     * Returns true when it handled the back step, either by leaving selection mode or by moving up
     * a folder, and false only when already at the root.
     */
    fun onBack(): Boolean {
        if (isChecked) {
            // Clicking the toggle again reuses its listener to leave selection mode without
            // changing folders.
            findViewById<TextView>(R.id.tv_home_check).callOnClick()
            return true
        }
        val path = mCurrentFile.absolutePath
        if (path != absolutePath) {
            // The parent path is the text before the last '/': for example, root/DCIM/Camera
            // becomes root/DCIM.
            val index = path.lastIndexOf("/")
            val substring = path.substring(0, index)
            // Back at the root, the label shows the bare root path without the "返回上一级" prefix.
            if (substring == absolutePath) {
                findViewById<TextView>(R.id.tv_home_folder).text = absolutePath
            } else {
                findViewById<TextView>(R.id.tv_home_folder).text = "返回上一级\n$substring"
            }
            mCurrentFile = File(substring)
            adapter.setList(files())
            isEmpty()
            // Pops the position saved when this level was entered, so the list scrolls to the
            // folder that was just left.
            if (mPositions.size > 0) {
                findViewById<RecyclerView>(R.id.recycler_home).scrollToPosition(mPositions.last)
                mPositions.removeLast()
            }
            return true
        }
        return false
    }

    internal var adCheckModels: MutableList<HomeFileModel> = mutableListOf()

    /**
     * msg.obj must be a Boolean, or the cast throws. On success the current folder is reloaded so
     * a newly created archive appears, and the loading view is hidden in both cases.
     */
    val handler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val result = msg.obj as Boolean
            if (result) {
                adapter.setList(files())
                Toast.makeText(mActivity, "压缩成功！", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(mActivity, "压缩失败！", Toast.LENGTH_LONG).show()
            }
            hideLoading()
            return false
        }
    })

    /**
     * One instance is shared by the bottom-bar buttons and the item popup.
     */
    private val opListener: View.OnClickListener = AllFileActivityOpListenerClosure(this)
}
