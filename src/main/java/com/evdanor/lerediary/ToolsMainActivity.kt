/*
 * Hosts the main screen: three tab views, each paired with one page fragment inside
 * R.id.container. Each tab click restyles the tabs through a selectXxxTab method and then calls
 * showFragment. showFragment hides every page in the shared fragments list and either shows the
 * already-listed page of the requested class or adds and lists the new one. onCreate seeds that
 * list with fragments the system restored, then opens the software tab with DiaryFragment. An
 * incoming intent whose diaryIntent extra contains "true" returns to that same tab and page.
 */
package com.evdanor.lerediary

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.ToolsMainBinding
import com.tools.box.fragment.SettingFragment
import com.tools.box.fragment.ToolsFragment

/**
 * 工具主页面，管理软件、工具和设置三个主要功能模块
 */
class ToolsMainActivity : AppCompatActivity() {
    /**
     * Set in onCreate. Until then it is null and requireBinding throws.
     */
    var binding: ToolsMainBinding? = null
    /**
     * Every page ever added or restored, in insertion order. showFragment matches pages by class
     * against this list, so at most one page of each class is added through it.
     */
    var fragments: ArrayList<Fragment> = ArrayList()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        
        // Runs only when an intent is delivered to this existing instance. The check is a
        // substring match, so both "true" and "istrue" pass, while a missing or empty extra does
        // nothing.
        intent?.let {
            val diaryIntent = it.getStringExtra("diaryIntent")
            if (!TextUtils.isEmpty(diaryIntent) && diaryIntent?.contains("true") == true) {
                selectSoftwareTab()
                showFragment(DiaryFragment.getInstance())
            }
        }
    }

    /**
     * 设置状态栏为透明
     */
    protected fun setStatusBarTransparent() {
        // Below API 21 nothing changes. Above it, content is laid out under a transparent status
        // bar that the window itself draws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 获取ViewBinding实例
     */
    fun requireBinding(): ToolsMainBinding {
        // The !! turns a call made before onCreate inflates the binding into a
        // NullPointerException.
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages restored after a configuration change are listed, so they are reused and hidden.
        fragments.addAll(supportFragmentManager.fragments)
        
        // 初始化ViewBinding
        binding = ToolsMainBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)
        
        // 默认选择软件Tab
        selectSoftwareTab()
        // Must follow setContentView, because the tab styling reads the binding and R.id.container
        // has to exist before the page is added to it.
        showFragment(DiaryFragment.getInstance())
        
        // 设置Tab点击事件
        requireBinding().softwareTab.setOnClickListener { v ->
            selectSoftwareTab()
            showFragment(DiaryFragment.getInstance())
        }
        
        requireBinding().toolsTab.setOnClickListener { v ->
            selectToolsTab()
            showFragment(ToolsFragment.newInstance())
        }
        
        requireBinding().settingsTab.setOnClickListener { v ->
            selectSettingsTab()
            showFragment(SettingFragment.newInstance())
        }
    }

    /**
     * 显示指定的Fragment
     */
    private fun showFragment(fragment: Fragment?) {
        // Hiding every listed page first leaves only the requested one visible. A null fragment
        // leaves all pages hidden and commits an empty transaction.
        hideAllFragments()
        
        val transaction = supportFragmentManager.beginTransaction()
        
        // A page already in the list is only shown again, in place of the new instance of its
        // class; a new one is added and listed, so hideAllFragments hides it when another shows.
        val fragment = fragments.firstOrNull { it.javaClass == fragment?.javaClass } ?: fragment
        // A page that is already added but not in the list matches neither branch, so it stays
        // hidden.
        if (fragment != null && fragments.contains(fragment)) {
            transaction.show(fragment)
        } else if (fragment != null && !fragment.isAdded) {
            transaction.add(R.id.container, fragment)
            fragments.add(fragment)
        }
        
        // The commit runs at once, so the list and isAdded are current for the next call. It does
        // not throw when the activity has already saved its state, for example when onNewIntent
        // arrives while the activity is stopped.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * 隐藏所有Fragment
     */
    private fun hideAllFragments() {
        // Each page gets its own transaction, committed immediately. An empty list does nothing.
        if (fragments.size > 0) {
            for (fragment in fragments) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.hide(fragment)
                transaction.commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * 选择软件Tab
     */
    private fun selectSoftwareTab() {
        val softwareIcon = resources.getDrawable(R.drawable.home_rj_sec)
        // setCompoundDrawables draws using the drawable's own bounds. Without setBounds those
        // bounds are zero and the icon would not appear.
        softwareIcon.setBounds(0, 0, softwareIcon.minimumWidth, softwareIcon.minimumHeight)
        
        requireBinding().softwareTab.setCompoundDrawables(null, softwareIcon, null, null)
        // #4461FF with bold text marks the selected tab; #333333 with normal text marks the
        // others. All four select methods follow the same scheme.
        requireBinding().softwareTab.setTextColor(Color.parseColor("#4461FF"))
        requireBinding().softwareTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        
        requireBinding().settingsTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().settingsTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        val settingsIcon = resources.getDrawable(R.drawable.home_set_unsec)
        settingsIcon.setBounds(0, 0, settingsIcon.minimumWidth, settingsIcon.minimumHeight)
        requireBinding().settingsTab.setCompoundDrawables(null, settingsIcon, null, null)
        
        requireBinding().toolsTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().toolsTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        val toolsIcon = resources.getDrawable(R.drawable.home_tool_unsec)
        toolsIcon.setBounds(0, 0, toolsIcon.minimumWidth, toolsIcon.minimumHeight)
        requireBinding().toolsTab.setCompoundDrawables(null, toolsIcon, null, null)
        
        // diaryTab only gets its text restyled and is never given an icon in any of these methods.
        // It is not the tab paired with DiaryFragment; softwareTab is.
        requireBinding().diaryTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().diaryTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /**
     * 选择工具Tab
     */
    private fun selectToolsTab() {
        // Mirrors selectSoftwareTab: the selected icon for this tab and unselected icons for
        // settingsTab and softwareTab.
        val toolsIcon = resources.getDrawable(R.drawable.home_tool_sec)
        toolsIcon.setBounds(0, 0, toolsIcon.minimumWidth, toolsIcon.minimumHeight)
        
        requireBinding().toolsTab.setCompoundDrawables(null, toolsIcon, null, null)
        requireBinding().toolsTab.setTextColor(Color.parseColor("#4461FF"))
        requireBinding().toolsTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        
        requireBinding().diaryTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().diaryTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        requireBinding().settingsTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().settingsTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        val settingsIcon = resources.getDrawable(R.drawable.home_set_unsec)
        settingsIcon.setBounds(0, 0, settingsIcon.minimumWidth, settingsIcon.minimumHeight)
        requireBinding().settingsTab.setCompoundDrawables(null, settingsIcon, null, null)
        
        requireBinding().softwareTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().softwareTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        val softwareIcon = resources.getDrawable(R.drawable.home_rj_unsec)
        softwareIcon.setBounds(0, 0, softwareIcon.minimumWidth, softwareIcon.minimumHeight)
        requireBinding().softwareTab.setCompoundDrawables(null, softwareIcon, null, null)
    }

    /**
     * 选择设置Tab
     */
    private fun selectSettingsTab() {
        // Same pattern again, with settingsTab using its selected icon and the other two icon tabs
        // set to unselected.
        val settingsIcon = resources.getDrawable(R.drawable.home_set_sec)
        settingsIcon.setBounds(0, 0, settingsIcon.minimumWidth, settingsIcon.minimumHeight)
        
        requireBinding().settingsTab.setCompoundDrawables(null, settingsIcon, null, null)
        requireBinding().settingsTab.setTextColor(Color.parseColor("#4461FF"))
        requireBinding().settingsTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        
        requireBinding().diaryTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().diaryTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        requireBinding().toolsTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().toolsTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        val toolsIcon = resources.getDrawable(R.drawable.home_tool_unsec)
        toolsIcon.setBounds(0, 0, toolsIcon.minimumWidth, toolsIcon.minimumHeight)
        requireBinding().toolsTab.setCompoundDrawables(null, toolsIcon, null, null)
        
        requireBinding().softwareTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().softwareTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        val softwareIcon = resources.getDrawable(R.drawable.home_rj_unsec)
        softwareIcon.setBounds(0, 0, softwareIcon.minimumWidth, softwareIcon.minimumHeight)
        requireBinding().softwareTab.setCompoundDrawables(null, softwareIcon, null, null)
    }

    /**
     * 选择日记Tab
     */
    private fun selectDiaryTab() {
        // Only text colour, weight and the selected state change here. The icons on the other tabs
        // are left as they were.
        requireBinding().diaryTab.isSelected = true
        
        requireBinding().diaryTab.setTextColor(Color.parseColor("#4461FF"))
        requireBinding().diaryTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        
        requireBinding().settingsTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().settingsTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        requireBinding().toolsTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().toolsTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        requireBinding().softwareTab.setTextColor(Color.parseColor("#333333"))
        requireBinding().softwareTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
