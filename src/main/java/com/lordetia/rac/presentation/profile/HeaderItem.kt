/*
 * A Groupie row that shows a title string in the header_item layout. bind sets the title every
 * time the row is attached to a view.
 */
package com.lordetia.rac.presentation.profile

import android.view.View
import com.lordetia.rac.R
import com.lordetia.rac.databinding.HeaderItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class HeaderItem(private val title: String): BindableItem<HeaderItemBinding>() {
    override fun bind(viewBinding: HeaderItemBinding, position: Int) {
        viewBinding.title.text = title
    }

    override fun initializeViewBinding(view: View): HeaderItemBinding {
        return HeaderItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.header_item
    }
}
