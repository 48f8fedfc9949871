/*
 * Shows a fixed about screen: onCreate inflates the layout, wires the toolbar back button to
 * finish the activity, sets the title and shows the app's version name prefixed with V.
 */
package com.tools.box.setting

import android.os.Bundle
import android.view.View
import com.haibin.calendarviewproject.databinding.AboutToolBinding
import com.tools.box.base.BaseActivity
import com.tools.box.utils.AppUtils

class AboutToolActivity : BaseActivity() {

    private var binding:AboutToolBinding?=null

    private fun closeOnClick(view:View){
        //关闭界面
        finish()
    }

    /**
     * Throws NullPointerException if called before onCreate inflates the binding or after
     * setBinding(null); use getBindingOrNull when either can happen.
     */
    fun getBinding(): AboutToolBinding {
        return binding!!
    }

    fun getBindingOrNull(): AboutToolBinding? {
        return binding
    }

    fun setBinding(binding: AboutToolBinding?) {
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutToolBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //设置工具栏的返回点击事件
        binding!!.toolbar.backButton.setOnClickListener { v->closeOnClick(v) }
        //设置标题
        binding!!.toolbar.title.text = "关于我们"
        //设置版本显示
        binding!!.versionText.text = "V${AppUtils.getVersionName(this)}"
    }
}
