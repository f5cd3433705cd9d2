/* Stand-in for groupie (see Group.java): a RecyclerView adapter that shows a list of groups. */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements Group.GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    /** The last item seen for each layout, which builds the holders of that view type. */
    private final Map<Integer, Item<?>> itemsByLayout = new HashMap<>();

    /** Shows these groups instead of the current ones. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        // Clears and redraws every row, where groupie's update diffs the old and new groups and
        // reports only the changes; the old groups here keep this adapter as their observer.
        groups.clear();
        addAll(newGroups);
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        for (Group g : newGroups) g.registerGroupDataObserver(this);
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    @NonNull
    public Group getTopLevelGroup(int index) {
        return groups.get(index);
    }

    @NonNull
    public Group getGroupAtAdapterPosition(int position) {
        int start = 0;
        for (Group g : groups) {
            start += g.getItemCount();
            if (position < start) return g;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + start + " items");
    }

    @NonNull
    public Item<?> getItem(int position) {
        int start = 0;
        for (Group g : groups) {
            int size = g.getItemCount();
            if (position < start + size) return g.getItem(position - start);
            start += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + start + " items");
    }

    public int getAdapterPosition(@NonNull Item<?> item) {
        int start = 0;
        for (Group g : groups) {
            int p = g.getPosition(item);
            if (p >= 0) return start + p;
            start += g.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : groups) count += g.getItemCount();
        return count;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        Item<?> item = getItem(position);
        itemsByLayout.put(item.getLayout(), item);
        return item.getLayout();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) itemsByLayout.get(viewType).createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // RecyclerView calls the payload form.
    }

    /**
     * Binds with no click or long-click listener, as this stub has no way to set them, unlike
     * groupie's adapter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        ((Item) getItem(position)).bind(holder, position, payloads, null, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) item.unbind(holder);
    }

    @Override
    public void onItemChanged(@NonNull Item<?> item) {
        int position = getAdapterPosition(item);
        if (position >= 0) notifyItemChanged(position);
    }

    @Override
    public void onGroupChanged() {
        notifyDataSetChanged();
    }
}
