/* Stand-in for groupie (see Group.java): a header row whose children show only while expanded. */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExpandableGroup extends NestedGroup {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded = false;

    public ExpandableGroup(@NonNull Group expandableItem) {
        this.parent = expandableItem;
        adopt(expandableItem);
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group child : groups) adopt(child);
        children.addAll(groups);
        if (isExpanded) onGroupChanged();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void onToggleExpanded() {
        isExpanded = !isExpanded;
        // Reports the whole group as changed, where groupie's ExpandableGroup reports only the
        // range of rows inserted or removed.
        onGroupChanged();
    }

    @NonNull
    @Override
    protected List<Group> visibleGroups() {
        List<Group> shown = new ArrayList<>();
        shown.add(parent);
        if (isExpanded) shown.addAll(children);
        return shown;
    }
}
