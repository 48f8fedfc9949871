/*
 * Robolectric tests of the tools page and the screens it opens, with ToolsFragment hosted in a
 * plain AppCompatActivity. The first test checks the six list rows: one opens the screen test, and
 * five open EatActivity web pages whose asset files must exist and load with JavaScript on. The
 * other tests cover the four entry clicks and the vibrator dialog, vibrator start and stop, sensor
 * readings shown from synthetic events, and the screen test tap.
 */
package com.tools.box

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.ToolItemBinding
import com.tools.box.fragment.ToolsFragment
import com.tools.box.setting.SettingToolActivity
import com.tools.box.tools.EatActivity
import com.tools.box.tools.LightActivity
import com.tools.box.tools.ScreenTestActivity
import com.tools.box.utils.VibratorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ToolsFragmentTest {

    private fun toolsPage(): Pair<AppCompatActivity, ToolsFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ToolsFragment.newInstance()
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * Starts are read from the application's shadow, so the check does not depend on which context
     * made the start.
     */
    private fun nextStarted() =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * The tall screen lets all six rows lay out, so findViewHolderForAdapterPosition finds a
     * holder for each position.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun theSixToolsOpenTheirScreensAndEachAssetPageShipsAndLoads() {
        val (activity, fragment) = toolsPage()
        // Detaching and reattaching rebuilds the fragment's view, so the checks below run against
        // a recreated list.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Runs posted work, such as adapter updates, before the list is counted.
        ShadowLooper.idleMainLooper()
        assertEquals(6, list.adapter!!.itemCount)
        // Position 1 has no entry because it opens the screen test; the other positions name their
        // asset folders.
        val pages = mapOf(0 to "ershisijieqi", 2 to "lishichaodai", 3 to "daoshuri", 4 to "jiaotongbiaozhi", 5 to "wenbenchayibijiao")
        for (position in 0..5) {
            val row = ToolItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView)
            assertNotNull(row.icon.drawable)
            row.root.performClick()
            val intent = nextStarted()
            // The screen-test row is checked by label and class, and continue skips the web page
            // checks.
            if (position == 1) {
                assertEquals("屏幕坏点测试", row.name.text)
                assertEquals(ScreenTestActivity::class.java.name, intent.component!!.className)
                continue
            }
            assertEquals(EatActivity::class.java.name, intent.component!!.className)
            val url = "file:///android_asset/game/${pages[position]}/index.html"
            assertEquals(url, intent.getStringExtra(EatActivity.getExtraKey()))
            // open throws if the asset is missing, so this proves the page ships; close releases
            // the stream.
            activity.assets.open(url.removePrefix("file:///android_asset/")).close()
            // Built with the same Intent, so the page receives the URL extra.
            val eat = Robolectric.buildActivity(EatActivity::class.java, intent).setup().get()
            // lastLoadedUrl is what the shadow WebView recorded, so the page loaded exactly the
            // URL passed in.
            assertEquals(url, shadowOf(eat.getBinding().webView).lastLoadedUrl)
            assertTrue(eat.getBinding().webView.settings.javaScriptEnabled)
        }
    }

    @Test
    fun theEntriesOpenLightCompassLevelVibratorAndSettings() {
        val (_, fragment) = toolsPage()
        val view = fragment.requireView()
        // Each click must start exactly the mapped class next, checked one entry at a time.
        val expected = mapOf(R.id.ll_light to LightActivity::class.java, R.id.ll_compass to CompassActivity::class.java,
            R.id.ll_level to LevelActivity::class.java, R.id.iv_setting to SettingToolActivity::class.java)
        for ((id, screen) in expected) {
            view.findViewById<android.view.View>(id).performClick()
            assertEquals(screen.name, nextStarted().component!!.className)
        }
        // This entry shows a dialog instead of starting a screen.
        view.findViewById<android.view.View>(R.id.ll_vibrator).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is VibratorDialog)
    }

    @Test
    fun vibratorDialogStartsAndStopsTheVibrator() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // show runs before the lookups so the dialog's content view exists.
        val dialog = VibratorDialog(activity, R.style.dialog).apply { show() }
        // The shadow reports whether the system vibrator is currently running.
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        dialog.findViewById<TextView>(R.id.btn_start).performClick()
        assertTrue(vibrator.isVibrating)
        dialog.findViewById<TextView>(R.id.btn_stop).performClick()
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun sensorScreensShowTheirReadings() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = shadowOf(manager)
        // Each sensor is registered with the shadow manager before the screens are built, so they
        // find it when they subscribe.
        fun sensor(type: Int) = ShadowSensor.newInstance(type).also { sensors.addSensor(it) }
        fun send(sensor: Sensor, vararg values: Float) =
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build())
        val light = sensor(Sensor.TYPE_LIGHT)
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD)

        val lightScreen = Robolectric.buildActivity(LightActivity::class.java).setup().get()
        send(light, 120f)
        // 120f is expected as "120.0", float text form.
        assertEquals("当前光线强度：120.0", lightScreen.getBinding().lightValue.text)
        assertEquals("光线检测", lightScreen.getBinding().toolbar.title.text)

        val level = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        // Gravity is split equally between y and z, and the expected Y tilt of 45 degrees matches
        // that, with X at 0.
        send(accelerometer, 0f, 9.81f, 9.81f)
        assertEquals("X轴倾角：0°  Y轴倾角：45°", level.findViewById<TextView>(R.id.tilt_text).text)

        val compass = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        // Lying flat, with the magnetic field pointing along the phone's x axis: the top faces west.
        send(accelerometer, 0f, 0f, 9.81f)
        send(magnetic, 30f, 0f, -40f)
        assertEquals("当前方向：270°", compass.findViewById<TextView>(R.id.heading_text).text)
    }

    @Test
    fun aTapOnTheScreenTestClearsThePromptAndPaintsTheBackground() {
        val screen = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        assertTrue(screen.getBinding().screenText.text.startsWith("屏幕会显示不同颜色"))
        screen.getBinding().screenText.performClick()
        // The tap leaves the prompt empty rather than hidden.
        assertEquals("", screen.getBinding().screenText.text.toString())
        val background = screen.window.decorView.background as android.graphics.drawable.ColorDrawable
        // Kotlin binds "and" before "in", so the color is masked to an unsigned 32-bit Long first;
        // for example, red 0xFFFF0000 as Int is -65536 and becomes 4294901760 before the lookup in
        // colors.
        assertTrue(background.color.toLong() and 0xffffffffL in screen.colors)
    }
}
