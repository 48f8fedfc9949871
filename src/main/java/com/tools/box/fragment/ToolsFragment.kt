/*
 * Tool menu. Four fixed rows open the level, compass and light activities or a vibrator dialog, a
 * settings icon opens SettingToolActivity, and a RecyclerView lists more tools through
 * ToolAdapter. The view binding exists only between onCreateView and onDestroyView. initView
 * rebuilds the listeners, the adapter and the list each time a view is created.
 */
package com.tools.box.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.FragmentToolsBinding
import com.tools.box.CompassActivity
import com.tools.box.LevelActivity
import com.tools.box.adapter.ToolAdapter
import com.tools.box.base.BaseFragment
import com.tools.box.setting.SettingToolActivity
import com.tools.box.tools.LightActivity
import com.tools.box.utils.VibratorDialog
import java.util.ArrayList

class ToolsFragment : BaseFragment() {

    private var _binding: FragmentToolsBinding? = null
    /**
     * Throws outside the view lifecycle, for example in a callback that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Belongs to the fragment rather than the view, so it outlives a destroyed view.
     */
    private val toolNames = ArrayList<String>()

    companion object {
        fun newInstance() = ToolsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun initView(view: View) {
        binding.ivSetting.setOnClickListener { onSettingsClick(it) }
        binding.llLevel.setOnClickListener { onLevelClick(it) }
        binding.llCompass.setOnClickListener { onCompassClick(it) }
        binding.llVibrator.setOnClickListener { onVibratorClick(it) }
        binding.llLight.setOnClickListener { onLightClick(it) }

        // A new adapter is created for each new view and gets the host activity as its context.
        val adapter = ToolAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // These titles reach ToolAdapter in exactly this order through setData; a recreated view
        // starts from an empty list.
        toolNames.clear()
        toolNames.add("二十四节气")
        toolNames.add("屏幕坏点测试")
        toolNames.add("历史朝代")
        toolNames.add("倒数日")
        toolNames.add("交通标志大全")
        toolNames.add("文本差异比较")
        adapter.setData(toolNames)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays alive.
        _binding = null
    }

    private fun onLightClick(view: View) {
        val toolLightIntent = Intent(context, LightActivity::class.java)
        // context is null once the fragment is detached; the safe call then skips the launch
        // without throwing.
        context?.startActivity(toolLightIntent)
    }

    private fun onVibratorClick(view: View) {
        // Shown with the dialog theme style from resources and bound to the host activity.
        val vibratorDialog = VibratorDialog(requireActivity(), R.style.dialog)
        vibratorDialog.show()
    }

    private fun onCompassClick(view: View) {
        val compassIntent = Intent(context, CompassActivity::class.java)
        context?.startActivity(compassIntent)
    }

    private fun onSettingsClick(view: View) {
        val settingToolIntent = Intent(context, SettingToolActivity::class.java)
        // Unlike the other launches here, this one uses requireActivity and throws if the fragment
        // is detached.
        requireActivity().startActivity(settingToolIntent)
    }

    private fun onLevelClick(view: View) {
        val toolLevelIntent = Intent(context, LevelActivity::class.java)
        context?.startActivity(toolLevelIntent)
    }
}
