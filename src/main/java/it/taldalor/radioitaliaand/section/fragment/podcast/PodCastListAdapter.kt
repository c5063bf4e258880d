/*
 * Turns the items of a PodCastListObj into list rows for a paged list. Each row shows a title and
 * a date parsed as HTML, plus a play icon, a pause icon or a progress spinner. The owner supplies
 * data with setPodCastListObj, marks the podcast being played with setCurrentItem, and changes its
 * state with setCurrentItemState. getView reads that state only while drawing a row, so the list
 * must be redrawn before a change shows. Row clicks fade the row and are passed to the listener
 * given to setOnItemClickListener.
 */
package it.taldalor.radioitaliaand.section.fragment.podcast

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import it.taldalor.handlers.PagedAdapter
import it.taldalor.handlers.response.PodCastListObj
import it.taldalor.radioitaliaand.R
import it.taldalor.utility.AnimationUtils

class PodCastListAdapter: PagedAdapter() {
    /**
     * Pairs the item being played with a mutable state, so setCurrentItemState can change the
     * state without replacing the item.
     */
    data class CurrentItem(val item: PodCastListObj.Item, var state: State){
        sealed class State{
            data object Loading: State()
            data object Playing: State()
            data object Pause: State()
        }
    }
    private class Holder : PagedAdapter.PagedHolder() {
        var textTitolo: TextView? = null
        var textData : TextView? = null
        var imagePlay: ImageView? = null
        var imagePause: ImageView? = null
        var progressBar: ProgressBar? = null
    }
    interface OnItemListClickListener {
        fun itemClick(position: Int, obj: Any?)
    }

    private var onItemClickListener: OnItemListClickListener? = null

    private var podCastListObj: PodCastListObj? = null

    /**
     * Null means no row is current, so every row shows the play icon.
     */
    private var currentItem: CurrentItem? = null

    override fun getCount(): Int {
        // With no data the count is 0; otherwise getPagedSize derives it from the item count.
        return podCastListObj?.let{ getPagedSize(it.items.size) } ?: 0
    }

    override fun getItem(position: Int): PodCastListObj.Item {
        // Throws if no data has been set or the position is outside items. getView reaches this
        // only after showLoadMore returns false.
        return podCastListObj!!.items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holderView = convertView
        // A row is inflated and its child views are looked up only once. Recycled rows reuse the
        // Holder stored in their tag.
        if (holderView == null) {
            val context = parent.context
            holderView = LayoutInflater.from(context).inflate(R.layout.fragment_section_podcastlist_listitem, null)
            val root = holderView as ViewGroup
            val holder = PagedHolder.getHolder(root, Holder())
            holder.textTitolo = root.findViewById(R.id.podcastlist_text)
            holder.textData = root.findViewById(R.id.podcastlist_date)
            holder.imagePlay = root.findViewById(R.id.podcastlist_play)
            holder.imagePause = root.findViewById(R.id.podcastlist_pause)
            holder.progressBar = root.findViewById(R.id.podcastlist_progress)
            root.tag = holder
        }
        val holder = holderView!!.tag as Holder
        // PagedAdapter decides first; when showLoadMore returns true, the row is returned without
        // binding an item.
        if (showLoadMore(position, holder)) {
            return holderView
        }

        val item = getItem(position)
        holder.textTitolo!!.text = Html.fromHtml(item.titolo)
        holder.textData!!.text = Html.fromHtml(item.data)
        holderView.setOnClickListener { view -> onItemClick(view, item, position) }
        // Hidden before the state check because a recycled row may still show another row's
        // spinner.
        holder.progressBar!!.visibility = View.GONE

        // For the current item, Loading shows only the spinner, Playing shows the pause icon, and
        // Pause or a null state shows the play icon.
        if (isCurrentItem(item)) {
            when(currentItem?.state){
                CurrentItem.State.Playing -> {
                    holder.progressBar!!.visibility = View.GONE
                    holder.imagePlay!!.visibility = View.GONE
                    holder.imagePause!!.visibility = View.VISIBLE
                }
                CurrentItem.State.Pause -> {
                    holder.progressBar!!.visibility = View.GONE
                    holder.imagePlay!!.visibility = View.VISIBLE
                    holder.imagePause!!.visibility = View.GONE
                }
                CurrentItem.State.Loading -> {
                    holder.progressBar!!.visibility = View.VISIBLE
                    holder.imagePlay!!.visibility = View.GONE
                    holder.imagePause!!.visibility = View.GONE
                }
                else -> {
                    holder.progressBar!!.visibility = View.GONE
                    holder.imagePlay!!.visibility = View.VISIBLE
                    holder.imagePause!!.visibility = View.GONE
                }
            }
        }
        else {
            // The spinner was already hidden above, so only the two icons need resetting here.
            holder.imagePlay!!.visibility = View.VISIBLE
            holder.imagePause!!.visibility = View.GONE
        }
        return holderView
    }

    fun setCurrentItemState(state: CurrentItem.State) {
        // Does nothing when no current item is set.
        currentItem?.state = state
    }

    fun setCurrentItem(currentItem: CurrentItem?) {
        this.currentItem = currentItem
    }

    fun setOnItemClickListener(onItemClickListener: OnItemListClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setPodCastListObj(podCastListObj: PodCastListObj?) {
        this.podCastListObj = podCastListObj
    }

    fun isCurrentItem(item: PodCastListObj.Item): Boolean {
        // Matches by file rather than position, so any item with the same file counts as current.
        return currentItem != null && currentItem!!.item.file == item.file
    }

    private fun onItemClick(v: View, item: PodCastListObj.Item, position: Int) {
        AnimationUtils.fadeIn(v, 100)
        // A listener must be set first; otherwise the !! throws when a row is clicked.
        onItemClickListener!!.itemClick(position, item)
    }
}
