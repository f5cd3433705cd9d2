/* Stand-in for groupie (see Group.java): the holder of one row's view. */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    @Nullable private Item<?> item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    void bind(@NonNull Item<?> item, @Nullable OnItemClickListener onItemClickListener,
            @Nullable OnItemLongClickListener onItemLongClickListener) {
        this.item = item;
        // Sets the listener for any item, where groupie first checks that the item is clickable.
        itemView.setOnClickListener(onItemClickListener == null ? null : v -> onItemClickListener.onItemClick(item, v));
        itemView.setOnLongClickListener(onItemLongClickListener == null ? null : v -> onItemLongClickListener.onItemLongClick(item, v));
    }

    void unbind() {
        itemView.setOnClickListener(null);
        itemView.setOnLongClickListener(null);
        item = null;
    }

    @Nullable
    public Item<?> getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
