/*
 * Shows a splash page that holds app startup until the user accepts the privacy agreement, whose
 * flag is stored through PreferenceUtils. onCreate sets up preferences and then calls
 * showPrivacyDialog. If the user agreed before, it starts the SDK and crash reporting and
 * navigates after 2000 ms. Otherwise it shows a dialog whose text carries two policy links.
 * Agreeing saves the flag, runs the same two init calls and navigates at once; disagreeing sends
 * the user home and ends the process. All navigation goes through one Handler, and onDestroy
 * clears its pending work.
 */
package com.evdanor.lerediary

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.haibin.calendarviewproject.R
import com.evdanor.lerediary.dialog.DialogBuilder
import com.evdanor.lerediary.util.AppInitializer
import com.evdanor.lerediary.util.PreferenceUtils
import com.tools.box.fragment.SettingFragment
import com.tools.box.setting.PolicyToolActivity
import kotlin.system.exitProcess

/**
 * 闪屏页面，负责隐私弹窗展示
 */
class SplashActivity : AppCompatActivity() {
    /**
     * The one handler that every navigation uses, so onDestroy can cancel all of them with a
     * single call.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_diary)
        
        // The SDK and crash reporting start only once the user has agreed, on this launch or before.
        PreferenceUtils.init(this)
        // PreferenceUtils.init must run before this, because showPrivacyDialog reads the agreement
        // flag through PreferenceUtils.
        showPrivacyDialog()
    }

    /**
     * 已展示过隐私弹窗则延迟跳转主页面，否则显示隐私协议弹窗
     */
    private fun showPrivacyDialog() {
        // The flag is written only in onAgreeClicked, so leaving without agreeing leaves it false and
        // the dialog returns next launch.
        val isShowed = PreferenceUtils.getBoolean(PreferenceUtils.KEY_PRIVACY_SHOWED, false)
        
        if (isShowed) {
            AppInitializer.initSdk(this)
            AppInitializer.initCrashReporting(this)
            navigateToMainDelayed(2000L)
        } else {
            showPrivacyDialogFirst()
        }
    }

    /**
     * 首次显示隐私协议弹窗
     */
    private fun showPrivacyDialogFirst() {
        // The agree and disagree buttons are the only views given click handlers. The callback
        // passed to setOnViewCreated hands the dialog's view to showPrivacyLinks, which looks up
        // tv_content inside it.
        DialogBuilder.getInstance()
            .setLayout(R.layout.dialog_privacy)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setFullScreen(false)
            .setOnClickListener(R.id.agreen) { v -> onAgreeClicked(v) }
            .setOnClickListener(R.id.not_agreen) { v -> onDisagreeClicked(v) }
            .setOnViewCreated { view -> showPrivacyLinks(view) }
            .show(this)
    }

    /**
     * 同意隐私协议的处理
     */
    private fun onAgreeClicked(v: View) {
        // The flag is saved first, then the same two init calls the returning-user path makes. The
        // navigation delay is 0 here, against 2000 ms for a returning user.
        PreferenceUtils.putBoolean(PreferenceUtils.KEY_PRIVACY_SHOWED, true)
        AppInitializer.initSdk(this)
        AppInitializer.initCrashReporting(this)
        navigateToMainDelayed(0) // 立即跳转
    }

    /**
     * 不同意隐私协议的处理：回到桌面并退出进程
     */
    private fun onDisagreeClicked(v: View) {
        // The home-screen intent is sent before exitProcess(0) ends the process with status 0. The
        // flag stays unwritten, so the next launch shows the dialog again.
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startActivity(startMain)
        exitProcess(0)
    }

    /**
     * 构建带协议链接样式的隐私文本
     */
    private fun showPrivacyLinks(view: View) {
        // The text needs at least one 《…》 pair. The end index adds 1 because a span's end is
        // exclusive. For "A《B》C《D》" the first span covers indices 1 to 3 and the second covers 5
        // to 7. With only one pair, both spans cover the same text.
        val contentString = getString(R.string.privacy_text)
        val spannableString = SpannableStringBuilder(contentString)
        
        // 第一个《》内的文字
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPolicy("用户协议", SettingFragment.getUserAgreementUrl())
                }
            },
            contentString.indexOf("《", 0, false), 
            contentString.indexOf("》", 0, false) + 1, 
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 最后一个《》内的文字
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPolicy("隐私政策", SettingFragment.getPrivacyUrl())
                }
            },
            contentString.lastIndexOf("《"), 
            contentString.lastIndexOf("》") + 1, 
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val content = view.findViewById<TextView>(R.id.tv_content)
        content.text = spannableString
        // Without LinkMovementMethod the spans would still be drawn but taps would not reach their
        // onClick.
        content.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The url goes in under the content key and the title under the title key; both keys come from
     * PolicyToolActivity.
     */
    private fun openPolicy(title: String, url: String) {
        val intent = Intent(this, PolicyToolActivity::class.java)
        intent.putExtra(PolicyToolActivity.getTitleKey(), title)
        intent.putExtra(PolicyToolActivity.getContentKey(), url)
        startActivity(intent)
    }

    /**
     * 导航到主页面
     */
    private fun navigateToMain() {
        startActivity(Intent(this, ToolsMainActivity::class.java))
        // finish removes the splash from the back stack, so Back on the main page does not return
        // here.
        finish()
        // Called after startActivity and finish, this replaces the default transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * 延迟导航到主页面
     */
    private fun navigateToMainDelayed(delayMillis: Long) {
        // A Handler with no looper argument uses the calling thread's looper. A delay of 0 still
        // posts, so navigation runs after the click callback returns; onDestroy drops it.
        handler.postDelayed({
            navigateToMain()
        }, delayMillis)
    }

    override fun onDestroy() {
        // A null token matches every pending callback, including the delayed navigation. Leaving
        // during the 2000 ms wait therefore opens no main page.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
