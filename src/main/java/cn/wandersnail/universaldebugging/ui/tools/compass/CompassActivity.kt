/*
 * Shows a compass heading and the device's latitude and longitude, with a feed ad below.
 * Accelerometer and magnetometer readings arrive in the sensor listener, which combines them into
 * an azimuth, updates the heading texts and sets a target angle. A main-thread runnable then eases
 * the pointer toward that target every 20 ms. Sensor listening and the runnable run only between
 * onResume and onPause. Location starts only after location permission is confirmed, and each fix
 * is formatted as degrees, minutes and seconds.
 */
package cn.wandersnail.universaldebugging.ui.tools.compass

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.CompassActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.util.ArrayList
import kotlin.math.abs
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption

class CompassActivity : ViewBindingActivity<CompassActivityBinding>() {
    /**
     * Angle the pointer currently shows, 0 to 360; the runnable moves it step by step toward
     * mTargetDirection.
     */
    private var mDirection = 0f
    private var mTargetDirection = 0f
    private val permissionRequester: WithExplanationPermissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    private val mSensorManager by lazy {
        getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }
    private val mLocationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    private var mLocationProvider: String? = null
    private val mInterpolator = AccelerateInterpolator()
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Starts true so the runnable does nothing until onResume finds both sensor types; onPause
     * sets it back so the 20 ms loop stops reposting itself.
     */
    private var mStopDrawing = true
    /**
     * Time of the last degree-text update, used to refresh that text at most every 500 ms.
     */
    private var lastUpdateTime: Long = 0
    private var feedAd: IAd? = null
    /**
     * Latest readings of each sensor type; no orientation is computed until both have arrived at
     * least once.
     */
    private var acceValues: FloatArray? = null
    private var magnValues: FloatArray? = null
    private val sensorEventListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                acceValues = event.values
            } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                magnValues = event.values
            }
            if (acceValues != null && magnValues != null) {
                calculateOrientation(acceValues!!, magnValues!!)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
    private val mLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            updateLocation(location)
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Combines both readings into a rotation matrix and reads the azimuth, which getOrientation
     * returns in radians from -π to π.
     */
    private fun calculateOrientation(accelerometer: FloatArray, magnetometer: FloatArray) {
        val orientation = FloatArray(3)
        val rotation = FloatArray(9)
        SensorManager.getRotationMatrix(rotation, null, accelerometer, magnetometer)
        SensorManager.getOrientation(rotation, orientation)
        orientation[0] = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // Truncated azimuth in degrees, where 0 is north and positive values turn east; it selects
        // the compass-point label below.
        val degree = orientation[0].toInt()
        val direction = when {
            degree >= -10 && degree < 10 -> {
                "正北"
            }
            degree >= 10 && degree < 80 -> {
                "东北"
            }
            degree >= 80 && degree < 101 -> {
                "正东"
            }
            degree >= 100 && degree < 170 -> {
                "东南"
            }
            (degree >= 170 && degree < 181) || (degree >= -180 && degree < -170) -> {
                "正南"
            }
            degree >= -170 && degree < -100 -> {
                "西南"
            }
            degree >= -100 && degree < -80 -> {
                "正西"
            }
            degree >= -80 && degree < -10 -> {
                "西北"
            }
            else -> ""
        }
        // Maps the signed azimuth to 0..360 for display, so -90 shows as 270°.
        val absoluteValue = normalizeDegree(orientation[0])
        if (System.currentTimeMillis() - lastUpdateTime > 500) {
            binding.degreeText.text = "${absoluteValue.toInt()}°"
            lastUpdateTime = System.currentTimeMillis()
        }
        binding.orientationText.text = direction
        // Negated so the pointer turns against the device: facing east (azimuth 90) gives a target
        // of 270.
        mTargetDirection = normalizeDegree(orientation[0] * -1.0f)
    }

    private fun normalizeDegree(degree: Float): Float {
        // Adding 720 keeps the sum positive for inputs down to -720 before the remainder; for
        // example -90 gives 630 % 360 = 270.
        return (degree + 720) % 360
    }

    /**
     * If either location permission is missing, a dialog asks first, and the request only starts
     * when the user confirms. The result then reaches the callback set in onCreate.
     */
    private fun checkPermissions() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!permissionRequester.hasPermissions(permissions)) {
            permissionRequester.explanationDialog.setExplanation("定位权限用于获取当前位置的经纬度")
            DefaultAlertDialog(this).setMessage("是否授权应用使用定位权限，同步获取当前位置的经纬度？").setPositiveButton("申请权限", View.OnClickListener {
                permissionRequester.checkAndRequest(permissions)
            }).setNegativeButton("取消", null).show()
        } else {
            startLocation()
        }
    }

    private val mCompassViewUpdater: Runnable = object : Runnable {
        override fun run() {
            if (!mStopDrawing) {
                // Picks the shorter way round the dial. With mDirection 350 and target 10, the gap
                // -340 is below -180, so to becomes 370 and the pointer moves forward 20 degrees
                // instead of back 340.
                if (mDirection != mTargetDirection) {
                    var to = mTargetDirection
                    if (to - mDirection > 180) {
                        to -= 360
                    } else if (to - mDirection < -180) {
                        to += 360
                    }
                    var diff = to - mDirection
                    if (abs(diff) > 1) {
                        diff = if (diff > 0) 1f else -1f
                    }
                    // low pass filter
                    mDirection = normalizeDegree(
                        mDirection + ((to - mDirection) * mInterpolator.getInterpolation(
                            if (abs(diff) > 1f) 0.4f else 0.3f
                        ))
                    )
                    binding.compassPointer.setDirection(mDirection)
                }
                // Reposts itself while drawing is enabled, giving a roughly 50 fps loop that ends
                // on the first run after onPause.
                mHandler.postDelayed(this, 20)
            }
        }
    }

    /**
     * Splits decimal degrees into degrees, minutes and seconds by truncation. For 39.9042: 39°,
     * then 3600 × 0.9042 = 3255 seconds, which is 54' 15". Callers pass the absolute value and
     * state the hemisphere themselves.
     */
    private fun getLocationString(value: Double): String {
        var num1 = value.toInt()
        var num2 = (3600 * (value - num1)).toInt()
        val buffer = StringBuilder().append(num1).append('°')
        num1 = num2 / 60
        num2 %= 60
        return buffer.append(num1).append('\'').append(num2).append('\"').toString()
    }

    private fun loadFeedAd() {
        AdHelper.showFeed(this, binding.adContainer, FeedAdOption().apply {
            width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8F)
            loadTimeoutMillis = 5000
            listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    // Kept so onDestroy can release the ad.
                    feedAd = ad
                    binding.adContainer.visibility = View.VISIBLE
                }

                // Close, load failure and dislike each empty and hide the container and destroy
                // the ad.
                override fun onClose(ad: IAd) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }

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

                override fun onShow(ad: IAd) {
                    // After 500 ms the container is measured, and its height is capped at 1.2 ×
                    // screen width. On a 1080 px wide screen that cap is 1296 px.
                    binding.adContainer.postDelayed({
                        binding.adContainer.measure(0, 0)
                        val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                        if (binding.adContainer.measuredHeight > maxHeight) {
                            val lp = binding.adContainer.layoutParams
                            lp.height = maxHeight.toInt()
                            binding.adContainer.layoutParams = lp
                        }
                    }, 500)
                }
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun startLocation() {
        //定位
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.isAltitudeRequired = false
        criteria.isBearingRequired = false
        criteria.isCostAllowed = true
        criteria.powerRequirement = Criteria.POWER_LOW
        // Passing true means only enabled providers are considered; null means no provider is
        // usable, and the fallback text is shown.
        mLocationProvider = mLocationManager.getBestProvider(criteria, true)
        if (mLocationProvider != null) {
            // Shows the last known fix at once, which may be null and then shows the acquiring
            // text. Later updates come at most every 2000 ms or after 10 m of movement.
            updateLocation(mLocationManager.getLastKnownLocation(mLocationProvider!!))
            mLocationManager.requestLocationUpdates(mLocationProvider!!, 2000, 10f, mLocationListener)
        } else {
            binding.locationText.text = "无法获取经纬度"
        }
    }

    private fun updateLocation(location: Location?) {
        if (location == null) {
            binding.locationText.text = "正在获取经纬度..."
            return
        }
        val sb = StringBuilder()
        val latitude = location.latitude
        val longitude = location.longitude
        if (latitude >= 0.0f) {
            sb.append(String.format("北纬 %s", getLocationString(latitude)))
        } else {
            sb.append(String.format("南纬 %s", getLocationString(-latitude)))
        }
        sb.append("    ")
        if (longitude >= 0.0f) {
            sb.append(String.format("东经 %s", getLocationString(longitude)))
        } else {
            sb.append(String.format("西经 %s", getLocationString(-longitude)))
        }
        binding.locationText.text = sb.toString()
    }

    override fun getViewBindingClass(): Class<CompassActivityBinding> {
        return CompassActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.setTitle("指南针")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Set before checkPermissions so a grant made through the dialog starts location; any
        // denied permission shows a toast instead.
        permissionRequester.callback = { denied ->
            if (denied.isEmpty()) {
                startLocation()
            } else {
                ToastUtils.show("没有定位权限，无法获取经纬度")
            }
        }
        checkPermissions()
        loadFeedAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        feedAd?.destroy()
        // Clears any pending compass frame so the runnable cannot touch the binding after
        // destruction.
        mHandler.removeCallbacksAndMessages(null)
        // Updates were only requested when a provider was found, so they are removed only in that
        // case.
        if (mLocationProvider != null) {
            mLocationManager.removeUpdates(mLocationListener)
        }
    }

    override fun onPause() {
        super.onPause()
        mStopDrawing = true
        // Stops sensor events while the activity is not visible; the runnable ends itself on its
        // next run.
        mSensorManager?.unregisterListener(sensorEventListener)
    }

    override fun onResume() {
        super.onResume()
        if (mSensorManager != null) {
            val sensors = mSensorManager!!.getSensorList(Sensor.TYPE_ALL)
            // tens digit counts magnetic field sensors, units digit counts accelerometers
            var flags = 0
            for (item in sensors) {
                when (item.type) {
                    Sensor.TYPE_MAGNETIC_FIELD -> {
                        flags += 10
                    }
                    Sensor.TYPE_ACCELEROMETER -> {
                        flags += 1
                    }
                }
            }
            // Both digits must be nonzero. One magnetometer and two accelerometers give 12, which
            // passes; a device without a magnetometer stays below 10 and shows the tip instead.
            if (flags / 10 > 0 && flags % 10 > 0) {
                mSensorManager!!.registerListener(
                    sensorEventListener,
                    mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                mSensorManager!!.registerListener(
                    sensorEventListener,
                    mSensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                mStopDrawing = false
                // Starts the pointer animation loop only after both listeners are registered.
                mHandler.postDelayed(mCompassViewUpdater, 20)
            } else {
                binding.compassTip.visibility = View.VISIBLE
            }
        }
    }
}
