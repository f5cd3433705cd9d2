/*
 * Shows one profile menu row whose switch mirrors a setting that is read and written through
 * suspend callbacks. On bind, the row fills in the icon and label, reads the current value in a
 * coroutine, and installs a listener that writes each user change. If the write returns a
 * different value, the switch is set back to that value. Coroutines run in a private scope, and
 * unbind cancels and replaces it, so a recycled view stops getting results from its earlier
 * binding.
 */
package com.lordetia.rac.presentation.profile

import android.view.View
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemProfileToggleBinding
import com.inqbarna.rac.core.utils.context
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ProfileToggleItem(
    private val toggleItem: ToggleItem,
    private val coroutineScope: CoroutineScope,
    val readToggle: suspend () -> Boolean,
    val writeValue: suspend (Boolean) -> Boolean
) : BindableItem<ItemProfileToggleBinding>() {

    /**
     * This is a child of the caller's Job, if it has one, so cancelling the caller also stops
     * these coroutines.
     */
    private var scope: CoroutineScope =
        CoroutineScope(SupervisorJob(coroutineScope.coroutineContext[Job]))

    override fun unbind(viewHolder: GroupieViewHolder<ItemProfileToggleBinding>) {
        super.unbind(viewHolder)
        scope.cancel()

        // The cancelled scope cannot launch again, so a fresh one is made for the next bind.
        scope = CoroutineScope(SupervisorJob(coroutineScope.coroutineContext[Job]))
    }

    override fun bind(binding: ItemProfileToggleBinding, position: Int) {
        if (toggleItem.icon != null) {
            binding.icon.visible(true)
            binding.icon.setImageResource(toggleItem.icon)
        } else {
            binding.icon.visible(false)
        }

        binding.label.text = binding.context.getString(toggleItem.label)

        scope.launch(Dispatchers.Main) {
            binding.switch1.isChecked = readToggle.invoke()
        }

        // This is set while the code itself corrects the switch, so that the correction does not
        // start another write.
        var disableListener = false

        binding.switch1.setOnCheckedChangeListener { button, isChecked ->

            if (disableListener) {
                return@setOnCheckedChangeListener
            }

            scope.launch(Dispatchers.Main) {
                val actualValue = writeValue.invoke(isChecked)
                // The write callback returns the value that actually took effect; a mismatch means
                // the change did not hold.
                if (isChecked != actualValue) {
                    disableListener = true
                    button.isChecked = actualValue
                    disableListener = false
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemProfileToggleBinding =
        ItemProfileToggleBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_profile_toggle
}
