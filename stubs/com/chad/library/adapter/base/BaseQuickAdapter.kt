// Stand-in for BaseQuickAdapter (its real package needs androidx RecyclerView): a platform BaseAdapter.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

open class BaseQuickAdapter<T>(private val layoutResId: Int, data: List<T>?) : BaseAdapter() {
    val data = data.orEmpty().toMutableList()
    private var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*>, view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setNewData(list: List<T>?) {
        data.clear()
        data.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * An index outside the list throws here, unlike BaseQuickAdapter in the library, whose getItem
     * gives null for it.
     */
    override fun getItem(position: Int): T = data[position]

    override fun getCount() = data.size

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        convert(view, getItem(position))
        onItemClickListener?.let { listener -> view.setOnClickListener { listener.onItemClick(this, it, position) } }
        return view
    }

    /** Shows the item's text; subclasses bind their own layouts. */
    protected open fun convert(view: View, item: T) {
        (view as TextView).text = item.toString()
    }
}
