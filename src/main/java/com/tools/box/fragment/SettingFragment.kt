/*
 * Settings screen whose three rows open the user agreement, the privacy policy or the about page.
 * Its companion holds the two policy URLs and exposes them, so PrivacyDialog sends the same
 * addresses as these rows. Both policy rows pass a title and a URL to PolicyToolActivity under its
 * title and content keys.
 */
package com.tools.box.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.haibin.calendarviewproject.databinding.FragmentSettingBinding
import com.tools.box.base.BaseFragment
import com.tools.box.setting.AboutToolActivity
import com.tools.box.setting.PolicyToolActivity

class SettingFragment : BaseFragment() {

    var _binding: FragmentSettingBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: FragmentSettingBinding get() = _binding!!

    companion object {
        fun newInstance() = SettingFragment()

        private const val USER_AGREEMENT_URL = "https://apps.toolbox.example/agreement/user.html"
        private const val PRIVACY_URL = "https://apps.toolbox.example/agreement/privacy.html"

        /**
         * Read by the link spans in PrivacyDialog, so both entry points open the same page.
         */
        fun getUserAgreementUrl(): String = USER_AGREEMENT_URL

        fun getPrivacyUrl(): String = PRIVACY_URL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here, after the binding exists, because it reaches every view through
        // binding.
        initView(view)
    }

    override fun initView(view: View) {
        binding.titleBar.tvTitle.text = "设置"
        binding.titleBar.ivBack.visibility = View.GONE
        binding.titleBar.ivBack.setOnClickListener { onBackClick(it) }
        binding.llUserAgreement.setOnClickListener { onUserAgreementClick(it) }
        binding.llPrivacy.setOnClickListener { onPrivacyClick(it) }
        binding.llAbout.setOnClickListener { onAboutClick(it) }
    }

    private fun onAboutClick(view: View) {
        // requireActivity throws if the fragment is detached; clicks arrive only while the view is
        // shown.
        val aboutToolIntent = Intent(requireActivity(), AboutToolActivity::class.java)
        requireActivity().startActivity(aboutToolIntent)
    }

    private fun onPrivacyClick(view: View) {
        val privacyIntent = Intent(requireActivity(), PolicyToolActivity::class.java)
        privacyIntent.putExtra(PolicyToolActivity.getTitleKey(), "隐私政策")
        // Sends the same TITLE_KEY and CONTENT_KEY pair as PrivacyDialog, so
        // PolicyToolActivity gets identical extras from either entry point.
        privacyIntent.putExtra(PolicyToolActivity.getContentKey(), PRIVACY_URL)
        requireActivity().startActivity(privacyIntent)
    }

    private fun onBackClick(view: View) {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun onUserAgreementClick(view: View) {
        val userAgreementIntent = Intent(requireActivity(), PolicyToolActivity::class.java)
        userAgreementIntent.putExtra(PolicyToolActivity.getTitleKey(), "用户协议")
        // Uses the same keys and URL as the agreement link in PrivacyDialog.
        userAgreementIntent.putExtra(PolicyToolActivity.getContentKey(), USER_AGREEMENT_URL)
        requireActivity().startActivity(userAgreementIntent)
    }
}
