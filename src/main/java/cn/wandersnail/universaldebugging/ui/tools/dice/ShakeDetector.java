/*
 * Turns accelerometer readings into shake events. start registers with the SensorManager at game
 * rate. Each reading that arrives at least 70 ms after the last accepted one is compared with that
 * reading, and a large enough change per millisecond calls the listener's onShake. stop
 * unregisters through the manager obtained in start, so start must run first.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    /**
     * 摇一摇的等级，数值越小代表约容易摇动
     */
    private static final int SHAKE_THRESHOLD = 3000;
    /**
     * 两次检测的时间间隔
     */
    private static final int MIN_INTERVAL_MS = 70;
    private SensorManager sensorManager;
    private final Context context;
    private ShakeListener listener;
    /**
     * lastTime starts at 0, so the first reading sees a huge interval and a speed near zero, and
     * in practice only seeds lastX, lastY and lastZ.
     */
    private long lastTime;
    private float lastX, lastY, lastZ;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    /**
     * If there is no sensor service or no accelerometer, nothing is registered and no shakes are
     * reported.
     */
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        long current = System.currentTimeMillis();
        long interval = current - lastTime;
        // Readings under 70 ms apart are dropped without updating the stored values, so the next
        // delta spans back to the last accepted reading.
        if (interval >= MIN_INTERVAL_MS) {
            lastTime = current;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
    
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
    
            // The size of the change is divided by the interval in ms and scaled by 10000; e.g. a
            // change of 21 over 70 ms gives 21 / 70 * 10000 = 3000, which just reaches the
            // threshold.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;
            if (speed >= SHAKE_THRESHOLD) {
                listener.onShake();
            }
        }
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }
}
