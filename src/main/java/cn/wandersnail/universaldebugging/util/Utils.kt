/*
 * Gathers app-wide helpers for a Bluetooth and network debugging tool: building UUIDs and scanning
 * advertisement data for them, charset choices, login and VIP checks, guarded activity launches,
 * network checks, update prompts, BLE setup and saving files to shared storage. Most methods stand
 * alone and share state only through the API cache, MMKV storage, the AppHolder activity registry,
 * MyApp's executor and the no-network dialog kept on MyApp. goLogin and goOpenVip go through the
 * startActivity helpers, which skip the launch when AppHolder already holds an activity of the
 * target class. The storage helpers write through MediaStore on Android 10 and later, and to
 * direct file paths below that.
 */
package cn.wandersnail.universaldebugging.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import cn.wandersnail.ble.BleManager
import cn.wandersnail.ble.ScannerType
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.IOUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.uicommon.login.LoginActivity
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.entity.BleDeviceCreator
import cn.wandersnail.universaldebugging.entity.BleScanSettings
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.nativ.NativeLib
import cn.wandersnail.universaldebugging.ui.ble.BleLogger
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

object Utils {
    /**
     * 开始动画
     */
    fun startAnimator(start: Int, end: Int, func: (value: Int) -> Unit) {
        // Animates from start to end over 200 ms and passes each value to func. With
        // OvershootInterpolator at tension 1 the values briefly go past end before settling, so 0
        // to 100 can report values above 100.
        val animator = ValueAnimator.ofInt(start, end)
        animator.interpolator = OvershootInterpolator(1f)
        animator.addUpdateListener { animation ->
            func.invoke(animation.animatedValue as Int)
        }
        animator.duration = 200
        animator.start()
    }

    /**
     * 生成基于SIG的UUID
     * @param fakeUuid 短uuid值，如0x1800
     */
    fun generateFromBaseUuid(fakeUuid: Long): UUID {
        // Puts the short value in the top 32 bits of the Bluetooth base UUID and adds the 0x1000
        // field. For 0x1800 the MSB is 0x0000180000001000, which gives
        // 00001800-0000-1000-8000-00805f9b34fb.
        val ALPHA = 0x1000
        val LSB = 0x800000805f9b34fbUL.toLong()
        val MSB = (fakeUuid shl 32)
        return UUID(MSB + ALPHA, LSB)
    }

    /**
     * 判断是否为uuid
     */
    fun isUuid(string: String): Boolean {
        return try {
            UUID.fromString(string)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 生成蓝牙uuid，字节数组长度必须为16
     */
    fun generateBluetoothUuid(bytes: ByteArray): UUID {
        // Only exactly 16 bytes form a 128-bit UUID, so any other size throws instead of being
        // read in part.
        if (bytes.size != 16) {
            throw IllegalArgumentException("ByteArray's size must be 16")
        }
        // The bytes are taken least significant first, so the first eight little-endian bytes
        // become the low half and the last eight the high half.
        val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        val lsb = byteBuffer.long
        val msb = byteBuffer.long
        return UUID(msb, lsb)
    }

    /**
     * 获取登录信息
     */
    val loginVO: LoginVO?
        get() = API.cache().get(LoginVO::class.java)

    /**
     * 是否VIP（会员未过期）
     */
    fun isVip(): Boolean {
        // A missing user record, VIP info or expiration time falls back to 0, which is in the
        // past. The user therefore counts as VIP only while the expiration lies strictly in the
        // future.
        val info = API.cache().get(UserDetailInfo::class.java)
        val time = info?.vipInfo?.expirationTime?.time ?: 0L
        return time - System.currentTimeMillis() > 0L
    }

    /**
     * 获取当前可选择的字符集
     */
    val supportedCharsets: List<String>
        get() {
            // The first four entries are always listed, and "hex" is not a Java charset, so it is
            // never checked. The GB charsets are added only when Charset.forName accepts them, and
            // the list is rebuilt on every read.
            val list = arrayListOf("hex", "us-ascii", "iso-8859-1", "utf-8")
            val array = arrayListOf("gbk", "gb2312", "gb18030")
            for (charset in array) {
                try {
                    Charset.forName(charset)
                    list.add(charset)
                } catch (ignored: Exception) {

                }
            }
            return list
        }

    /**
     * 判断编码是否可用
     */
    fun isEncodingSupported(charset: String): Boolean {
        // The match is exact and case-sensitive against the list built at call time, so "UTF-8"
        // returns false while "utf-8" returns true.
        return supportedCharsets.contains(charset)
    }

    /**
     * 显示数据编码选择对话框
     */
    fun showSelectEncodingDialog(activity: Activity, current: String, callback: (charset: String) -> Unit) {
        val encodings = supportedCharsets.toTypedArray()
        // If current is not in the list, the index is -1 and that is passed as the preselected
        // position. The callback receives the charset name at the chosen position, not the index.
        val index = encodings.indexOf(current)
        DialogHelper.showSingleChoice(activity, "数据编码", encodings, index) {
            callback.invoke(encodings[it])
        }
    }

    /**
     * 打开登录界面
     */
    fun goLogin(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("privacy_policy_url", AppConfigHelper.policyUrl)
        intent.putExtra("user_agreement_url", AppConfigHelper.userAgreementUrl)
        intent.putExtra("support_email_register", false)
        // With a launcher, the result goes back to the caller, but nothing is launched while
        // AppHolder already holds a LoginActivity. Without a launcher, startActivity applies the
        // same check by component class.
        if (launcher != null) {
            if (AppHolder.getInstance().getActivity(LoginActivity::class.java.name) == null) {
                launcher.launch(intent)
            }
        } else {
            startActivity(context, intent)
        }
    }

    fun goOpenVip(context: Context) {
        val intent = Intent(context, OpenVipActivity::class.java)
        // The tips text comes from NativeLib, and the launch is skipped if OpenVipActivity is
        // already held by AppHolder.
        intent.putExtra("pay_tips", NativeLib.INSTANCE.getOpenVipTipsText())
        startActivity(context, intent)
    }

    /**
     * 打开activity
     */
    fun startActivity(context: Context, clazz: Class<*>) {
        // Does nothing when AppHolder already tracks an activity of this class, so a second call
        // while that screen is open starts no copy.
        if (AppHolder.getInstance().getActivity(clazz.name) == null) {
            context.startActivity(Intent(context, clazz))
        }
    }

    /**
     * 打开activity
     */
    fun startActivity(context: Context, intent: Intent) {
        // The duplicate check needs an explicit component. An intent built only from an action has
        // no class name here and is never started.
        val clazz = intent.component?.className
        if (clazz != null && AppHolder.getInstance().getActivity(clazz) == null) {
            context.startActivity(intent)
        }
    }

    /**
     * 是否长期用户（首次运行距今超过指定时长）
     * @param duration 时长，单位毫秒
     */
    fun isLongTermUser(duration: Long): Boolean {
        val firstRunTime = API.inst().firstRunTime()
        // A first-run time of zero or less counts as unknown and never makes a long-term user.
        // With a duration of 86400000 (one day), a first run 25 hours ago returns true and one 23
        // hours ago returns false.
        if (firstRunTime <= 0L) {
            return false
        }
        return System.currentTimeMillis() - firstRunTime > duration
    }

    /**
     * 无网络时提示前往设置
     * @param callback 回调，参数为true表示网络可用或前往了设置，false则是忽略
     */
    fun checkNetAndWarn(activity: Activity, callback: (result: Boolean) -> Unit = {}) {
        // The warning appears only when the checker reports no network and canShowAd allows it. In
        // every other case the callback gets true at once.
        if (!MyApp.instance.standardNoNetworkChecker.isNetworkAvailable() && MyApp.instance.canShowAd()) {
            // Any earlier warning kept on MyApp is dismissed and replaced by this one, so only one
            // such dialog is tracked.
            MyApp.instance.noNetDialog?.dismiss()
            val dialog = DefaultAlertDialog(activity)
                .setTitle(ResourceIds.Strings.waring)
                .setMessage(ResourceIds.Strings.no_net_warn)
                .setPositiveButton(ResourceIds.Strings.go_settings) {
                    // Choosing settings reports true even though the network may still be down.
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                    callback.invoke(true)
                }
                .setNegativeButton(ResourceIds.Strings.ignore) {
                    callback.invoke(false)
                }
                .setCancelable(false)
                .show()
            MyApp.instance.noNetDialog = dialog
        } else {
            callback.invoke(true)
        }
    }

    /**
     * checkNetwork's host number [index] (first, fallback): the system property "net.check.urls" or
     * the environment variable NET_CHECK_URLS (comma separated) points the check at other hosts.
     */
    private fun netCheckUrl(index: Int, default: String): String =
        (System.getProperty("net.check.urls") ?: System.getenv("NET_CHECK_URLS"))?.split(",")
            ?.let { it[minOf(index, it.size - 1)].trim() } ?: default

    fun checkNetwork(callback: (result: Boolean) -> Unit) {
        // Runs on MyApp's executor because connect() blocks, and posts the result back to the main
        // looper for the callback.
        MyApp.instance.executor.execute {
            var result = false
            var connection: HttpURLConnection? = null
            try {
                // Success means only that connect() returned without throwing; the HTTP status is
                // never read. netCheckUrl supplies entry 0 of the override list, or the default
                // host.
                connection = URL(netCheckUrl(0, "https://www.baidu.com")).openConnection() as HttpURLConnection
                connection.connect()
                result = true
            } catch (ignore: Exception) {
            }
            // The second host is tried only when the first attempt failed. netCheckUrl clamps the
            // index, so an override list with one entry gives the same host for both attempts.
            if (!result) {
                connection?.disconnect()
                try {
                    connection = URL(netCheckUrl(1, "https://www.aliyun.com/")).openConnection() as HttpURLConnection
                    connection.connect()
                    result = true
                } catch (ignore: Exception) {
                }
            }
            // Disconnects whichever connection was opened last before the result is reported.
            connection?.disconnect()
            Handler(Looper.getMainLooper()).post {
                callback.invoke(result)
            }
        }
    }

    /**
     * 检查应用内更新并提示
     */
    fun checkAppUpdateAndPrompt(dialog: AppUpdateDialog, triggeredByUser: Boolean = false) {
        // Outside forced updates and user requests, a prompt shows at most once a day, based on
        // the stored time of the last prompt.
        val lastTime = MyApp.getMMKV().decodeLong("last_update_prompt_time")
        val force = AppConfigHelper.needForceUpdateApp()
        if (force || triggeredByUser || !TimeIntervalUtils.isToday(lastTime)) {
            // The market dialog is used only when the install channel matches the brand's market
            // and the remote config reports a newer market version. Otherwise the in-app updater's
            // dialog is tried.
            if (MarketUtil.isBrandChannelMatched(dialog.activity, AppInfoUtil.getChannel(dialog.activity)) && AppConfigHelper.marketHasNew()) {
                // The time is stored only when a dialog is actually shown, so a check that finds
                // nothing leaves later automatic checks that day open.
                MyApp.getMMKV().encode("last_update_prompt_time", System.currentTimeMillis())
                val config = AppConfigHelper.appConfig
                val newFeature = config?.universal?.newFeature
                val builder =
                    DefaultAlertDialog(dialog.activity)
                        .setTitle("发现新版本")
                        .setMessage("更新内容: \n" + (if (newFeature == null || newFeature.isNotEmpty() != true) "修复已知问题" else newFeature))
                        .setMessageGravity(Gravity.START)
                // A forced update offers Exit instead of Ignore. Exit closes only when the host is
                // MainActivity and does nothing from any other activity.
                if (force) {
                    builder.setNegativeButton("退出") {
                        if (dialog.activity is MainActivity) {
                            builder.dismiss()
                            dialog.activity.finish()
                        }
                    }
                } else {
                    builder.setNegativeButton(dialog.activity.getString(ResourceIds.Strings.ignore)) {
                        builder.dismiss()
                    }
                }
                // On a forced update the dialog stays open after the market opens. Since cancel
                // and outside touch are disabled, it cannot be closed any other way.
                builder.setPositiveButton("更新") {
                    MarketUtil.navigateToAppMarket(dialog.activity, true)
                    if (!force) {
                        builder.dismiss()
                    }
                }
                builder.setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show()
            } else if (dialog.hasNew()) {
                MyApp.getMMKV().encode("last_update_prompt_time", System.currentTimeMillis())
                dialog.show()
            } else {
                // Only a check the user started reports that nothing newer exists; automatic
                // checks stay silent.
                if (triggeredByUser) {
                    ToastUtils.show("当前已是最新版本")
                }
            }
        }
    }

    fun getNetConnectionTypeString(type: Int): String {
        // Stored types 0 to 3 map to TCP and UDP client and server labels; any other value gives
        // Unknown.
        return when (type) {
            0 -> "TCP客户端"
            1 -> "TCP服务端"
            2 -> "UDP客户端"
            3 -> "UDP服务端"
            else -> "Unknown"
        }
    }

    /**
     * 初始化蓝牙
     */
    fun initBle(application: MyApp) {
        // The device creator and logger must be set on the config before build(), and initialize
        // then binds the built manager to the application.
        val config = BleManager.getBleConfig()
        config.addDeviceCreator(BleDeviceCreator())
        config.setLogger(BleLogger())
        val settings = BleScanSettings.get()
        // Stored scanner types 1, 2 and 3 select legacy, LE or classic scanning. Any other value
        // keeps the library's default.
        when (settings.scannerType) {
            1 -> config.setScannerType(ScannerType.LEGACY)
            2 -> config.setScannerType(ScannerType.LE)
            3 -> config.setScannerType(ScannerType.CLASSIC)
        }
        val bleManager = config.build()
        bleManager.initialize(application)
        // Library logging is turned on only in debuggable builds.
        if (AppUtils.isDebuggable(application)) {
            bleManager.setLogEnabled(true)
        }
    }

    fun getMimeType(filename: String): String {
        // The first character of the returned extension is dropped before lookup, so ".png" is
        // looked up as "png". An unknown or missing extension gives application/octet-stream.
        val extName = FileUtils.getExtension(filename)
        if (extName != null) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            return mimeTypeMap.getMimeTypeFromExtension(extName.substring(1)) ?: "application/octet-stream"
        }
        return "application/octet-stream"
    }

    /**
     * 打开文件输出流，用于新增文件或文件覆盖
     * @param parent 相对于[Environment.DIRECTORY_DOWNLOADS]目录下应用名目录的路径，不包含文件名，如存在子目录需要用'/'连接
     * @param fileName 文件名称，包含扩展名
     */
    fun openFileOutputStream(
        context: Context,
        parent: String,
        fileName: String
    ): OutputStream? {
        // From Android 10 the entry is inserted into MediaStore Downloads with the relative path
        // Download/<app name>/<parent>. Parent "logs" and name "a.txt" land in Download/<app
        // name>/logs/a.txt, and a failed insert returns null instead of a stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val picDir = Environment.DIRECTORY_DOWNLOADS
            val realPath = "$picDir/${AppInfoUtil.getAppName(context)}/$parent"
            val resolver = context.contentResolver
            val values = ContentValues()
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, realPath)
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, getMimeType(fileName))
            val fileUri = resolver.insert(externalUri, values)
            return fileUri?.let {
                resolver.openOutputStream(it)
            }
        } else {
            // Below Android 10 the file is written directly under public Downloads. Missing parent
            // folders are created, and FileOutputStream truncates any existing file with that
            // name.
            val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val picFile = File(picDir, "${AppInfoUtil.getAppName(context)}/$parent/$fileName")
            val parentDir = picFile.parentFile!!
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            return FileOutputStream(picFile)
        }
    }

    /**
     * 打开图片文件输出流，用于新增文件或文件覆盖
     * @param parent 相对于[Environment.DIRECTORY_PICTURES]目录下应用名目录的路径，不包含文件名，如存在子目录需要用'/'连接
     * @param fileName 文件名称，包含扩展名
     */
    fun openImageOutputStream(
        context: Context,
        parent: String,
        fileName: String
    ): OutputStream? {
        // Follows the same layout as openFileOutputStream, but in the Pictures collection and
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val picDir = Environment.DIRECTORY_PICTURES
            val realPath = "$picDir/${AppInfoUtil.getAppName(context)}/$parent"
            val resolver = context.contentResolver
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, realPath)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, getMimeType(fileName))
            val imageUri = resolver.insert(externalUri, values)
            return imageUri?.let {
                resolver.openOutputStream(it)
            }
        } else {
            val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val picFile = File(picDir, "${AppInfoUtil.getAppName(context)}/$parent/$fileName")
            val parentDir = picFile.parentFile!!
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            return FileOutputStream(picFile)
        }
    }

    /**
     * 保存JPG图片，Android 10及以上使用MediaStore保存，以下保存到DCIM目录
     */
    fun saveJpgImage(context: Context, input: InputStream, filename: String): Boolean {
        val imageUri: Uri?
        val picFile: File?
        val output: FileOutputStream
        // From Android 10 the image goes into the primary external volume without a RELATIVE_PATH.
        // Errors from insert or openOutputStream happen before the try block, so they reach the
        // caller as exceptions rather than a false result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
            imageUri =
                context.applicationContext.contentResolver.insert(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values
                )
            output =
                context.applicationContext.contentResolver.openOutputStream(imageUri!!) as FileOutputStream
            picFile = null
        } else {
            // Below Android 10 the file is written straight into the root of DCIM.
            val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            picFile = File(picDir, filename)
            output = FileOutputStream(picFile)
        }
        try {
            // Copies in 1024-byte chunks until read returns -1, writing only the bytes read in
            // each pass.
            val bytes = ByteArray(1024)
            var read = input.read(bytes)
            while (read != -1) {
                output.write(bytes, 0, read)
                read = input.read(bytes)
            }
            // This method closes both the caller's input stream and its own output, on success and on failure.
            IOUtils.closeQuietly(input, output)
            // picFile is non-null only on the path below Android 10, where the media scanner is
            // told about the new file.
            if (picFile != null) {
                MediaScannerConnection.scanFile(context, arrayOf(picFile.absolutePath), arrayOf("image/jpeg"), null)
            }
            return true
        } catch (e: Exception) {
            IOUtils.closeQuietly(input, output)
            return false
        }
    }

    /**
     * 判断广播数据中是否包含指定uuid
     */
    fun hasUuid(uuid: UUID, data: ByteArray?): Boolean {
        // Wraps the single UUID in a list and hands it to the list overload.
        val uuids = arrayOf(uuid)
        return hasUuid(uuids.toList(), data)
    }

    /**
     * 判断广播数据中是否包含任一指定uuid
     */
    fun hasUuid(uuids: List<UUID>, data: ByteArray?): Boolean {
        // The data is read as a series of structures: a length byte that counts the type byte plus
        // the payload, then the type, then the payload.
        if (data == null) {
            return false
        }
        try {
            val byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            // Parsing continues while more than two bytes remain, and a zero length ends it.
            while (byteBuffer.remaining() > 2) {
                var length = byteBuffer.get().toInt() and 0xFF
                if (length == 0) {
                    break
                }
                // Types not listed below are skipped by moving length - 1 bytes, which is the
                // payload after the type byte already read.
                val type = byteBuffer.get().toInt()
                when (type) {
                    // Types 0x02 and 0x03 list 16-bit service UUIDs and 0x14 solicits them, and
                    // each is expanded with the base UUID. Because length still counts the type
                    // byte, two UUIDs give length 5: the loop reads two shorts and stops at 1.
                    0x02, 0x03, 0x14 -> while (length >= 2) {
                        val uuid16 = java.lang.String.format(
                            Locale.US,
                            "%08x-0000-1000-8000-00805f9b34fb",
                            byteBuffer.short
                        )
                        if (uuids.contains(UUID.fromString(uuid16))) {
                            return true
                        }
                        length -= 2
                    }
                    // 32-bit lists work the same way: length 5 reads one int and stops at 1.
                    0x04, 0x05 -> while (length >= 4) {
                        val uuid32 = java.lang.String.format(
                            Locale.US,
                            "%08x-0000-1000-8000-00805f9b34fb",
                            byteBuffer.int
                        )
                        if (uuids.contains(UUID.fromString(uuid32))) {
                            return true
                        }
                        length -= 4
                    }
                    // 128-bit entries hold the low half first, as in generateBluetoothUuid, so
                    // length 17 yields one UUID.
                    0x06, 0x07, 0x15 -> while (length >= 16) {
                        val lsb = byteBuffer.long
                        val msb = byteBuffer.long
                        if (uuids.contains(UUID(msb, lsb))) {
                            return true
                        }
                        length -= 16
                    }
                    else -> byteBuffer.position(byteBuffer.position() + length - 1)
                }
            }
        } catch (e: Exception) {
            // A truncated structure makes a read run past the end and throw. The exception is
            // printed and the method reports no match.
            e.printStackTrace()
        }
        return false
    }
}
