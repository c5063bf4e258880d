/*
 * Builds each row in code as a name that fills the free width beside a switch. Binding clears the
 * switch listener before setting the checked state, so a recycled row does not report a change for
 * the item it showed before.
 */
package com.belrafen.choicemobile.presentation.components.switchlist

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the consent platform's list of switches (the platform is not served by any
 * registry): one row a purpose or feature, its name (tapped: details) and its switch (toggled: the
 * listener hears the new state).
 */
class SwitchAdapter(
    private val items: List<SwitchItemData>,
    private val switchAdapterListener: OnSwitchAdapterListener,
    private val bodyTextColor: Int?,
    private val toggleActiveColor: Int?,
    private val toggleInactiveColor: Int?,
    private val font: Typeface?,
) : RecyclerView.Adapter<SwitchAdapter.Holder>() {

    interface OnSwitchAdapterListener {
        fun onChangeStateNotify(item: SwitchItemData)
        fun onItemClick(item: SwitchItemData)
    }

    class Holder(row: LinearLayout, val name: TextView, val toggle: SwitchCompat) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val name = TextView(parent.context)
        name.typeface = font
        bodyTextColor?.let { name.setTextColor(it) }
        val toggle = SwitchCompat(parent.context)
        if (toggleActiveColor != null && toggleInactiveColor != null) {
            toggle.thumbTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(toggleActiveColor, toggleInactiveColor),
            )
        }
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(toggle)
        row.setPadding(0, 16, 0, 16)
        return Holder(row, name, toggle)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.value.name
        holder.name.setOnClickListener { switchAdapterListener.onItemClick(item) }
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = item.state
        holder.toggle.setOnCheckedChangeListener { _, checked ->
            item.state = checked
            switchAdapterListener.onChangeStateNotify(item)
        }
    }
}
