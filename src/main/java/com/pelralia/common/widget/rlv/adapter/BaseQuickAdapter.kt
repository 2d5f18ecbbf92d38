/*
 * Keeps the items in data, sizes the adapter by it and, on each bind, attaches click and
 * long-click handlers to the holder's root view before handing the item to the subclass's
 * convert(). The handlers read the holder's current position at tap time rather than the bound
 * position, so the index they report stays right after inserts above the item. Listeners are also
 * looked up at tap time, so a listener set after binding still fires. setList and addData change
 * data and then notify the RecyclerView, as every change to data must be.
 */
package com.pelralia.common.widget.rlv.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of items, with item click and long-click listeners.
 * Subclasses create the holders and fill them in convert().
 */
abstract class BaseQuickAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val data: MutableList<T> = ArrayList()

    private var onItemClickListener: ((BaseQuickAdapter<T, *>, View, Int) -> Unit)? = null
    private var onItemLongClickListener: ((BaseQuickAdapter<T, *>, View, Int) -> Boolean)? = null

    protected abstract fun convert(holder: VH, item: T)

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Handlers are set again on each bind and replace those left from the item this holder
        // showed before.
        holder.itemView.setOnClickListener { view ->
            val p = holder.bindingAdapterPosition
            // A tap on a holder that has no current adapter position, such as one being removed,
            // is dropped.
            if (p != RecyclerView.NO_POSITION) onItemClickListener?.invoke(this, view, p)
        }
        holder.itemView.setOnLongClickListener { view ->
            val p = holder.bindingAdapterPosition
            // Consumes the long click only when a position exists and the listener returns true;
            // with no listener set, it falls through.
            p != RecyclerView.NO_POSITION && onItemLongClickListener?.invoke(this, view, p) == true
        }
        convert(holder, getItem(position))
    }

    override fun getItemCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    /** Replaces the items. */
    fun setList(list: Collection<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        // A full-change notice is used because the old and new sizes can differ; a null list
        // leaves the adapter empty.
        notifyDataSetChanged()
    }

    /** Appends items. */
    fun addData(list: Collection<T>) {
        // With 10 items and 3 added, start is 10, so rows 10 to 12 are announced as inserted.
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnItemClickListener(listener: (adapter: BaseQuickAdapter<T, *>, view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (adapter: BaseQuickAdapter<T, *>, view: View, position: Int) -> Boolean) {
        onItemLongClickListener = listener
    }
}
