/*
 * Lists zodiac names, each with the image at the same index, and opens
 * ChineseZodiacDetailsActivity for a tapped name. onCreateViewHolder inflates rows through
 * DataBindingUtil. onBindViewHolder gets the same binding back from the row's root view rather
 * than keeping it on the holder. Only the name text is clickable, not the whole row, and the
 * tapped name is sent to the details screen as an extra.
 */
package com.tools.box.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.ZodiacItemBinding
import com.tools.box.ChineseZodiacDetailsActivity

class ZodiacAdapter(
    val context: Context,
    val zodiacNames:ArrayList<String>
) : RecyclerView.Adapter<ZodiacAdapter.ZodiacViewHolder>() {

    /**
     * Indexed by the same position as zodiacNames, so the names list may hold at most twelve
     * entries, in the same order as these images.
     */
    val zodiacIcons  = listOf(
        R.mipmap.s_laoshu,
        R.mipmap.s_niu,
        R.mipmap.s_laohu,
        R.mipmap.s_tuzi,
        R.mipmap.s_long,
        R.mipmap.s_she,
        R.mipmap.s_ma,
        R.mipmap.s_yang,
        R.mipmap.s_houzi,
        R.mipmap.s_ji,
        R.mipmap.s_gou,
        R.mipmap.s_zhu,
    )

    inner class ZodiacViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ZodiacViewHolder, position: Int) {
        // getBinding finds the binding only because onCreateViewHolder inflated the view with
        // DataBindingUtil. If it returns null, the row is left unfilled and has no click listener.
        val binding: ZodiacItemBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            it.name.text = zodiacNames[position]
            it.image.setImageResource(zodiacIcons[position])
            it.name.setOnClickListener{
                openDetails(this,position,it)
            }
        }
    }

    override fun getItemCount(): Int = zodiacNames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZodiacViewHolder {
        val binding =DataBindingUtil.inflate<ZodiacItemBinding>(
            LayoutInflater.from(context),
            R.layout.adapter_zodiac,
            parent,
            false)
        return ZodiacViewHolder(binding.root)
    }

    private fun openDetails(adapter: ZodiacAdapter, position: Int, view:View) {
        val intent = Intent(adapter.context, ChineseZodiacDetailsActivity::class.java)
        // The name string itself is sent under the extra key "KEY", not the position.
        intent.putExtra("KEY",adapter.zodiacNames[position])
        adapter.context.startActivity(intent)
    }
}
