/*
 * Shows live readings of the default light sensor. onCreate registers the activity itself as the
 * listener at normal delay. Each onSensorChanged writes the first value into lightValue, and
 * onDestroy unregisters the listener. Because only onDestroy unregisters, readings keep arriving
 * while the activity is in the background.
 */
package com.tools.box.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.haibin.calendarviewproject.databinding.LightBinding
import com.tools.box.base.BaseActivity

class LightActivity : BaseActivity() , SensorEventListener{
    private var binding:LightBinding?=null
    private var sensorManager:SensorManager?=null

    fun getSensorManager(): SensorManager? {
        return sensorManager
    }

    fun setSensorManager(sensorManager: SensorManager?) {
        this.sensorManager = sensorManager
    }

    fun getBinding(): LightBinding {
        return binding!!
    }

    fun getBindingOrNull(): LightBinding? {
        return binding
    }

    fun setBinding(binding: LightBinding?) {
        this.binding = binding
    }

    private fun closeOnClick(view: View){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LightBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //设置工具栏的返回点击事件
        binding!!.toolbar.backButton.setOnClickListener { v->closeOnClick(v) }
        //设置标题
        binding!!.toolbar.title.text = "光线检测"
        //注册光线传感器监听
        sensorManager = (getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // getDefaultSensor returns null when the device has no light sensor, in which case no
        // readings arrive and the text keeps its layout value.
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT ), SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁监听事件
        if(sensorManager!=null){
            // Unregistering stops callbacks that would otherwise keep writing to this destroyed
            // activity's views.
            sensorManager!!.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        //显示当前光线强度
        val value = event?.values!![0]
        binding!!.lightValue.text = "当前光线强度："+value.toString()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
