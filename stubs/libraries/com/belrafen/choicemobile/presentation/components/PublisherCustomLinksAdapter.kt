package com.belrafen.choicemobile.presentation.components

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the consent platform's list of privacy links (the platform is not served by any
 * registry): one row a link, given as its label and address, which opens it when tapped.
 */
class PublisherCustomLinksAdapter(
    private val data: List<Pair<String, String>>,
    private val context: Context,
    private val textColor: Int?,
    private val regularFont: Typeface?,
) : RecyclerView.Adapter<PublisherCustomLinksAdapter.Holder>() {

    class Holder(val link: TextView) : RecyclerView.ViewHolder(link)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        setPadding(0, 16, 0, 16)
        typeface = regularFont
        textColor?.let { setTextColor(it) }
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (label, address) = data[position]
        holder.link.text = label
        holder.link.setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address))) }
    }
}
