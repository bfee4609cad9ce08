/*
 * Shows a live decibel reading from the microphone, with a feed ad below it. Each onResume runs
 * the record-audio permission flow, the same five-day denial memory used by the QR screen. Once
 * permission is granted it starts SoundRecorder on a fresh cache file. A repeating timer then
 * polls the recorder's amplitude and converts it to decibels for the disc view. onPause and
 * onDestroy stop the timer and delete the recorder, so recording only runs while the screen is in
 * the foreground.
 */
package cn.wandersnail.universaldebugging.ui.tools.soundmeter

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.RandomUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.SoundMeterActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File
import kotlin.math.log10
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption

class SoundMeterActivity : ViewBindingActivity<SoundMeterActivityBinding>() {
    /**
     * Holds the latest amplitude read by the timer; it is overwritten on every tick.
     */
    private var volume = 10000F
    private var feedAd: IAd? = null
    private val recorder = SoundRecorder()
    private val permissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            volume = recorder.amplitude
            // The guard skips zero and very large readings, so the displayed value stays between 0
            // and 120 dB. For example, an amplitude of 1000 gives 20 × log10(1000) = 60.
            if (volume > 0 && volume < 1000000) {
                //changing sound pressure
                binding.soundDiscView.setDbCount(20 * log10(volume.toDouble()).toFloat())
                binding.soundDiscView.scheduleRedraw()
            }
        }
    }

    /**
     * The ad is as wide as the screen minus 8dp. Close, dislike and load failure all remove the ad
     * views, hide the container and destroy the ad.
     */
    private fun loadFeedAd() {
        AdHelper.showFeed(this, binding.adContainer, FeedAdOption().apply {
            width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
            setLoadTimeoutMillis(5000)
            setListener(object : SimpleAdListener() {
                override fun onClose(ad: IAd) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }

                override fun onCreate(ad: IAd) {
                    // Kept so onDestroy can destroy an ad that is still showing.
                    feedAd = ad
                    binding.adContainer.visibility = View.VISIBLE
                }

                override fun onDislike(ad: IAd, reason: String?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }

                override fun onLoadFail(ad: IAd?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    // The load-failure callback may get a null ad, hence the safe call.
                    ad?.destroy()
                }

                override fun onShow(ad: IAd) {
                    //延迟一会儿再测量广告视图高度
                    binding.adContainer.postDelayed({
                        // Measuring with 0 specs (UNSPECIFIED) gives the ad's natural height; the
                        // 500ms delay lets its content lay out first.
                        binding.adContainer.measure(0, 0)
                        // The cap is 1.2 times the screen width; on a 1080px-wide screen, an ad
                        // taller than 1296px is clipped to 1296px.
                        val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                        if (binding.adContainer.measuredHeight > maxHeight) {
                            //限制最大高度
                            val layoutParams = binding.adContainer.layoutParams
                            layoutParams.height = maxHeight.toInt()
                            binding.adContainer.layoutParams = layoutParams
                        }
                    }, 500)
                }
            })
        })
    }

    /**
     * With permission held, recording starts at once. Otherwise a denial stored within the last
     * five days only shows a toast, and any other case shows the explanation dialog.
     */
    private fun start() {
        val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO)
        if (permissionRequester.hasPermissions(permissions)) {
            startRecord()
        } else {
            val deniedTime = MyApp.MMKV.decodeLong("deny_record_audio_permission_time")
            if (!TimeIntervalUtils.isWithinDays(5, System.currentTimeMillis(), deniedTime)) {
                permissionRequester.explanationDialog.setExplanation("录音权限用于通过麦克风采集声音计算分贝值")
                DefaultAlertDialog(this).setTitle("权限申请")
                        .setMessage("应用需要录音权限，使用麦克风录入声音，请先授予音权限")
                        .setNegativeButton("拒绝") {
                            // Refusing here stores the time, which silences this dialog on later
                            // resumes for five days.
                            MyApp.MMKV.encode("deny_record_audio_permission_time", System.currentTimeMillis())
                            ToastUtils.show("没有录音权限无法使用麦克风，请前往设置中开启")
                        }
                        .setPositiveButton("立即授权") {
                            permissionRequester.checkAndRequest(permissions)
                        }
                        .setCancelable(false)
                        .show()
            } else {
                ToastUtils.show("没有录音权限无法使用麦克风，请前往设置中开启")
            }
        }
    }

    private fun startRecord() {
        try {
            // Each start records into a new randomly named .amr file in cacheDir. The timer runs
            // only if the recorder reports a successful start, and any exception leaves the meter
            // idle.
            recorder.outputFile = File(cacheDir, RandomUtils.randomString() + ".amr")
            if (recorder.start()) {
                timer.start(0, 100)
            }
        } catch (e: Throwable) {

        }
    }

    override fun getViewBindingClass(): Class<SoundMeterActivityBinding> = SoundMeterActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.setTitle("分贝仪")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // An empty list means the permission was granted. Any remaining permission is handled as a
        // denial, with the time stored and a toast shown.
        permissionRequester.setCallback { requestedPermissions ->
            if (requestedPermissions.isEmpty()) {
                startRecord()
            } else {
                MyApp.MMKV.encode("deny_record_audio_permission_time", System.currentTimeMillis())
                ToastUtils.show("没有录音权限无法使用麦克风，请前往设置中开启")
            }
        }
        loadFeedAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped before the recorder is deleted, so no tick reads amplitude from a
        // released recorder.
        timer.stop()
        recorder.delete()
        feedAd?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Releasing the recorder on pause frees the microphone. The next onResume starts again
        // with a new file.
        timer.stop()
        recorder.delete()
    }

    override fun onResume() {
        super.onResume()
        start()
    }
}
