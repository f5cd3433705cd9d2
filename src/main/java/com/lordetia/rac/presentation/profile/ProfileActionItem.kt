/*
 * A Groupie row that renders one ActionItem. On bind it shows or hides the icon, resolves the
 * label resource through the view's context, and passes the bound ActionItem to the supplied
 * callback when the row is clicked.
 */
package com.lordetia.rac.presentation.profile

import android.view.View
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemProfileBinding
import com.inqbarna.rac.core.utils.context
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import timber.log.Timber

class ProfileActionItem(
    private val profileItem: ActionItem,
    val onClickItem: (ActionItem) -> Unit,
) : BindableItem<ItemProfileBinding>() {
    override fun bind(viewBinding: ItemProfileBinding, position: Int) {
        // The visibility is set on every bind, not only when an icon exists, because row views are
        // reused between items.
        viewBinding.icon.visible(profileItem.icon != null)
        profileItem.icon?.let {
            viewBinding.icon.setImageResource(it)
        }
        with(viewBinding.context) {
            viewBinding.label.text = getString(profileItem.label)
        }
        viewBinding.root.setOnClickListener {
            Timber.d("Item clicked! $profileItem")
            onClickItem(profileItem)
        }
    }

    override fun initializeViewBinding(view: View) = ItemProfileBinding.bind(view)

    override fun getLayout() = R.layout.item_profile
}
