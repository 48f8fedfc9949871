/*
 * Shows a scrollable ruler. A horizontal scroll view moves the ruler, and the activity forwards
 * every scroll offset to ruleView. ruleView reports scale changes through its change listener,
 * which writes the scale into valueText.
 */
package com.tools.box.tools

import android.os.Bundle
import android.view.View
import com.haibin.calendarviewproject.databinding.RulerBinding
import com.tools.box.base.BaseActivity
import com.tools.box.custom.RuleView

class RulerActivity : BaseActivity() {
    //视图属性
    private var binding: RulerBinding?=null
    //刻度值
    private var defaultScaleValue: Float = 20f

    fun getBinding(): RulerBinding {
        return binding!!
    }

    fun getBindingOrNull(): RulerBinding? {
        return binding
    }

    fun setBinding(binding: RulerBinding?) {
        this.binding = binding
    }

    fun getDefaultScaleValue(): Float {
        return defaultScaleValue
    }

    fun setDefaultScaleValue(defaultScaleValue: Float) {
        this.defaultScaleValue = defaultScaleValue
    }

    /**
     * Passes the current and previous scroll offsets unchanged to ruleView.handleScroll.
     */
    private fun onRulerScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        binding!!.ruleView.handleScroll(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RulerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //设置滚动条的渐变颜色取消
        binding!!.scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        //刻度尺需要设置滚动条和刻度值
        binding!!.ruleView.setHorizontalScrollView(binding!!.scrollView)
        binding!!.ruleView.setDefaultScaleValue(defaultScaleValue)

        //滚动事件监听
        binding!!.scrollView.setOnScrollListener { scrollX, scrollY, oldScrollX, oldScrollY ->
            onRulerScrolled(scrollX, scrollY, oldScrollX, oldScrollY)
        }

        //变化监听
        binding!!.ruleView.setOnScaleChangeListener(object : RuleView.OnScaleChangeListener {
            override fun onScaleChanged(scale: Float) {
                binding!!.valueText.text = "当前刻度是："+scale.toString()
            }
        })
    }
}
