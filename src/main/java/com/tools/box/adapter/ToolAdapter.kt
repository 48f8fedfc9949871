/*
 * Shows a list of tool names in a RecyclerView, pairs each row with the icon at the same index,
 * and opens a screen when a row is tapped. setData replaces the names and redraws every row.
 * onCreateViewHolder inflates a ToolItemBinding and keeps it on the holder. onBindViewHolder fills
 * that binding from toolNames and iconIds by position and hands the bound position to openTool on
 * click, which maps it to an activity.
 */
package com.tools.box.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.ToolItemBinding
import com.tools.box.tools.EatActivity
import com.tools.box.tools.ScreenTestActivity

class ToolAdapter(
    val context: Context
) : RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {

    private var selectedIndex = 0
    private val toolNames = ArrayList<String>()
    private val backgroundIds = listOf(
        R.drawable.shape_corner_16_yellow,
        R.drawable.shape_corlor_16_green,
        R.drawable.shape_corner_16_blue,
        R.drawable.shape_corner_16_purple
    )
    /**
     * Indexed by the same position as toolNames, so a list given to setData may hold at most ten
     * names in matching order. An eleventh row would throw IndexOutOfBoundsException on bind. For
     * example, position 4 shows the fifth drawable.
     */
    private val iconIds  = listOf(
        R.drawable.c4,
        R.drawable.c2,
        R.drawable.lishi2,
        R.drawable.x4,
        R.drawable.jiaotongbiaozhipai,
        R.drawable.x6,
        R.drawable.x1,
        R.drawable.c3,
        R.drawable.x2,
        R.drawable.x9,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding = ToolItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ToolViewHolder(binding)
    }

    override fun getItemCount(): Int = toolNames.size

    /**
     * Copies the entries into the adapter's own list, so later changes to toolList are not shown
     * until setData runs again. notifyDataSetChanged rebinds every row because no per-item change
     * is worked out.
     */
    fun setData(toolList: ArrayList<String>) {
        toolNames.clear()
        toolNames.addAll(toolList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        // The icon is looked up by row position, so position 0 always gets the first drawable,
        // whatever name the caller put there.
        holder.binding.icon.setImageResource(iconIds[position])
        holder.binding.name.text = toolNames[position]
        // The listener captures position as it was at bind time. Passing this gives openTool the
        // adapter, and openTool reaches context through it.
        holder.itemView.setOnClickListener {
            openTool(position, this, it)
        }
    }

    /**
     * The holder only stores the binding so that onBindViewHolder can reach icon and name
     * directly.
     */
    class ToolViewHolder(val binding: ToolItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * The position picks the tool. Position 1 opens ScreenTestActivity, and 0 and 2–5 load a
     * bundled asset page in EatActivity under getExtraKey(). Any other position does nothing when
     * clicked.
     */
    private fun openTool(position: Int, adapter: ToolAdapter, view: View) {
        when (position) {
            0 ->{
                val intent = Intent(adapter.context, EatActivity::class.java)
                intent.putExtra(EatActivity.getExtraKey(), "file:///android_asset/game/ershisijieqi/index.html")
                adapter.context.startActivity(intent)
            }
            1 ->{
                val intent = Intent(adapter.context, ScreenTestActivity::class.java)
                adapter.context.startActivity(intent)
            }
            2 ->{
                val intent = Intent(adapter.context, EatActivity::class.java)
                intent.putExtra(EatActivity.getExtraKey(), "file:///android_asset/game/lishichaodai/index.html")
                adapter.context.startActivity(intent)
            }
            3 ->{
                val intent = Intent(adapter.context, EatActivity::class.java)
                intent.putExtra(EatActivity.getExtraKey(), "file:///android_asset/game/daoshuri/index.html")
                adapter.context.startActivity(intent)
            }
            4 ->{
                val intent = Intent(adapter.context, EatActivity::class.java)
                intent.putExtra(EatActivity.getExtraKey(), "file:///android_asset/game/jiaotongbiaozhi/index.html")
                adapter.context.startActivity(intent)
            }
            5 ->{
                val intent = Intent(adapter.context, EatActivity::class.java)
                intent.putExtra(EatActivity.getExtraKey(), "file:///android_asset/game/wenbenchayibijiao/index.html")
                adapter.context.startActivity(intent)
            }

        }
    }
}
