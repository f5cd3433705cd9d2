/*
 * Passes reordered adapter items to the callback, cast unchecked to PodcastSavedItem.
 */
package com.lordetia.rac.presentation

import com.inqbarna.rac.core.presentation.BasicAdapter
import com.xwray.groupie.Item

class DraggableAdapter(val onItemsListChanged: (List<PodcastSavedItem>) -> Unit) : BasicAdapter() {

  fun newItemsPosition(items: List<Item<*>>) {
    onItemsListChanged(items as List<PodcastSavedItem>)
  }
}
