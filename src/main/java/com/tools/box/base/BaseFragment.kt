package com.tools.box.base

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Each page sets up its views in initView once its view is created.
 */
abstract class BaseFragment : Fragment() {

    abstract fun initView(view: View)
}
