/*
 * Shows and edits three global debug settings kept in MyApp.MMKV: the line-break mode, the log
 * cache size and the maximum number of write-history records. onCreate reads each stored value to
 * fill its label. Each item's click handler opens a DialogHelper dialog. When the user confirms,
 * the handler writes the new value back under the same key and updates the label, so the screen
 * always shows what was last saved.
 */
package cn.wandersnail.universaldebugging.ui.main

import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.GlobalDebugSettingActivityBinding
import cn.wandersnail.universaldebugging.util.DialogHelper
import cn.wandersnail.widget.dialog.DefaultAlertDialog

class GlobalDebugSettingActivity : ViewBindingActivity<GlobalDebugSettingActivityBinding>() {

    override fun getViewBindingClass(): Class<GlobalDebugSettingActivityBinding> {
        return GlobalDebugSettingActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        with(binding.topBar) {
            setTitle("全局调试设置")
            setTitleGravity(Gravity.START)
        }
        // Kept as a mutable local captured by the click lambda and reassigned on each choice, so
        // reopening the dialog preselects the latest pick without reading MMKV again.
        var lineBreak = MyApp.MMKV.decodeInt("line_break", 0)
        binding.tvLineBreak.text = getLineBreakDescription(lineBreak)
        binding.itemLineBreak.setOnClickListener {
            // Dialog index and stored code are the same number, e.g. picking index 2 stores 2, and
            // the label becomes the \n entry.
            val ints = arrayOf(0, 1, 2, 3)
            val options = arrayOf(
                getLineBreakDescription(0),
                getLineBreakDescription(1),
                getLineBreakDescription(2),
                getLineBreakDescription(3)
            )
            DialogHelper.showSingleChoice(
                this,
                getString(R.string.set_line_break), // 标题
                options, // 选项列表
                lineBreak // 已选择的选项索引
            ) { index ->
                lineBreak = ints[index]
                MyApp.MMKV.encode("line_break", ints[index])
                binding.tvLineBreak.text = getLineBreakDescription(ints[index])
            }
        }
        // 写入历史记录
        binding.tvWriteHistory.text = writeHisRecordSize.toString()
        // 日志缓存大小
        binding.tvLogCacheSize.text = "${maxLogCacheSize}条"
        binding.itemLogCacheSize.setOnClickListener {
            // maxLogCacheSize re-reads MMKV on every access, so the prefilled text is the last
            // saved value (1000000 if unset). An entry of 5000000 or more is saved only after the
            // user taps the button on a warning dialog that cannot be cancelled; a smaller entry
            // such as 2000 is saved at once.
            DialogHelper.showNumberInputDialog(this, getString(R.string.log_cache_size), maxLogCacheSize.toString()) { size ->
                if (size.toInt() >= 5000000) {
                    DefaultAlertDialog(this).setMessage("数值设置过大会造成卡顿")
                        .setPositiveButton(R.string.got_it) {
                            binding.tvLogCacheSize.text = "${size}条"
                            MyApp.MMKV.encode("log_cache_size", size.toInt())
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    binding.tvLogCacheSize.text = "${size}条"
                    MyApp.MMKV.encode("log_cache_size", size.toInt())
                }
            }
        }
        // 写入历史记录最大条数
        binding.itemWriteHistory.setOnClickListener {
            DialogHelper.showNumberInputDialog(
                this,
                getString(R.string.write_history_max_size),
                writeHisRecordSize.toString()
            ) {
                // Unlike the log cache size, this value is stored without any upper-limit warning.
                binding.tvWriteHistory.text = it
                MyApp.MMKV.encode("write_history_records_size", it.toInt())
            }
        }
    }

    /**
     * Codes 1 to 3 map to the escaped line-break text and its hex bytes; 0 and any other stored
     * value show the "none" string.
     */
    private fun getLineBreakDescription(lineBreak: Int): String {
        return when (lineBreak) {
            1 -> "\\r\\n (0x0D0A)"
            2 -> "\\n (0x0A)"
            3 -> "\\r (0x0D)"
            else -> getString(R.string.none)
        }
    }

    // 日志缓存大小
    private val maxLogCacheSize: Int
        get() = MyApp.MMKV.decodeInt("log_cache_size", 1000000)

    // 写入历史记录最大条数
    private val writeHisRecordSize: Int
        get() = MyApp.MMKV.decodeInt("write_history_records_size", 15)
}
