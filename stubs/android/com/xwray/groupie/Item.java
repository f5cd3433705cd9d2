/* Stand-in for groupie (see Group.java): one adapter row. */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    /**
     * Ids come only from the shared counter (-1, -2, …), since this stub has no constructor that
     * takes an id, unlike groupie's Item.
     */
    private final long id = ID_COUNTER.decrementAndGet();
    private final Map<String, Object> extras = new HashMap<>();
    @Nullable private GroupDataObserver observer;

    @LayoutRes
    public abstract int getLayout();

    public long getId() {
        return id;
    }

    @NonNull
    public Map<String, Object> getExtras() {
        return extras;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads,
            @Nullable OnItemClickListener onItemClickListener,
            @Nullable OnItemLongClickListener onItemLongClickListener) {
        viewHolder.bind(this, onItemClickListener, onItemLongClickListener);
        bind(viewHolder, position, payloads);
    }

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        bind(viewHolder, position);
    }

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void unbind(@NonNull VH viewHolder) {
        viewHolder.unbind();
    }

    /** Asks the adapter to bind this row again. */
    public void notifyChanged() {
        // The observer gets only the item, whereas groupie's Item also passes its position, 0.
        if (observer != null) observer.onItemChanged(this);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        return this;
    }

    @Override
    public int getPosition(@NonNull Item<?> item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        this.observer = observer;
    }
}
