/*
 * Splash screen that opens ToolsMainActivity after a fixed delay. On first launch the privacy
 * dialog must be accepted before that delay starts, and later launches skip the dialog. Acceptance
 * is stored in a boolean preference, and a pending launch is cancelled when the activity is
 * destroyed.
 */
package com.tools.box

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.haibin.calendarviewproject.databinding.ActivityWelcomeBinding
import com.tools.box.base.BaseActivity
import com.tools.box.utils.BooleanPrefDelegate
import com.evdanor.lerediary.ToolsMainActivity

class WelcomeActivity : BaseActivity() {

    private var binding: ActivityWelcomeBinding? = null

    /**
     * Backed by a stored preference that defaults to true, so it reads true until the user accepts
     * once.
     */
    private var isFirst by BooleanPrefDelegate(KEY_FIRST_LAUNCH, true)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so onDestroy can remove exactly the callback that scheduleLaunch
     * posted.
     */
    private val launchRunnable = Runnable { launchMain() }

    private fun scheduleLaunch() {
        handler.postDelayed(launchRunnable, WELCOME_DELAY_MS)
    }

    private fun getBinding() = binding!!

    private fun launchMain() {
        startActivity(Intent(this, ToolsMainActivity::class.java))
        // Finishing takes the splash off the back stack, so pressing back on the main screen does
        // not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        getBinding().tvVersion.text = "v1.0.0 版本"

        // On first launch the privacy dialog must be accepted before continuing
        if (isFirst) {
            // After a configuration change the restored dialog gets the listener; no second one shows.
            val privacyDialog = supportFragmentManager.findFragmentByTag("dialog") as? PrivacyDialog ?: PrivacyDialog()
            if (!privacyDialog.isAdded) privacyDialog.show(supportFragmentManager, "dialog")
            // Set on every onCreate, so a recreated activity replaces the listener tied to the
            // destroyed one; declining finishes without saving anything.
            privacyDialog.setOnCheckedListener(object : PrivacyDialog.OnCheckedListener {
                override fun onResult(isChecked: Boolean) {
                    if (isChecked) {
                        isFirst = false
                        scheduleLaunch()
                    } else finish()
                }
            })
        } else {
            scheduleLaunch()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending launch from opening ToolsMainActivity if the splash is destroyed before
        // the 3000 ms delay ends.
        handler.removeCallbacks(launchRunnable)
    }

    companion object {
        private const val WELCOME_DELAY_MS = 3000L
        private const val KEY_FIRST_LAUNCH = "isFirst"
    }
}
