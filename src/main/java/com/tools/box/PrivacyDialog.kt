/*
 * Shows a consent dialog that the user cannot cancel. Its body text links to the user agreement
 * and the privacy policy, and the user's choice goes to one registered OnCheckedListener. Each
 * link is a ClickableSpan that opens PolicyToolActivity with a title extra and a URL taken from
 * SettingFragment. The agree and decline buttons both notify the listener before dismissing, so
 * the caller must register it before the user can tap.
 */
package com.tools.box

import android.content.Intent
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.DialogPrivacyBinding
import com.tools.box.base.BaseDialog
import com.tools.box.fragment.SettingFragment
import com.tools.box.setting.PolicyToolActivity
import com.tools.box.utils.SpannableStringUtils

class PrivacyDialog : BaseDialog<DialogPrivacyBinding>(0.9f, 0f) {

    /**
     * Null until setOnCheckedListener is called; with no listener the buttons only dismiss the
     * dialog.
     */
    private var listener: OnCheckedListener? = null

    private val userAgreementSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, PolicyToolActivity::class.java)
            intent.putExtra(PolicyToolActivity.getTitleKey(), "用户协议")
            intent.putExtra(PolicyToolActivity.getContentKey(), SettingFragment.getUserAgreementUrl())
            context?.startActivity(intent)
            (widget as TextView).highlightColor = resources.getColor(android.R.color.transparent)
        }

        // Skipping super leaves out the default link color and underline, so the link keeps the
        // color set by the builder and shows no underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private val privacySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, PolicyToolActivity::class.java)
            intent.putExtra(PolicyToolActivity.getTitleKey(), "隐私政策")
            intent.putExtra(PolicyToolActivity.getContentKey(), SettingFragment.getPrivacyUrl())
            context?.startActivity(intent)
            (widget as TextView).highlightColor = resources.getColor(android.R.color.transparent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Replaces any earlier listener; only the most recent one is notified.
     */
    fun setOnCheckedListener(onCheckedListener: OnCheckedListener) {
        this.listener = onCheckedListener
    }

    interface OnCheckedListener {
        fun onResult(isChecked: Boolean)
    }

    override fun onClick() {
        binding.tvAgree.setOnClickListener { onAgreeClick(it) }
        binding.tvDisagree.setOnClickListener { onDeclineClick(it) }
    }

    private fun onDeclineClick(view: View) {
        listener?.onResult(false)
        dismiss()
    }

    private fun onAgreeClick(view: View) {
        listener?.onResult(true)
        dismiss()
    }

    override fun initView() {
        // Back presses and outside taps cannot close the dialog, so it ends only through agree or
        // decline.
        this.isCancelable = false
        binding.tvTitle.text = "温馨提示"
        binding.tvWelcome.text = "欢迎使用" + resources.getString(R.string.app_name) + "!"
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Each click span and color call follows the segment it styles. The two bracketed titles
        // are clickable and use base_privacy_text, while the sentences around them use
        // base_un_privacy_text.
        binding.tvContent.text = SpannableStringUtils.Builder()
            .append("您可阅读完整的")
            .setForegroundColor(resources.getColor(R.color.base_un_privacy_text))
            .append("《用户服务协议》")
            .setClickSpan(userAgreementSpan)
            .setForegroundColor(resources.getColor(R.color.base_privacy_text))
            .append("《隐私政策》")
            .setClickSpan(privacySpan)
            .setForegroundColor(resources.getColor(R.color.base_privacy_text))
            .append("各条款信息，来了解详细内容。如您同意，请点击“同意”开始接受我们的服务。")
            .setForegroundColor(resources.getColor(R.color.base_un_privacy_text))
            .create()
    }

    override fun inflateBinding(): DialogPrivacyBinding = DialogPrivacyBinding.inflate(layoutInflater)
}
