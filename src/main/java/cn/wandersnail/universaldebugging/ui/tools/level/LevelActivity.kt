/*
 * Shows a spirit level driven by the accelerometer and the magnetometer, with a feed ad shown
 * above it. Both sensors are registered in onResume and unregistered in onPause and onStop. Each
 * event replaces the stored reading for its own sensor, then both stored readings are combined
 * into a rotation matrix and orientation angles, which onAngleChanged draws on levelView and
 * prints in two labels. The ad created by the load listener is kept in feedAd so onDestroy can
 * release it.
 */
package cn.wandersnail.universaldebugging.ui.tools.level

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.LevelActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption

class LevelActivity : ViewBindingActivity<LevelActivityBinding>(), SensorEventListener {
    /**
     * Lazy, so the system service is first fetched in onResume, once the context is ready.
     */
    private val sensorManager by lazy { applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private var accSensor: Sensor? = null
    private var magSensor: Sensor? = null

    /**
     * Latest reading of each sensor; both start as zeros, so until each sensor has sent one event
     * the angles mix one real reading with zeros.
     */
    private var accValues: FloatArray = FloatArray(3)
    private var magValues: FloatArray = FloatArray(3)
    /**
     * Output buffers that SensorManager overwrites on every event, so no arrays are allocated per
     * event.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    private var feedAd: IAd? = null
    private fun loadFeedAd() {
        val adContainer = binding.adContainer
        val option = FeedAdOption()
        // Ad width is the screen width less 8dp; for example, a 1080px screen at density 3 gives
        // 1080 - 24 = 1056px.
        option.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
        option.loadTimeoutMillis = 5000L
        option.listener = object : SimpleAdListener() {
            // Close, dislike and load failure each clear and hide the container and destroy the
            // ad, so it stays hidden afterwards.
            override fun onClose(ad: IAd) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onCreate(ad: IAd) {
                feedAd = ad
                binding.adContainer.visibility = View.VISIBLE
            }

            override fun onDislike(ad: IAd, message: String?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onLoadFail(ad: IAd?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad?.destroy()
            }

            override fun onShow(ad: IAd) {
                // After 500 ms, measure(0, 0) uses unspecified measure specs, so measuredHeight is
                // the ad's natural height, which is then capped.
                binding.adContainer.postDelayed({
                    binding.adContainer.measure(0, 0)
                    // For example, a 1080px-wide screen caps the ad at 1296px.
                    val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                    //广告高度不超过屏幕宽度的1.2倍
                    if (binding.adContainer.measuredHeight > maxHeight) {
                        val layoutParams = binding.adContainer.layoutParams
                        layoutParams.height = maxHeight.toInt()
                        binding.adContainer.layoutParams = layoutParams
                    }
                }, 500L)
            }
        }
        AdHelper.showFeed(this, adContainer, option)
    }

    override fun getViewBindingClass() = LevelActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.setTitle("水平仪")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        loadFeedAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        feedAd?.destroy()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onPause() {
        sensorManager.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The sensors are looked up again on every resume; getDefaultSensor returns null on a
        // device without that sensor.
        accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(this, magSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * 根据旋转角度（弧度）更新水平仪视图和角度文字
     */
    private fun onAngleChanged(yaw: Float, roll: Float, pitch: Float) {
        // Angles arrive in radians; the labels show degrees to two decimals, so 0.1 rad is shown
        // as "5.73°".
        binding.levelView.setAngles(yaw.toDouble(), roll.toDouble())
        binding.tvHorizontalAngle.text = String.format("%.2f°", Math.toDegrees(yaw.toDouble()))
        binding.tvVerticalAngle.text = String.format("%.2f°", Math.toDegrees(roll.toDouble()))
    }


    override fun onSensorChanged(event: SensorEvent?) {
        // A null event or sensor is ignored and nothing is redrawn.
        event ?: return
        val sensor = event.sensor ?: return
        when (sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // The values are copied, so later events cannot change the stored reading.
                accValues = event.values.clone()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                magValues = event.values.clone()
            }
        }
        // getOrientation fills azimuth, pitch and roll in radians; roll is negated and passed as
        // the first angle, pitch as the second, and azimuth as the third.
        SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues)
        SensorManager.getOrientation(rotationMatrix, orientation)
        onAngleChanged(-orientation[2], orientation[1], orientation[0])
    }

    override fun onStop() {
        sensorManager.unregisterListener(this)
        super.onStop()
    }
}
