/*
 * Hosts a picture editor that loads one image from a path passed in the launch intent, shows it in
 * a zoomable view, and lets the user draw over it or place a text sticker. init reads the path,
 * builds the top bar and undo/redo controller, loads the bitmap with Glide, then wires the bottom
 * tabs and both editing panels; the picker launcher can later swap in another picture. mMode
 * records which panel is open: showOp opens a panel and locks zoom and undo, hideOp undoes that,
 * and back presses are routed by mMode. Drawing and text are committed on worker threads, and
 * loadCompose gives them a mutable copy of mBitmap plus the inverse view matrix.
 */
package com.ai.moving.mobile.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ai.moving.mobile.R
import com.ai.moving.mobile.ad.AdActivity
import com.ai.moving.mobile.adapter.ColorAdapter
import com.ai.moving.mobile.adapter.EditImageTabAdapter
import com.ai.moving.mobile.adapter.GraffitiColorAdapter
import com.ai.moving.mobile.adapter.TypefaceAdapter
import com.ai.moving.mobile.util.RedoUndoController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.melrivel.pickmedialib.PickerMediaResutl
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

/**
 * Overrides the content view id, init, ad-close and back-press hooks declared by AdActivity.
 */
class DrawImageActivity : AdActivity() {

    companion object {
        /**
         * Intent key for the image path; it is private, so callers outside go through show.
         */
        private const val FILE_PATH = "file_path"
        /**
         * Intent key read in initBottomTab to open a panel at start; show never sets it, so
         * screens started through show begin in MODE_NONE.
         */
        const val MODE_INDEX = "mode_index"
        //不修改原图
         const val MODE_NONE = 0
        //涂鸦模式
         const val MODE_PAINT = 1
        //添加文字模式
         const val MODE_TEXT = 2
        //更换图片
         const val MODE_BG = 3

        /**
         * A null context makes this a no-op; otherwise the activity starts with only the path
         * extra.
         */
        fun show(context: Context?, path: String) {
            if (context != null)
                context.startActivity<DrawImageActivity>(FILE_PATH to path)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_draw_image
    /**
     * Path of the picture being edited; replaced by the picker result before loadImage runs again.
     */
    internal var mPath: String = ""
    /**
     * Set only by setImageBitmap after Glide delivers, so showOp and adCloseCallBack check
     * isInitialized before touching it.
     */
    internal lateinit var mBitmap: Bitmap
    internal var mCurrentBitmap: Bitmap? = null
    /**
     * Holds one of the MODE_ constants; doOnBackPressed branches on it.
     */
    private var mMode: Int = MODE_NONE

    /**
     * A missing or empty path finishes the screen and returns before any view is wired.
     */
    override fun init() {
        intent.getStringExtra(FILE_PATH).let {
            if (it == null || it.isEmpty()) {
                finish()
                return
            }
            mPath = it
        }
        initTopBar()
        // Created before loadImage because the Glide callback hands the loaded bitmap to this
        // controller.
        mRedoUndoController =
            RedoUndoController(this, findViewById(R.id.redo_undo_panel))
        loadImage()
        initBottomTab()
        // The callback acts only when a picture was picked and the request code is 1, matching the
        // launch in showOp; it takes the first result's path and reloads.
        pickerMeida= registerForActivityResult(PickerMediaContract()
        ) { resutl: PickerMediaResutl ->
            if (resutl.isPicker && resutl.requestCode==1){
                mPath=resutl.resultData[0].path
                loadImage()
            }
        }
    }

    /**
     * Stays null if init finished early, so the launch in showOp goes through a safe call.
     */
    private var pickerMeida:ActivityResultLauncher<PickerMediaParameter>? =null
    /**
     * Loads mPath as a Bitmap through Glide into a CustomTarget; when it is ready the view is
     * updated and the undo controller is told about the new main bitmap.
     */
    private fun loadImage() {
        if (mPath.isNullOrEmpty()){
            Glide.with(this)
                    .asBitmap()
                    .load(mPath)
                    .into(object : CustomTarget<Bitmap>() {
                        // setImageBitmap must run first, since switchMainBit is given mBitmap, the
                        // copy it makes, not the Glide resource.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            setImageBitmap(resource)
                            mRedoUndoController?.switchMainBit(mBitmap)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        }else{
            Glide.with(this)
                    .asBitmap()
                    .load(mPath)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            setImageBitmap(resource)
                            mRedoUndoController?.switchMainBit(mBitmap)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        }

    }

    /**
     * Drives the redo_undo_panel; its enabled state is toggled as editing panels open and close.
     */
    internal lateinit var mRedoUndoController: RedoUndoController
    /**
     * Adds a fixed title, a back button routed to onBackPressed, and a right-hand button whose
     * click is handled by DrawImageActivityInitTopBarClosure holding this activity.
     */
    private fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("绘画")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
                onBackPressed()
            }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(
            R.mipmap.draw_complete,
            R.id.top_bar_right_image
        )
            .apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener(DrawImageActivityInitTopBarClosure(this@DrawImageActivity))
            }
    }

    /**
     * Two tabs, graffiti then text; position + 1 maps them to modes, so position 0 gives
     * MODE_PAINT (1) and position 1 gives MODE_TEXT (2).
     */
    private fun initBottomTab() {
        val adapter = EditImageTabAdapter(
            arrayListOf(
               R.mipmap.draw_edit_image_graffiti,
               R.mipmap.draw_edit_image_text
            )
        )
        adapter.setOnItemClickListener { _, _, position ->
            mMode = position + 1
            showOp(mMode)
        }
        findViewById<RecyclerView>(R.id.recycler_edit_image_tab).run {
            layoutManager = GridLayoutManager(this@DrawImageActivity, 2)
        }
        findViewById<RecyclerView>(R.id.recycler_edit_image_tab).adapter = adapter
        // Panels are wired before any showOp call can slide one in.
        initOp()
        // The starting mode comes from the intent; the post defers showOp until the image view
        // processes its queued work.
        mMode = intent.getIntExtra(MODE_INDEX, MODE_NONE)
        findViewById<ImageViewTouch>(R.id.image_edit).post {
            showOp(mMode)
        }
        // The add button always launches the picker, even before any image has loaded.
        findViewById<QMUIAlphaImageButton>(R.id.qib_add).setOnClickListener {
            showOp(MODE_BG)
        }
    }

    private fun initOp() {
        initGraffiti()
        initText()
    }

    /**
     * Without a loaded bitmap only MODE_BG is allowed; any other mode resets mMode and returns.
     * For example, an intent asking for MODE_TEXT before Glide finishes opens no panel. MODE_NONE
     * and unknown values match no branch.
     */
    private fun showOp(mode: Int) {
        if (mode != MODE_BG && !::mBitmap.isInitialized) {
            mMode = MODE_NONE
            return
        }
        when (mode) {
            MODE_PAINT -> {
                findViewById<PaintView>(R.id.paint_panel).visibility = View.VISIBLE
                showOp(findViewById<ConstraintLayout>(R.id.cl_graffiti))
            }
            MODE_TEXT -> {
                findViewById<TextStickerView>(R.id.text_sticker_panel).visibility = View.VISIBLE
                showOp(findViewById<ConstraintLayout>(R.id.cl_text))
            }
            MODE_BG -> pickerMeida?.launch(PickerMediaParameter().picture().requestCode(1))
        }
    }

    /**
     * Shows mBitmap again, freezes zoom and undo/redo while the panel is open, and slides the
     * panel up over 200 ms.
     */
    private fun showOp(op: View) {
        findViewById<ImageViewTouch>(R.id.image_edit).setImageBitmap(mBitmap)
        findViewById<ImageViewTouch>(R.id.image_edit).setScaleEnabled(false)
        mRedoUndoController?.updateEnabled(false)
        QMUIViewHelper.slideIn(op, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * Counterpart of showOp: clearing mMode makes the next back press take the exit path, and zoom
     * and undo/redo come back before the panel slides down.
     */
    internal fun hideOp(op: View) {
        mMode = MODE_NONE
        findViewById<ImageViewTouch>(R.id.image_edit).visibility = View.VISIBLE
        findViewById<ImageViewTouch>(R.id.image_edit).setScaleEnabled(true)
        mRedoUndoController?.updateEnabled(true)
        QMUIViewHelper.slideOut(op, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Stroke width is progress + 10, so progress 0 gives width 10; it is applied only when the
     * user lets go of the slider, to the eraser or the pen, whichever is active.
     */
    private fun initGraffiti() {
        findViewById<SeekBar>(R.id.seekbar_graffiti).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (findViewById<PaintView>(R.id.paint_panel).isEraser) {
                    findViewById<PaintView>(R.id.paint_panel).eraserWidth =
                        findViewById<SeekBar>(R.id.seekbar_graffiti).progress.toFloat() + 10
                } else {
                    findViewById<PaintView>(R.id.paint_panel).paintWidth =
                        findViewById<SeekBar>(R.id.seekbar_graffiti).progress.toFloat() + 10
                }
            }
        })
        // A color reaches the paint view only when updateCheckPosition returns true; change
        // animations are off for the list.
        GraffitiColorAdapter().let { colorAdapter ->
            colorAdapter.setOnItemClickListener { _, _, position ->
                if (colorAdapter.updateCheckPosition(position))
                    findViewById<PaintView>(R.id.paint_panel).setColor(colorAdapter.getItem(position))
            }
            findViewById<RecyclerView>(R.id.recycler_graffiti_color).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.recycler_graffiti_color).adapter = colorAdapter
            (findViewById<RecyclerView>(R.id.recycler_graffiti_color).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        // The pen tool starts selected.
        findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected = true
        findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).setOnClickListener {
            // Re-clicking the already selected tool does nothing; switching sets the slider back
            // to width - 10, so a pen width of 25 shows as progress 15.
            if (!findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected = true
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).setImageResource(R.mipmap.draw_graffiti_p_s)
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).isSelected = false
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).setImageResource(R.mipmap.draw_graffiti_e)
                findViewById<PaintView>(R.id.paint_panel).isEraser = false
                findViewById<SeekBar>(R.id.seekbar_graffiti).progress =
                    findViewById<PaintView>(R.id.paint_panel).paintWidth.toInt() - 10
            }
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).setOnClickListener {
            if (!findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).isSelected) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected = false
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).setImageResource(R.mipmap.draw_graffiti_p)
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).isSelected = true
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).setImageResource(R.mipmap.draw_graffiti_e_s)
                findViewById<PaintView>(R.id.paint_panel).isEraser = true
                findViewById<SeekBar>(R.id.seekbar_graffiti).progress =
                    findViewById<PaintView>(R.id.paint_panel).eraserWidth.toInt() - 10
            }
        }
        // Closing hides the drawing layer and the panel without committing anything.
        findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_close).setOnClickListener {
            findViewById<PaintView>(R.id.paint_panel).visibility = View.GONE
            hideOp(findViewById<ConstraintLayout>(R.id.cl_graffiti))
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_sure).setOnClickListener {
            doGraffiti()
        }
    }

    /**
     * Shows a loading message, then runs DrawImageActivityDoGraffitiClosure on a new thread.
     */
    private fun doGraffiti() {
        showLoadingC("正在创作...")
        thread(block = DrawImageActivityDoGraffitiClosure(this))
    }

    /**
     * Gives doNext a mutable ARGB_8888 copy of mBitmap with its canvas, so drawing never touches
     * mBitmap, plus the inverse of the view matrix. The inverse maps view coordinates back to
     * bitmap pixels: if the view scales by 0.5 and shifts by 100, view x 150 maps to (150 - 100) *
     * 2 = 100. doNext runs on the caller's thread before this returns.
     */
    internal fun loadCompose(doNext: (Canvas, Matrix, Bitmap) -> Unit) {
        val imageMatrix = findViewById<ImageViewTouch>(R.id.image_edit).imageViewMatrix
        val bitmap = Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val matrix = Matrix3(values).inverseMatrix()
        val initMatrix = Matrix()
        initMatrix.setValues(matrix.values)
        doNext.invoke(canvas, initMatrix, bitmap)
    }

    /**
     * Entry 0 is the default-typeface label and each asset under typeface follows with its folder
     * prefix; when assets.list returns null only the default entry remains. The clicked position
     * is what getTypeface receives.
     */
    private fun initText() {
        ArrayList<String>().let { files ->
            files.add("默认字体")
            assets.list("typeface")?.forEach {
                files.add("typeface/$it")
            }
            val adapter = TypefaceAdapter(files)
            adapter.setOnItemClickListener { _, _, position ->
                if (adapter.updateCheckPosition(position))
                    findViewById<TextStickerView>(R.id.text_sticker_panel).setTypeface(
                        adapter.getTypeface(
                            position
                        )
                    )
            }
            findViewById<RecyclerView>(R.id.recycler_text_typeface).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recycler_text_typeface).adapter = adapter
            (findViewById<RecyclerView>(R.id.recycler_text_typeface).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        // Colors are laid out eight per row; as with typefaces, a pick is applied only when
        // updateCheckPosition returns true.
        ColorAdapter().let { colorAdapter ->
            colorAdapter.setOnItemClickListener { _, _, position ->
                if (colorAdapter.updateCheckPosition(position))
                    findViewById<TextStickerView>(R.id.text_sticker_panel).setTextColor(
                        colorAdapter.getItem(
                            position
                        )
                    )
            }
            findViewById<RecyclerView>(R.id.recycler_text_color).layoutManager =
                GridLayoutManager(this, 8)
            findViewById<RecyclerView>(R.id.recycler_text_color).adapter = colorAdapter
            (findViewById<RecyclerView>(R.id.recycler_text_color).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        // The typeface tab starts selected and is painted with the selected gradient.
        findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface).isSelected = true
        setTextColor(findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface))
        findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface).setOnClickListener {
            // Both labels are repainted because selection flipped on both; INVISIBLE keeps the
            // hidden list's space so the panel does not resize.
            if (!findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface).isSelected) {
                findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface).isSelected = true
                findViewById<QMUIAlphaTextView>(R.id.qtv_text_color).isSelected = false
                setTextColor(findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface))
                setTextColor(findViewById<QMUIAlphaTextView>(R.id.qtv_text_color))
                findViewById<RecyclerView>(R.id.recycler_text_typeface).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycler_text_color).visibility = View.INVISIBLE
            }
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_text_color).setOnClickListener {
            if (!findViewById<QMUIAlphaTextView>(R.id.qtv_text_color).isSelected) {
                findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface).isSelected = false
                findViewById<QMUIAlphaTextView>(R.id.qtv_text_color).isSelected = true
                setTextColor(findViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface))
                setTextColor(findViewById<QMUIAlphaTextView>(R.id.qtv_text_color))
                findViewById<RecyclerView>(R.id.recycler_text_typeface).visibility = View.INVISIBLE
                findViewById<RecyclerView>(R.id.recycler_text_color).visibility = View.VISIBLE
            }
        }
        // Closing discards the sticker and shows mBitmap again.
        findViewById<QMUIAlphaImageButton>(R.id.qib_text_close).setOnClickListener {
            resetText()
            findViewById<ImageViewTouch>(R.id.image_edit).setImageBitmap(mBitmap)
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_text_sure).setOnClickListener {
            applyText()
        }
        // Each edit copies the whole field into the sticker once the change is done.
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextStickerView>(R.id.text_sticker_panel).setText(
                    findViewById<EditText>(
                        R.id.et_content
                    ).text.toString()
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


        })
        // Seeds the placeholder text and binds the field to the sticker view.
        findViewById<TextStickerView>(R.id.text_sticker_panel).setText("输入文字")
        findViewById<TextStickerView>(R.id.text_sticker_panel).setEditText(
            findViewById<EditText>(
                R.id.et_content
            )
        )
    }

    /**
     * A selected label gets a top-to-bottom gradient spanning the view height; an unselected one
     * gets white to white, so it draws plain white.
     */
    private fun setTextColor(textView: TextView) {
        val shader = if (textView.isSelected)
            LinearGradient(
                0f,
                0f,
                0f,
                textView.height.toFloat(),
                intArrayOf(Color.parseColor("#6330EA"), Color.parseColor("#DA44B9")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        else
            LinearGradient(
                0f,
                0f,
                0f,
                textView.height.toFloat(),
                intArrayOf(Color.WHITE, Color.WHITE),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        textView.paint.let { paint ->
            paint.shader = shader
        }
    }

    /**
     * Closes the panel and clears the sticker; putting the placeholder back into et_content also
     * fires the watcher, so the sticker gets the placeholder text before it is hidden.
     */
    internal fun resetText() {
        hideOp(findViewById<ConstraintLayout>(R.id.cl_text))
        findViewById<TextStickerView>(R.id.text_sticker_panel).clearTextContent()
        findViewById<TextStickerView>(R.id.text_sticker_panel).resetView()
        findViewById<EditText>(R.id.et_content).setText("输入文字")
        findViewById<TextStickerView>(R.id.text_sticker_panel).visibility = View.GONE
    }

    /**
     * Shows a loading dialog with no message and runs DrawImageActivityApplyTextClosure on a new
     * thread.
     */
    private fun applyText() {
        showLoadingC("")
        thread(block = DrawImageActivityApplyTextClosure(this))
    }

    /**
     * mBitmap is built from the given bitmap with Bitmap.createBitmap, shown, and fitted to the
     * screen.
     */
    private fun setImageBitmap(bitmap: Bitmap) {
        mBitmap = Bitmap.createBitmap(bitmap)
        findViewById<ImageViewTouch>(R.id.image_edit).setImageBitmap(mBitmap)
        findViewById<ImageViewTouch>(R.id.image_edit).displayType =
            ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
    }

    /**
     * Null input and a bitmap equal to the current one are ignored; when needPushUndoStack is true
     * the controller gets newBit before the view switches to it.
     */
    fun changeMainBitmap(newBit: Bitmap?, needPushUndoStack: Boolean) {
        if (newBit == null) {
            return
        }
        if (mBitmap != newBit) {
            if (needPushUndoStack) {
                mRedoUndoController?.switchMainBit(newBit)
            }
            setImageBitmap(newBit)
        }
    }

    /**
     * The posted closure runs only once an image has been loaded.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        if (::mBitmap.isInitialized) findViewById<QMUITopBarLayout>(R.id.topBar).post(DrawImageActivityAdCloseCallBackClosure(this))
    }

    /**
     * With no panel open, a visible undo or redo button makes the screen ask for confirmation;
     * cancel uses DrawImageActivityDoOnBackPressedClosure, and confirm dismisses and exits. With a
     * panel open, back acts like its close button, so nothing is committed. Other mode values do
     * nothing.
     */
    override fun doOnBackPressed() {
        when (mMode) {
            MODE_NONE -> {
                if (findViewById<QMUIAlphaImageButton>(R.id.undo_btn).visibility == View.VISIBLE || findViewById<QMUIAlphaImageButton>(
                        R.id.redo_btn
                    ).visibility == View.VISIBLE
                ) {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("绘画作品还未保存,确认退出吗？")
                        .addAction("取消", DrawImageActivityDoOnBackPressedClosure)
                        .addAction("确定", QMUIDialogAction.ActionListener { dialog, index ->
                            dialog.dismiss()
                            super.doOnBackPressed()
                        }).show()
                } else {
                    super.doOnBackPressed()
                }
            }
            MODE_PAINT -> {
                findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_close).performClick()
            }
            MODE_TEXT -> {
                findViewById<QMUIAlphaImageButton>(R.id.qib_text_close).performClick()
            }
        }
    }

    /**
     * The controller is released before the activity's own teardown.
     */
    override fun onDestroy() {
        mRedoUndoController?.onDestroy()
        super.onDestroy()
    }
}
