/*
 * Fills the window with solid colors to inspect the display. Each tap on the text clears it and
 * sets the window's decor view background to one entry of colors, picked at random.
 */
package com.tools.box.tools

import android.os.Bundle
import android.view.View
import com.haibin.calendarviewproject.databinding.ScreenTestBinding
import com.tools.box.base.BaseActivity

class ScreenTestActivity : BaseActivity() {
    //视图属性
    private var binding:ScreenTestBinding?=null

    fun getBinding(): ScreenTestBinding {
        return binding!!
    }

    fun getBindingOrNull(): ScreenTestBinding? {
        return binding
    }

    fun setBinding(binding: ScreenTestBinding?) {
        this.binding = binding
    }

    //颜色数组
    val colors: List<Long> = listOf(
            0xff000000,
            0xffffffff,
            0xffff0000,
            0xff00ff00)

    private fun onScreenClick(view: View){
        binding!!.screenText.text = ""
        // Picks from 0 to 3 inclusive, and the check below keeps the index inside colors.
        val colorIndex = (0..3).random()
        if (colorIndex < colors.size) {
            // Entries are Long because the literals exceed Int's range; toInt keeps the low 32
            // bits, giving the signed ARGB int that setBackgroundColor takes.
            window.decorView.setBackgroundColor(colors[colorIndex].toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ScreenTestBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //显示点击文字
        binding!!.screenText.setText("屏幕会显示不同颜色,请检查屏幕是否有黑点和亮点,点击屏幕开始测试")
        binding!!.screenText.setOnClickListener{v ->onScreenClick(v) }
    }
}
