/*
 * Shows one row per ZodiacSubBean, each with three age labels built from the bean's fields. The
 * list is fixed at construction and the adapter has no method to replace it. Rows are inflated
 * with DataBindingUtil, and the binding is fetched back from the row view when it is bound.
 */
package com.tools.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.ZodiacAgeItemBinding
import com.tools.box.zodiac.ZodiacBean

class ZodiacAgeAdapter(
    val context: Context,
    val ageInfos: ArrayList<ZodiacBean.ZodiacSubBean>
) : RecyclerView.Adapter<ZodiacAgeAdapter.ZodiacAgeViewHolder>() {

    inner class ZodiacAgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = ageInfos.size

    override fun onBindViewHolder(holder: ZodiacAgeViewHolder, position: Int) {
        val binding: ZodiacAgeItemBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            // Each label is a fixed caption followed by one field: y, s or x. For example, a bean
            // with s = 30 shows 实岁30.
            it.age.text = "年龄${ageInfos[position].y}"
            it.realAge.text = "实岁${ageInfos[position].s}"
            it.virtualAge.text = "虚岁${ageInfos[position].x}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZodiacAgeViewHolder {
        // Inflating through DataBindingUtil ties the binding to binding.root, and this is what
        // lets getBinding in onBindViewHolder find it again.
        val binding =DataBindingUtil.inflate<ZodiacAgeItemBinding>(
            LayoutInflater.from(context),
            R.layout.adapter_zodiac_age,
            parent,
            false)
        return ZodiacAgeViewHolder(binding.root)
    }
}
