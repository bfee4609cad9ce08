/*
 * Measures movement speed from GPS fixes. Once location permission is in place, GPS updates feed a
 * listener that shows each fix's details and, while a run is active, adds up the distance between
 * consecutive accurate fixes. A repeating timer shows the time elapsed since the first fix of the
 * run, and on every other tick the average speed (total distance over elapsed seconds). The
 * start/stop button toggles the run, resets the totals and starts location updates if needed. On
 * Android Q and later, permissions are requested in two steps: foreground first, then background.
 */
package cn.wandersnail.universaldebugging.ui.tools

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.TimeUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.MoveSpeedActivityBinding
import cn.wandersnail.widget.dialog.DefaultAlertDialog

class MoveSpeedActivity: ViewBindingActivity<MoveSpeedActivityBinding>() {
    private val locationManager by lazy {
        getSystemService(LOCATION_SERVICE) as LocationManager
    }
    private val permissionRequester by lazy { WithExplanationPermissionRequester(this) }
    private var lastLocation: Location? = null
    private var running = false
    /**
     * Total metres covered in the current run; reset to zero on each start.
     */
    private var distance = 0.0
    private var startTime = 0L
    /**
     * Set after the listener is registered, so updates are never requested twice.
     */
    private var locationStarted = false
    /**
     * Tick counter; only its parity is used, to refresh the average speed on every other tick.
     */
    private var count = 0L
    @Suppress("SetTextI18n")
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // startTime stays 0 from a run's start until the first accurate fix arrives, so until
            // then the duration text keeps its reset value.
            if (startTime > 0) {
                binding.tvDuration.text = "时长：${TimeUtils.formatDuration(((System.currentTimeMillis() - startTime) / 1000).toInt())}"
            }
            count++
            if (count % 2 == 0L) {
                // Average speed is distance over elapsed seconds, e.g. 150 m after 60 s gives 2.50
                // m/s and 9.00 km/h.
                val duration = (System.currentTimeMillis() - startTime) / 1000.0
                val speed = distance / duration
                binding.tvSpeedAdv.text = String.format("%.2f", speed)// m/s
                binding.tvSpeedAdv1.text = String.format("%.2f", speed * 3.6)// km/h
            }
        }
    }

    override fun getViewBindingClass(): Class<MoveSpeedActivityBinding> = MoveSpeedActivityBinding::class.java

    /**
     * On Q and later, if fine location is already held, only background location is still needed;
     * otherwise coarse and fine are asked first, and the callback in onCreate follows up with
     * background.
     */
    private fun checkPermissions() {
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (permissionRequester.hasPermissions(arrayListOf(ACCESS_FINE_LOCATION))) {
                permissions.add(ACCESS_BACKGROUND_LOCATION)
            } else {
                permissions.add(ACCESS_COARSE_LOCATION)
                permissions.add(ACCESS_FINE_LOCATION)
            }
        } else {
            permissions.add(ACCESS_COARSE_LOCATION)
            permissions.add(ACCESS_FINE_LOCATION)
        }
        val requester = permissionRequester
        // Explains the request before asking; the request is sent only when the user taps the
        // positive button. If everything is already granted, location starts at once.
        if (!requester.hasPermissions(permissions)) {
            requester.getExplanationDialog().setExplanation("定位权限用于计算移动距离；\n后台定位权限：防止APP被切到后台后定位被停止")
            DefaultAlertDialog(this)
                .setTitle("权限申请")
                .setMessage("测速需要定位权限用于计算移动距离，同时需要后台定位权限，防止APP被切到后台后定位被停止。您也可拒绝给予权限，但此功能将无法使用。")
                .setPositiveButton("申请权限") {
                    requester.checkAndRequest(permissions)
                }
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show()
        } else {
            startLocation()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocation() {
        if (locationStarted) {
            return
        }
        locationManager?.run {
            // Requests fixes at most every 1000 ms, and only after at least 10 m of movement.
            requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10f, mLocationListener)
        }
        binding.tvStatus.text = "状态：GPS定位中..."
        locationManager?.run {
            //获取最近的位置
            val lastKnownLocation = getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (lastKnownLocation != null) {
                // Sends the cached fix through the same listener so the display fills in at once;
                // the fix still has to pass the listener's accuracy filter.
                mLocationListener.onLocationChanged(lastKnownLocation)
            }
        }
        locationStarted = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.topBar) {
            setTitle("移动测速")
            setTitleGravity(Gravity.START)
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        // Acts only when the callback's list is empty. On Q and later the background permission is
        // requested as a second step, after a 300 ms delay.
        permissionRequester.setCallback {
            if (it.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val permission = mutableListOf(ACCESS_BACKGROUND_LOCATION)
                    if (permissionRequester.hasPermissions(permission)) {
                        startLocation()
                    } else {
                        permissionRequester.getExplanationDialog().setExplanation("后台定位权限：防止APP被切到后台后定位被停止")
                        binding.tvAction.postDelayed({ permissionRequester.checkAndRequest(permission) }, 300)
                    }
                } else {
                    startLocation()
                }
            }
        }
        checkPermissions()
        binding.tvAction.setOnClickListener {
            if (running) {
                running = false
                binding.tvAction.text = "开始"
                timer.stop()
            } else {
                // Before location has started, a missing fine permission sends the user back
                // through the permission flow instead of starting a run.
                if (!locationStarted && !permissionRequester.hasPermissions(arrayListOf(ACCESS_FINE_LOCATION))) {
                    checkPermissions()
                    return@setOnClickListener
                }
                running = true
                if (!locationStarted) {
                    startLocation()
                }
                distance = 0.0
                // With startTime at 0, the listener stamps a new start time on the next accurate
                // fix.
                startTime = 0L
                binding.tvAction.text = "停止"
                timer.start(0, 500)
                binding.tvDistance.text = "距离：0"
                binding.tvDuration.text = "时长：00:00:00"
                binding.tvSpeedAdv.text = "0"
                binding.tvSpeedAdv1.text = "0"
            }
        }
        // If the font asset cannot be loaded, the default typeface stays in place.
        try {
            val typeface = Typeface.createFromAsset(assets, "font/DINCond-Bold.otf")
            binding.tvSpeedAdv.typeface = typeface
            binding.tvSpeedAdv1.typeface = typeface
        } catch (ignored: Throwable) {
        }
    }

    private val mLocationListener: LocationListener = object : LocationListener {
        @SuppressLint("SetTextI18n")
        override fun onLocationChanged(location: Location) {
            // Fixes less accurate than 20 m are dropped entirely, so they never become
            // lastLocation either.
            if (location.accuracy > 20) {
                return
            }
            lastLocation.run {
                if (this != null) {
                    // Distance grows only during a run, but lastLocation is updated whether or not
                    // a run is active. The first segment therefore runs from the last fix taken
                    // before start. For example, 350 m total shows as "0.35km".
                    if (running) {
                        val d = location.distanceTo(this).toDouble()
                        distance += d
                        binding.tvDistance.text = "距离：${String.format("%.2f", distance / 1000)}km"
                    }
                }
            }
            val speedM = String.format("%.2f", location.speed)
            val speedKm = String.format("%.2f", location.speed * 3.6)
            binding.tvSpeed.text = "实时速度：${speedM}m/s (${speedKm}km/h)"
            binding.tvLat.text = "纬度：${location.latitude}"
            binding.tvLng.text = "经度：${location.longitude}"
            binding.tvAccuracy.text = "精度：${location.accuracy}"
            binding.tvBearing.text = "角度：${location.bearing}"
            // Stamps the start time on the first accurate fix after a reset.
            if (startTime <= 0) {
                startTime = System.currentTimeMillis()
            }
            binding.tvStatus.text = "状态：GPS定位成功"
            lastLocation = location
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onDestroy() {
        super.onDestroy()
        // Stops updates so the listener no longer writes to this activity's views after it is
        // destroyed.
        locationManager?.removeUpdates(mLocationListener)
        timer.stop()
    }
}
