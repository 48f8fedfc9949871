/*
 * Opens a page whose title and address arrive as Intent extras. Callers put them under the keys
 * returned by getTitleKey and getContentKey. onCreate copies them into pageTitle and url, shows
 * the title and loads the address in the WebView. The back button only finishes the activity.
 */
package com.tools.box.setting

import android.os.Bundle
import android.view.View
import com.haibin.calendarviewproject.databinding.PolicyToolBinding
import com.tools.box.base.BaseActivity

class PolicyToolActivity : BaseActivity() {
    //参数
    companion object{
        private val TITLE_KEY = "TITLE"
        private val CONTENT_KEY = "CONTENT"
        /**
         * Exposed so launching code uses exactly the same extra names that onCreate reads.
         */
        fun getContentKey(): String {
            return CONTENT_KEY
        }
        fun getTitleKey(): String {
            return TITLE_KEY
        }
    }
    //视图属性
    private var binding:PolicyToolBinding?=null
    //成员属性
    private var pageTitle:String = ""
    private var url:String = ""

    fun getBinding(): PolicyToolBinding {
        return binding!!
    }

    fun getBindingOrNull(): PolicyToolBinding? {
        return binding
    }

    fun getPageTitle(): String {
        return pageTitle
    }

    fun setPageTitle(pageTitle: String) {
        this.pageTitle = pageTitle
    }

    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setBinding(binding: PolicyToolBinding?) {
        this.binding = binding
    }

    private fun closeOnClick(view:View){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PolicyToolBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //获得参数
        if(intent != null){
            // getStringExtra returns null for a missing extra, and Kotlin's toString on null gives
            // the text "null", so that text becomes the title or address.
            pageTitle = intent.getStringExtra(TITLE_KEY).toString()
            url = intent.getStringExtra(CONTENT_KEY).toString()
        }
        //设置返回点击事件和标题
        binding!!.backButton.setOnClickListener { v-> closeOnClick(v) }
        binding!!.title.text = pageTitle
        //加载网页
        binding!!.webView.loadUrl(url)
    }
}
