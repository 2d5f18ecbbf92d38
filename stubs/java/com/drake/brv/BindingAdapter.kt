// Stand-in for BRV (com.drake.brv, not served by the registry): a RecyclerView adapter that maps each
// model class to an item layout, inflates it (binding it through DataBindingUtil when the layout is a
// data-binding layout) and runs the caller's onBind block for every bind.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class → block giving the item layout for (model, position). */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null

    private val data = ArrayList<Any?>()

    /** The models shown, in order. Assigning replaces them all and redraws the list. */
    var models: List<Any?>?
        get() = data
        @JvmName("assignModels")
        set(value) {
            data.clear()
            if (value != null) data.addAll(value)
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    inline fun <reified M> addType(noinline block: Any?.(Int) -> Int) {
        typePool[M::class.java] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Same as assigning [models]. */
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** Appends [models] after the current ones. */
    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val start = data.size
        data.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    /** Replaces the models and dispatches only the differences (items compared with equals). */
    fun setDifferModels(newModels: List<Any?>?) {
        val old = ArrayList(data)
        val new = newModels ?: emptyList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = old[o] == new[n]
            override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
        })
        data.clear()
        data.addAll(new)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val model = data[position]
        val type: Class<*>? = model?.javaClass
        val block = type?.let { typePool[it] ?: typePool.entries.firstOrNull { e -> e.key.isAssignableFrom(it) }?.value }
            ?: throw NoSuchElementException("No addType for model ${type?.name} at position $position")
        return block(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // A data-binding layout's root carries the tag "layout.../<name>_0".
        val tag = view.tag
        val binding: ViewDataBinding? =
            if (tag is String && tag.startsWith("layout") && tag.endsWith("_0")) DataBindingUtil.bind(view) else null
        return BindingViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = data[position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View, @PublishedApi internal val viewDataBinding: ViewDataBinding?) :
        RecyclerView.ViewHolder(itemView) {

        /** The model this holder was last bound to. */
        @PublishedApi
        internal var _data: Any? = null

        val context: Context = itemView.context

        /** Position among the models. */
        val modelPosition: Int get() = layoutPosition

        inline fun <reified M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)
            ?: throw NoSuchElementException("No view with id 0x${Integer.toHexString(id)} in this item")

        inline fun <reified B : ViewDataBinding> getBinding(): B =
            viewDataBinding as? B ?: throw IllegalStateException("Item layout is not a ${B::class.java.simpleName} layout")
    }
}
