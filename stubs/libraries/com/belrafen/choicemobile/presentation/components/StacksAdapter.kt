package com.belrafen.choicemobile.presentation.components

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrafen.choicemobile.data.model.StackInfo

/**
 * Stand-in for the consent platform's stack list (the platform is not served by any registry): one
 * row a stack, which asks for more information when tapped.
 */
class StacksAdapter(
    private var items: List<StackInfo>,
    private val listener: OnStacksAdapterListener,
) : RecyclerView.Adapter<StacksAdapter.Holder>() {

    interface OnStacksAdapterListener {
        fun onMoreInfoClick(item: StackInfo)
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    fun updateStacksItems(items: List<StackInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(0, 24, 0, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.setOnClickListener { listener.onMoreInfoClick(item) }
    }
}
