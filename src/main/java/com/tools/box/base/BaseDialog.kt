/*
 * A DialogFragment base whose subclasses supply their view binding and setup. onCreate sets a
 * titleless style, and onCreateView inflates the binding and returns its root. onViewCreated then
 * calls initView followed by onClick, so listeners are wired after the views are set up. onStart
 * sizes the window from the screen metrics.
 */
package com.tools.box.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.haibin.calendarviewproject.R

/**
 * A dialog sized by the screen: widthRatio and heightRatio are shares of the screen's width and
 * height, and a ratio of 0 wraps the content.
 */
abstract class BaseDialog<VB : ViewBinding>(
    private val widthRatio: Float,
    private val heightRatio: Float
) : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun inflateBinding(): VB

    abstract fun initView()

    abstract fun onClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        onClick()
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // Sized in onStart, when the dialog and its window exist; the safe calls leave the size
        // unchanged if either is missing.
        dialog?.window?.setLayout(size(metrics.widthPixels, widthRatio), size(metrics.heightPixels, heightRatio))
    }

    /**
     * For example, widthPixels 1080 and ratio 0.8 give 864 px; a ratio of 0 or below gives
     * WRAP_CONTENT.
     */
    private fun size(screen: Int, ratio: Float) =
        if (ratio > 0f) (screen * ratio).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
}
