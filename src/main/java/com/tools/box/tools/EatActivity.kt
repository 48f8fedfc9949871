/*
 * Shows a web page in a WebView: onCreate reads the address from the Intent extra named by
 * getExtraKey into url, then loadPage enables JavaScript and loads it.
 */
package com.tools.box.tools

import android.annotation.SuppressLint
import android.os.Bundle
import com.haibin.calendarviewproject.databinding.EatBinding
import com.tools.box.base.BaseActivity

class EatActivity : BaseActivity() {
    //参数
    companion object{
        private val EXTRA_KEY = "KEY"

        fun getExtraKey(): String {
            return EXTRA_KEY
        }
    }
    //视图属性
    private var binding:EatBinding?=null
    //画面属性
    private var url:String = ""

    fun getBinding(): EatBinding {
        return binding!!
    }

    fun getBindingOrNull(): EatBinding? {
        return binding
    }

    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setBinding(binding: EatBinding?) {
        this.binding = binding
    }

    /**
     * Needs binding inflated and url set first, so it runs at the end of onCreate; JavaScript is
     * switched on before loadUrl so the page's scripts run from the first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadPage(){
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EatBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //获得参数
        if(intent != null){
            url = intent.getStringExtra(EXTRA_KEY).toString()
        }
        //加载
        loadPage()
    }
}
