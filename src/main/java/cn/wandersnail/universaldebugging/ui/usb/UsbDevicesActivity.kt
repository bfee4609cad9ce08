/*
 * Lists the attached USB devices as serial ports and opens a connection screen for the one the
 * user taps. A broadcast receiver for attach and detach events, onResume, and the observer of the
 * stored custom products all funnel into updateUsbDeviceList. That method probes each device with
 * a cached UsbSerialProber built from the default probe table plus the custom vid/pid entries. The
 * list is filled only after the one-time storage warning has been acknowledged, which is tracked
 * in warnShown and persisted in MMKV. On tall screens a feed ad is loaded into adContainer, and
 * the container is hidden again when the ad closes, fails to load or is disliked.
 */
package cn.wandersnail.universaldebugging.ui.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.CustomProduct
import cn.wandersnail.universaldebugging.data.source.CustomProductDataSource
import cn.wandersnail.universaldebugging.databinding.UsbDevicesActivityBinding
import cn.wandersnail.universaldebugging.entity.UsbDeviceInfo
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionActivity
import cn.wandersnail.universaldebugging.ui.usb.custom.CustomProductActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.Ch34xSerialDriver
import com.hoho.android.usbserial.driver.Cp21xxSerialDriver
import com.hoho.android.usbserial.driver.FtdiSerialDriver
import com.hoho.android.usbserial.driver.ProlificSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialProber
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.greenrobot.eventbus.EventBus

/**
 * 显示所有连接的USB设备
 */
class UsbDevicesActivity : ViewBindingActivity<UsbDevicesActivityBinding>() {

    private val dataSource: CustomProductDataSource =
        DataSourceManager.getCustomProductDataSource(MyApp.instance)
    /**
     * Its value stays null until the query delivers, and while it is null the prober is built from
     * the default table alone.
     */
    private val products: LiveData<List<CustomProduct>> = dataSource.selectAll()
    /**
     * Null means the prober must be rebuilt from the current products before the next probe; the
     * products observer clears it on every change.
     */
    private var usbSerialProber: UsbSerialProber? = null
    /**
     * Gates every list refresh so that no device is probed before the user has confirmed the
     * storage warning.
     */
    private var warnShown = false
    private var feedAd: IAd? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Events arriving before the warning is confirmed are dropped entirely. Otherwise the
            // list is refreshed first, and then the event is re-posted as a plain string on the
            // default EventBus for any subscriber.
            if (warnShown) {
                updateUsbDeviceList()
                when (intent?.action) {
                    UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                        EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_USB_DEVICE_ATTACHED")
                    }
                    UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                        EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_USB_DEVICE_DETACHED")
                    }
                }
            }
        }
    }

    /**
     * Built on first use and cached until the custom products change.
     */
    private val usbSerialProberNonNull: UsbSerialProber
        get() {
            // The prober is rebuilt lazily from products.value. initUsbSerialProber always assigns
            // the field, so it is non-null on the next line.
            if (usbSerialProber == null) {
                initUsbSerialProber()
            }
            return usbSerialProber!!
        }

    override fun getViewBindingClass(): Class<UsbDevicesActivityBinding> {
        return UsbDevicesActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("USB串口调试")
        binding.topBar.setTitleGravity(Gravity.START)
        //参数设置按钮
        binding.topBar.addRightImageButton(R.drawable.ic_params, R.id.params)
            .setOnClickListener {
                Utils.startActivity(this, Intent(this, UsbSettingsActivity::class.java))
            }
        //USB设备支持情况说明按钮
        binding.topBar.addRightImageButton(R.drawable.ic_info, R.id.topbar_right_about_button)
            .setOnClickListener {
                SupportUsbDriverDialog(this).show()
            }
        initReceiver()
        // The prober is rebuilt once the custom products are loaded or changed.
        products.observe(this) {
            // LiveData also delivers the current value when the observer starts, so this runs once
            // on load as well as on each later change. Clearing the prober makes the next probe
            // pick up the new vid/pid table.
            usbSerialProber = null
            if (warnShown) updateUsbDeviceList()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = UsbDeviceListAdapter(this)
        adapter.onItemClickListener = object : UsbDeviceListAdapter.OnItemClickListener {
            override fun onItemClick(info: UsbDeviceInfo) {
                Utils.checkNetAndWarn(this@UsbDevicesActivity) {
                    val intent = Intent(this@UsbDevicesActivity, UsbConnectionActivity::class.java)
                    // The connection screen receives the device id and port index, which together
                    // pick one port of a multi-port device, and the driver found here, which may
                    // come from a custom product.
                    intent.putExtra("device_id", info.device.deviceId)
                    intent.putExtra("port_index", info.portIndex)
                    // This is null for a device that no driver matched; such a row carries port
                    // index 0.
                    intent.putExtra("driver_class_name", info.driver?.javaClass?.name)
                    startActivity(intent)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // A missing key reads as false, so the dialog appears on the first visit only.
        warnShown = MyApp.MMKV.decodeBool("usb_device_warn_prompt_shown")
        if (!warnShown) {
            // The flag is saved before the user confirms. If the screen is closed without tapping
            // the button, warnShown stays false for this instance, but the next launch reads true
            // and lists devices immediately.
            MyApp.MMKV.encode("usb_device_warn_prompt_shown", true)
            DefaultAlertDialog(this).setMessage("本功能仅用于USB转串口模块的通信调试，请勿插入存储设备，如U盘、MP3、MP4等，可能会造成存储数据丢失!!!")
                .setPositiveButton("知道了") {
                    warnShown = true
                    updateUsbDeviceList()
                }.setCancelable(false).show()
        }
        binding.adapterText.setOnClickListener {
            Utils.startActivity(this, Intent(this, CustomProductActivity::class.java))
        }
        // Runs 200 ms after creation. Example: 2340/1080 ≈ 2.17 exceeds 16/9 ≈ 1.78, so the ad
        // loads. 1920/1080 ≈ 1.78 is not strictly greater, so no ad loads.
        binding.recyclerView.postDelayed({
            // 屏幕高宽比大于16:9时显示广告
            val rate = ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth().toFloat()
            if (rate > 16 / 9f) {
                loadFeedAd()
            }
        }, 200)
    }

    override fun onDestroy() {
        feedAd?.destroy()
        // Pairs with the registerReceiver call made in onCreate through initReceiver.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun initReceiver() {
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        registerReceiver(receiver, filter)
    }

    private fun initUsbSerialProber() {
        // Custom products are added on top of the default table, keyed by vid and pid.
        val table = UsbSerialProber.getDefaultProbeTable()
        products.value?.forEach {
            // Any stored driver name that matches none of the four listed classes falls back to
            // the CH34x driver.
            table.addProduct(it.vid, it.pid, when (it.driverClassName) {
                CdcAcmSerialDriver::class.java.name -> CdcAcmSerialDriver::class.java
                Cp21xxSerialDriver::class.java.name -> Cp21xxSerialDriver::class.java
                FtdiSerialDriver::class.java.name -> FtdiSerialDriver::class.java
                ProlificSerialDriver::class.java.name -> ProlificSerialDriver::class.java
                else -> Ch34xSerialDriver::class.java
            })
        }
        usbSerialProber = UsbSerialProber(table)
    }

    private fun loadFeedAd() {
        AdHelper.showFeed(
            this,
            binding.adContainer,
            FeedAdOption().also {
                // The ad spans the screen width minus 8 dp, for example 1080 px minus 24 px at 3x
                // density, giving 1056 px.
                it.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
                it.loadTimeoutMillis = 5000
                it.listener = object : SimpleAdListener() {
                    override fun onCreate(ad: IAd) {
                        feedAd = ad
                        binding.adContainer.visibility = View.VISIBLE
                    }

                    override fun onShow(ad: IAd) {
                        // After 500 ms the container is measured with unspecified specs (size 0,
                        // mode 0) to get its natural height. The height is then capped at 1.2
                        // times the screen width, for example 1296 px on a 1080 px wide screen.
                        binding.adContainer.postDelayed({
                            binding.adContainer.measure(
                                View.MeasureSpec.makeMeasureSpec(0, 0),
                                View.MeasureSpec.makeMeasureSpec(0, 0)
                            )
                            val height = ScreenUtils.getScreenWidth() * 1.2
                            if (binding.adContainer.measuredHeight > height) {
                                val layoutParams = binding.adContainer.layoutParams
                                layoutParams.height = height.toInt()
                                binding.adContainer.layoutParams = layoutParams
                            }
                        }, 500)
                    }

                    // Close, load failure and dislike share the same teardown: clear the
                    // container, hide it and destroy the ad.
                    override fun onClose(ad: IAd) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }

                    // The ad may be null here because loading can fail before an ad object exists.
                    override fun onLoadFail(ad: IAd?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad?.destroy()
                    }

                    override fun onDislike(ad: IAd, reason: String?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }
                }
            })
    }

    /**
     * If the USB service cannot be obtained, nothing is refreshed and the previous list stays on
     * screen.
     */
    private fun updateUsbDeviceList() {
        (applicationContext.getSystemService(Context.USB_SERVICE) as? UsbManager)?.let {
            val prober = usbSerialProberNonNull
            val list = ArrayList<UsbDeviceInfo>()
            // Each recognised device yields one row per driver port, with indexes 0 to n-1. For
            // example, a two-port driver gives rows 0 and 1. A driver reporting no ports adds no
            // row.
            for (device in it.deviceList.values) {
                val driver = prober.probeDevice(device)
                if (driver != null) {
                    var i = 0
                    for (ignored in driver.ports) {
                        list.add(UsbDeviceInfo(device, i++, driver))
                    }
                } else {
                    // Unrecognised devices are still listed so they can be seen, but they carry no
                    // driver.
                    list.add(UsbDeviceInfo(device, 0, null))
                }
            }

            (binding.recyclerView.adapter as? UsbDeviceListAdapter)?.updateData(list)
            // The tip is shown only when no device at all is attached.
            if (list.isEmpty()) {
                binding.topTip.visibility = View.VISIBLE
            } else {
                binding.topTip.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list when the screen returns, for example from the settings or custom
        // product screens, but only after the warning has been acknowledged.
        if (warnShown) {
            updateUsbDeviceList()
        }
    }
}
