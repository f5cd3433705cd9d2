/*
 * Tags each carousel row view so the parent adapter recognises it, and lets subclasses read the
 * horizontal layout manager that the adapter stores on the root view.
 */
package com.inqbarna.rac.core.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.inqbarna.rac.core.R
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class CarouselItem<T : ViewBinding> : BindableItem<T> () {
    val childAdapter = BasicAdapter()

    override fun createViewHolder(itemView: View): GroupieViewHolder<T> {
        itemView.setTag(R.id.carousel, true)
        return super.createViewHolder(itemView)
    }

    /**
     * This is only valid once the parent adapter has bound the view and set the tag. Before that,
     * the tag is null and the cast throws.
     */
    protected val T.layoutManager: RecyclerView.LayoutManager
        get() = root.getTag(R.id.layout_manager_tag) as RecyclerView.LayoutManager
}
