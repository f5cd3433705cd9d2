/* Stand-in for groupie (see Group.java): a group made of child groups, shown one after another. */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public abstract class NestedGroup implements Group, Group.GroupDataObserver {
    @Nullable private GroupDataObserver observer;

    /** The children that are shown now, in order. */
    @NonNull
    protected abstract List<Group> visibleGroups();

    protected void adopt(@NonNull Group child) {
        child.registerGroupDataObserver(this);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : visibleGroups()) count += g.getItemCount();
        return count;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        int start = 0;
        for (Group g : visibleGroups()) {
            int size = g.getItemCount();
            if (position < start + size) return g.getItem(position - start);
            start += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + start + " items");
    }

    @Override
    public int getPosition(@NonNull Item<?> item) {
        int start = 0;
        for (Group g : new ArrayList<>(visibleGroups())) {
            int p = g.getPosition(item);
            if (p >= 0) return start + p;
            start += g.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        // Keeps one observer and replaces any earlier one, where groupie's NestedGroup keeps a
        // list and tells each.
        this.observer = observer;
    }

    @Override
    public void onItemChanged(@NonNull Item<?> item) {
        if (observer != null) observer.onItemChanged(item);
    }

    @Override
    public void onGroupChanged() {
        if (observer != null) observer.onGroupChanged();
    }
}
