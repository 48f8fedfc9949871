/*
 * Shows the tilt of the phone about two axes, using only the accelerometer. onCreate registers for
 * accelerometer events at UI rate, and onDestroy unregisters. Each event recomputes both angles
 * and rewrites the text.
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
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * 水平仪: the tilt, in degrees, of the phone's two axes from the accelerometer.
 */
class LevelActivity : BaseActivity(), SensorEventListener {
    private var sensorManager: SensorManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level)
        findViewById<TextView>(R.id.back_button).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title).text = "水平仪"
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The first three values are acceleration along x, y and z, which is mostly gravity when
        // the phone is still.
        val (x, y, z) = event.values
        // atan2 of an axis against z gives that axis's tilt from flat. Lying flat (x≈0, z≈9.8)
        // gives 0°, and standing on its side edge (x≈9.8, z≈0) gives 90°. The sign follows the
        // tipped side, and the result is rounded to the nearest degree.
        val tiltX = Math.toDegrees(atan2(x, z).toDouble()).roundToInt()
        val tiltY = Math.toDegrees(atan2(y, z).toDouble()).roundToInt()
        findViewById<TextView>(R.id.tilt_text).text = "X轴倾角：$tiltX°  Y轴倾角：$tiltY°"
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
