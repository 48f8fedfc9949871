/*
 * Shows the compass heading by combining the latest accelerometer and magnetic field readings.
 * onCreate registers the activity for both sensors at UI rate, and onDestroy removes both
 * registrations. Each sensor event stores a copy of its values. Once both readings exist, they are
 * turned into a rotation matrix and then into an azimuth shown in whole degrees.
 */
package com.tools.box

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.widget.TextView
import com.haibin.calendarviewproject.R
import com.tools.box.base.BaseActivity

/**
 * 指南针: the heading, in degrees from north, from the accelerometer and the magnetic field sensor.
 */
class CompassActivity : BaseActivity(), SensorEventListener {
    /**
     * Kept so onDestroy can unregister both sensors in one call.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Latest accelerometer values; null until the first such event, and no heading is shown before
     * then.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass)
        findViewById<TextView>(R.id.back_button).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title).text = "指南针"
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // Cloned because the framework may reuse the event's values array for later events.
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
        }
        val rotation = FloatArray(9)
        if (gravity == null || geomagnetic == null ||
            !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return
        val orientation = SensorManager.getOrientation(rotation, FloatArray(3))
        // orientation[0] is the azimuth in radians from -π to π. toInt truncates toward zero, and
        // adding 360 then taking mod 360 maps negatives into 0 to 359. For example, -90.7° becomes
        // -90 and then 270.
        val degrees = (Math.toDegrees(orientation[0].toDouble()).toInt() + 360) % 360
        findViewById<TextView>(R.id.heading_text).text = "当前方向：$degrees°"
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
