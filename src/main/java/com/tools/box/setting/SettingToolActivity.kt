/*
 * Hosts a SettingFragment inside R.id.container; the activity itself only inflates the layout and
 * adds the fragment.
 */
package com.tools.box.setting

import android.os.Bundle
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.SettingToolBinding
import com.tools.box.base.BaseActivity
import com.tools.box.fragment.SettingFragment

class SettingToolActivity : BaseActivity() {
    //视图属性
    private var binding:SettingToolBinding?=null

    fun getBinding(): SettingToolBinding {
        return binding!!
    }

    fun getBindingOrNull(): SettingToolBinding? {
        return binding
    }

    fun setBinding(binding: SettingToolBinding?) {
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingToolBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //配置
        val transaction = supportFragmentManager.beginTransaction()
        // On recreation the fragment manager restores the earlier fragment from saved state, so
        // adding only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) transaction.add(R.id.container,SettingFragment.newInstance())
        // Runs the transaction immediately instead of scheduling it for later.
        transaction.commitNowAllowingStateLoss()
    }
}
