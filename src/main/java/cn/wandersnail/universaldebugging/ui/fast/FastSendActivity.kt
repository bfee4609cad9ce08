/*
 * Lists saved quick-send commands for one type, and lets the user add, edit, delete, reorder,
 * import and export them, while loading an interstitial or full-video ad around file operations.
 * onCreate connects the RecyclerView, the view model's LiveData observers and a file-picker
 * launcher. Changes to cmds, manageMode and sortMode all rebuild the top-bar buttons through
 * updateMenu. An import goes from the picker result to parseImport on the app executor, which
 * tries an encrypted JSON format first and then plain comma-separated lines; export writes the
 * checked items back as those lines. loadAd starts an ad load and showAd displays it later, and
 * the ad callbacks and these methods share state through the fields ad, waitingShowAd, loadingAd
 * and canBack.
 */
package cn.wandersnail.universaldebugging.ui.fast

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.base.entity.SelectableItem
import cn.wandersnail.commons.util.EncryptUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import cn.wandersnail.universaldebugging.databinding.FastSendActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.recyclerview.SimpleItemTouchCallback
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Random

class FastSendActivity : DataBindingActivity<FastSendViewModel, FastSendActivityBinding>() {
    /**
     * Passed together with seed to EncryptUtils.decrypt when an imported file is in the JSON
     * format.
     */
    private val iv = "YOUR_IV_16_CHARS"
    private val seed = "YOUR_KEY_16CHARS"
    /**
     * Created on first use, then shown while an ad is pending or an export is being written.
     */
    private val loadDialog by lazy {
        LoadDialog(this)
    }
    /**
     * Ad produced by the last load request; the listener's onCreate sets it, and onClose or
     * onLoadFail clears it.
     */
    private var ad: IAd? = null
    /**
     * Set by the listener's onCreate and cleared by showAd before displaying, so each loaded ad is
     * shown by at most one showAd call.
     */
    private var waitingShowAd = false
    /**
     * Set to false by showAd and back to true by the ad callbacks or by the 3000 ms timeout in
     * showAd.
     */
    private var canBack = true
    private var selectFileLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Becomes true when ACTION_OPEN_DOCUMENT could not be launched; it makes the picker result
     * check the file through a resolved path instead of DocumentFile.
     */
    private var isOldWaySelectFile = false
    /**
     * Kept so that the next toggle can detach the update listener of the previous animation.
     */
    private var toggleAnimator: ValueAnimator? = null
    /**
     * Stops loadAd from starting a second request while one is running; onLoadFail,
     * onRenderSuccess and onRenderFail clear it.
     */
    private var loadingAd = false

    override fun getViewBindingClass(): Class<FastSendActivityBinding> {
        return FastSendActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<FastSendViewModel> {
        return FastSendViewModel::class.java
    }

    /**
     * The manage-mode and sort-mode observers redraw the whole list, because every row changes its
     * look at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.setTitle(ResourceIds.Strings.fast_send)
        binding.topBar.setTitleGravity(Gravity.START)
        binding.viewModel = viewModel
        // Without the extra the type is -1; the view model keeps it as viewModel.type, which new
        // and imported plain-text commands get.
        viewModel.init(intent.getIntExtra("type", -1))
        val adapter = FastSendAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        // Long-press drag and swipe are off, so the adapter starts drags itself through the
        // itemTouchHelper it receives below.
        val callback = SimpleItemTouchCallback(adapter)
        callback.setLongPressDragEnabled(false)
        callback.setItemViewSwipeEnabled(false)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.recyclerView)
        adapter.itemTouchHelper = helper
        // The event carries null for a new command and the existing command for an edit, which
        // showEditItemDialog uses to choose insert or update.
        viewModel.showUpdateFastSendCmdEvent.observe(this, EventObserver {
            showEditItemDialog(it)
        })
        // Each command is wrapped in a SelectableItem so that checked state is kept outside the
        // stored entity. The menu is rebuilt because the Sort button depends on the list not being
        // empty.
        viewModel.cmds.observe(this) {
            val list = arrayListOf<SelectableItem<FastSendCmd>>()
            it?.forEach { item ->
                list.add(SelectableItem(item))
            }
            viewModel.checkableCmds.value = list
            updateMenu()
        }
        // The value is expected to be non-null here, because toggleManageView needs a Boolean.
        viewModel.manageMode.observe(this) { 
            updateMenu()
            toggleManageView(it!!)
            adapter.notifyDataSetChanged()
        }
        viewModel.sortMode.observe(this) {
            updateMenu()
            adapter.notifyDataSetChanged()
        }
        binding.itemDelete.setOnClickListener {
            if (viewModel.hasItemSelected()) {
                showDeleteConfirmationPrompt()
            } else {
                ToastUtils.show(ResourceIds.Strings.no_item_selected)
            }
        }
        binding.itemExport.setOnClickListener {
            export()
        }
        viewModel.onDataFillToInputBoxEvent.observe(this, EventObserver {
            showDataFilledToWriteInput()
        })
        // Registered in onCreate, because the Activity Result API requires registration before the
        // activity is started. Both branches pass the original uri to parseImport, so the path or
        // DocumentFile only serves the existence check. A null path ends silently.
        selectFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val uri = it.data?.data ?: return@registerForActivityResult
                if (isOldWaySelectFile) {
                    val path = FileUtils.getFilePath(this, uri)
                    if (path != null) {
                        if (File(path).exists()) {
                            parseImport(uri)
                        } else {
                            ToastUtils.show("文件不存在")
                        }
                    }
                } else {
                    val file = DocumentFile.fromSingleUri(this, uri)
                    if (file != null) {
                        if (file.exists()) {
                            parseImport(uri)
                        } else {
                            ToastUtils.show("文件不存在")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows an ad that finished loading while the user was in the file picker, once this screen is
     * visible again.
     */
    override fun onResume() {
        super.onResume()
        showAd()
    }

    /**
     * Runs on the app executor and reads the whole file, then checks whether the text parses as
     * one JSON object. If it does not, the raw lines go to parseNewFormat. The JSON form must have
     * type "fast_cmds" and a data string; that string is decrypted into JSON whose pkgName must
     * equal this app's package and whose items array holds the commands. Any exception, including
     * a missing items array hitting the !!, ends in the outer catch and its generic failure toast.
     */
    private fun parseImport(uri: Uri) {
        val executor = MyApp.instance.executor
        executor.execute {
            try {
                val reader = BufferedReader(InputStreamReader(contentResolver.openInputStream(uri)))
                reader.use {
                    val lines = reader.readLines()
                    val str = lines.joinToString("\n")
                    val json: JSONObject
                    try {
                        json = JSONObject(str)
                    } catch (e: Exception) {
                        parseNewFormat(lines)
                        // This leaves only the use block, so the reader is still closed after the
                        // plain-text parse.
                        return@use
                    }
                    if ("fast_cmds" != json.optString("type")) {
                        ToastUtils.show("导入失败，请选择正确的文件")
                    } else {
                        val data = json.optString("data")
                        val content = EncryptUtils.decrypt(seed, data, iv)
                        val obj = JSONObject(content)
                        val pkgName = obj.optString("pkgName")
                        if (pkgName != packageName) {
                            ToastUtils.show("导入失败，请选择正确的文件")
                        } else {
                            val items = obj.optJSONArray("items")!!
                            for (i in 0 until items.length()) {
                                val item = items.optJSONObject(i)
                                val name = item.optString("name")
                                // JSON items keep their own type from the file, whereas plain-text
                                // lines take viewModel.type.
                                val type = item.optInt("type")
                                val encoding = item.optString("encoding")
                                val cmd = item.optString("cmd")
                                // Items with a blank encoding or command are skipped without
                                // stopping the import.
                                if (encoding.isNotBlank() && cmd.isNotBlank()) {
                                    viewModel.addToDb(FastSendCmd(type, name, encoding, cmd))
                                }
                            }
                            ToastUtils.show("导入成功")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e("FastSendActivity", "导入失败：${e.message}")
                ToastUtils.show("导入失败")
            }
        }
    }

    /**
     * Each line must look like name,encoding,data. For example, "led,hex,01 02,03" splits into
     * four parts, giving the name "led" and the encoding "hex". The command is built by stripping
     * "led,hex," from the line, which gives "01 02,03", so commas inside the data survive. The
     * method stops at the first bad line, including a blank one, and lines before it have already
     * been added. An empty list shows no toast at all.
     */
    private fun parseNewFormat(lines: List<String>) {
        for (line in lines) {
            val split = line.split(",")
            if (split.size < 3) {
                ToastUtils.show("导入失败，请选择正确格式的文件")
                return
            }
            val name = split[0]
            val encode = split[1]
            val cmd = line.replace("$name,$encode,", "")
            // The encoding must match one of the entries in Utils.supportedCharsets exactly, so
            // "HEX" is rejected if only "hex" is listed.
            if (!Utils.supportedCharsets.contains(encode) || cmd.isBlank()) {
                ToastUtils.show("导入失败，请选择正确格式的文件")
                return
            }
            viewModel.addToDb(FastSendCmd(viewModel.type, name, encode, cmd))
        }
        if (lines.isNotEmpty()) {
            ToastUtils.show("导入成功")
        }
    }

    /**
     * Returns false when launching throws, for example when no activity handles the action. An ad
     * load is started at the same time, so the ad can be ready by the time the picker returns.
     */
    private fun doSelect(action: String): Boolean {
        try {
            val intent = Intent(action)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*" // 选择任何类型的文件
            selectFileLauncher!!.launch(intent)
            loadAd()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Does nothing unless ads are allowed, no ready ad is held and no load is running. With a 50%
     * chance, a full-video ad is loaded when the last one was shown more than 600000 ms (10
     * minutes) ago. Otherwise an interstitial is loaded under the same 10-minute rule, using its
     * own timestamp. If the last full video ran 5 minutes ago, 300000 < 600000, so the
     * interstitial check runs next. If neither timestamp allows a load, nothing is loaded.
     */
    private fun loadAd() {
        if (MyApp.instance.canShowAd() && (ad == null || !ad!!.isReady) && !loadingAd) {
            ad?.destroy()
            ad = null
            val random = Random()
            val kv = MyApp.getMMKV()
            val nextBoolean = random.nextBoolean()
            val fvTime = kv.decodeLong("full_video_ad_showing_millis")
            if ((System.currentTimeMillis() - fvTime) > 600000L && nextBoolean) {
                val option = FullVideoAdOption()
                option.loadingMask = LoadingDialog(this)
                // Marked load-only; the ad is displayed later, when showAd calls show.
                option.isLoadOnly = true
                option.listener = object : SimpleAdListener() {
                    override fun onLoadFail(ad: IAd?) {
                        ad?.destroy()
                        canBack = true
                        this@FastSendActivity.ad = null
                        waitingShowAd = false
                        loadingAd = false
                    }

                    override fun onCreate(ad: IAd) {
                        this@FastSendActivity.ad = ad
                        waitingShowAd = true
                    }

                    override fun onShow(ad: IAd) {
                        canBack = true
                        loadDialog.dismiss()
                        // The time is recorded when the ad is displayed, so the 10-minute gap is
                        // counted from display and not from loading.
                        kv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                    }

                    override fun onRenderSuccess(ad: IAd) {
                        loadingAd = false
                    }

                    override fun onClose(ad: IAd) {
                        ad.destroy()
                        loadDialog.dismiss()
                        canBack = true
                        this@FastSendActivity.ad = null
                    }

                    override fun onRenderFail(ad: IAd) {
                        loadDialog.dismiss()
                        loadingAd = false
                    }
                }
                // Set before the request so that a call made while it is running is skipped. The
                // return keeps an interstitial from loading as well.
                loadingAd = true
                AdHelper.showFullVideo(this, option)
                return
            }
            val insTime = kv.decodeLong("inst_ad_showing_millis")
            if ((System.currentTimeMillis() - insTime) > 600000L) {
                val option = InterstitialAdOption()
                option.isLoadOnly = true
                option.listener = object : SimpleAdListener() {
                    override fun onLoadFail(ad: IAd?) {
                        canBack = true
                        this@FastSendActivity.ad = null
                        waitingShowAd = false
                        loadingAd = false
                    }

                    override fun onCreate(ad: IAd) {
                        this@FastSendActivity.ad = ad
                        waitingShowAd = true
                    }

                    override fun onShow(ad: IAd) {
                        canBack = true
                        loadDialog.dismiss()
                        kv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                    }

                    override fun onRenderSuccess(ad: IAd) {
                        loadingAd = false
                    }

                    override fun onClose(ad: IAd) {
                        ad.destroy()
                        loadDialog.dismiss()
                        canBack = true
                        this@FastSendActivity.ad = null
                    }

                    override fun onRenderFail(ad: IAd) {
                        loadDialog.dismiss()
                        loadingAd = false
                    }
                }
                loadingAd = true
                AdHelper.showInterstitial(this, option)
            }
        }
    }

    /**
     * Acts only after a load has produced an ad. If the ad is not ready yet, a background thread
     * checks every 50 ms for up to 3000 ms and then shows the ad on the UI thread if it became
     * ready. Separately, the loading dialog is dismissed and canBack restored after 3000 ms,
     * whether or not an ad appeared.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            val ad = this.ad
            if (ad != null && ad.isReady) {
                ad.show()
            } else {
                val executor = MyApp.instance.executor
                executor.execute {
                    // 等待三秒就不再等待
                    val time = System.currentTimeMillis()
                    while (System.currentTimeMillis() - time < 3000) {
                        if (this.ad?.isReady == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (this.ad?.isReady == true) {
                            this.ad?.show()
                        }
                    }
                }
            }
            binding.recyclerView.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    /**
     * Writes the checked commands as name,encoding,data lines, the plain format that
     * parseNewFormat reads back, never the encrypted JSON. The output stream is opened on the UI
     * thread, so a failure there reaches the outer catch; writing happens on the executor, and its
     * failure toast is posted back to the UI thread.
     */
    private fun export() {
        val list = arrayListOf<String>()
        viewModel.checkableCmds.value?.forEach {
            if (it.isChecked) {
                list.add(it.data.name + "," + it.data.encoding + "," + it.data.cmd)
            }
        }
        if (list.isEmpty()) {
            ToastUtils.show(ResourceIds.Strings.no_item_selected)
            return
        }
        loadAd()
        try {
            loadDialog.show()
            showAd()
            // The millisecond timestamp keeps names from repeated exports distinct.
            val fileName = "fast_cmds_${System.currentTimeMillis()}.txt"
            val os = Utils.openFileOutputStream(this, "快捷发送", fileName)
            MyApp.instance.executor.execute {
                try {
                    val writer = BufferedWriter(OutputStreamWriter(os))
                    writer.use {
                        list.forEachIndexed { i, s ->
                            if (i > 0) {
                                writer.newLine()
                            }
                            writer.write(s)
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        loadDialog.dismiss()
                        ToastUtils.show(ResourceIds.Strings.export_fail)
                    }
                    return@execute
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    // The shown path is built from the same subfolder and file name passed to
                    // openFileOutputStream, placed under the public Downloads folder and the app
                    // name.
                    DefaultAlertDialog(this).setTitle("导出成功").setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/快捷发送/$fileName")
                        .setPositiveButton(ResourceIds.Strings.ok, null).show()
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.show(ResourceIds.Strings.export_fail)
        }
    }

    /**
     * The positive button only finishes this screen, taking the user back to the previous screen.
     */
    private fun showDataFilledToWriteInput() {
        DefaultAlertDialog(this)
            .setMessage(ResourceIds.Strings.data_fill_over_warn_msg)
            .setNegativeButton(ResourceIds.Strings.cancel, null)
            .setPositiveButton(ResourceIds.Strings.view) { finish(); }
            .show()
    }

    /**
     * Deletion runs only after confirmation, and the click handler has already checked that
     * something is selected.
     */
    private fun showDeleteConfirmationPrompt() {
        DefaultAlertDialog(this)
            .setMessage(ResourceIds.Strings.ensure_delete_selected_items)
            .setNegativeButton(ResourceIds.Strings.cancel, null)
            .setPositiveButton(ResourceIds.Strings.ok) { viewModel.deleteSelectedItems() }
            .show()
    }

    /**
     * A null fastSendCmd means a new command is added; otherwise the edited one is updated. The
     * callback reports success back to the dialog.
     */
    private fun showEditItemDialog(fastSendCmd: FastSendCmd?) {
        EditFastSendCmdDialog(this, viewModel.type, object : SaveCallback {
            override fun save(cmd: FastSendCmd, callback: (Boolean) -> Unit) {
                if (fastSendCmd == null) {
                    viewModel.addToDb(cmd, callback)
                } else {
                    viewModel.updateDbCmd(cmd, callback)
                }
            }
        }, fastSendCmd).show()
    }

    /**
     * Animates the bottom margin of layoutEdit from its current value to 0 when showing, or to
     * -60dp when hiding, which moves it below the bottom edge. On a density-3 screen, -60dp is
     * -180 px. Removing the old animator's listener first stops it writing the margin, so a quick
     * second toggle starts from wherever the margin currently is. The overshoot makes the bar pass
     * its target slightly before it settles.
     */
    private fun toggleManageView(show: Boolean) {
        toggleAnimator?.removeAllUpdateListeners()
        val params = binding.layoutEdit.layoutParams as LinearLayout.LayoutParams
        val value = if (show) 0 else -ScreenUtils.dp2px(60f)
        toggleAnimator = ValueAnimator.ofInt(params.bottomMargin, value)
        toggleAnimator?.addUpdateListener {
            val margin = it.animatedValue as Int
            params.bottomMargin = margin
            binding.layoutEdit.layoutParams = params
        }
        toggleAnimator?.duration = 200
        toggleAnimator?.interpolator = OvershootInterpolator(1f)
        toggleAnimator?.start()
    }

    /**
     * Clears and rebuilds all right-side buttons. In normal mode it adds Add and Import, plus Sort
     * when the list is not empty. In manage or sort mode it adds only Done, which leaves both
     * modes and deselects every item. The !! calls require the LiveData values to be set before
     * this runs.
     */
    private fun updateMenu() {
        binding.topBar.removeAllRightViews()
        if (!viewModel.manageMode.value!! && !viewModel.sortMode.value!!) {
            binding.topBar.addRightTextButton("添加", ResourceIds.Id.add).setOnClickListener {
                showEditItemDialog(null)
            }
        }
        if (!viewModel.manageMode.value!! && !viewModel.sortMode.value!!) {
            // The dialog explains the line format before the picker opens. It tries
            // ACTION_OPEN_DOCUMENT first and then ACTION_GET_CONTENT; if neither can be launched,
            // a missing-system-components toast is shown.
            binding.topBar.addRightTextButton("导入", ResourceIds.Id.importCmd).setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("导入格式：\n\n名称,hex,数据\n名称,utf-8,数据\n\n每行一条命令，名称、编码格式和数据以英文逗号隔开，中间不能带空格，需严格按照格式填写，编码支持${Utils.supportedCharsets}")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        val ret = doSelect(Intent.ACTION_OPEN_DOCUMENT)
                        if (!ret) {
                            // Set before the second launch so that the result callback checks the
                            // file through a path.
                            isOldWaySelectFile = true
                            val ret2 = doSelect(Intent.ACTION_GET_CONTENT)
                            if (!ret2) {
                                ToastUtils.show(ResourceIds.Strings.miss_sys_components)
                            }
                        }
                    }
                    .show()
            }
        }
        if (!viewModel.manageMode.value!! && !viewModel.sortMode.value!! && viewModel.checkableCmds.value!!.isNotEmpty()) {
            binding.topBar.addRightTextButton("排序", ResourceIds.Id.sort).setOnClickListener {
                viewModel.sortMode.value = true
            }
        }
        if (viewModel.manageMode.value!! || viewModel.sortMode.value!!) {
            binding.topBar.addRightTextButton("完成", ResourceIds.Id.finish).setOnClickListener {
                viewModel.manageMode.value = false
                viewModel.sortMode.value = false
                viewModel.selectAllOrNot(false)
            }
        }
    }
}
