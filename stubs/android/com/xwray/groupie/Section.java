/* Stand-in for groupie (see Group.java): an optional header row followed by child groups. */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike groupie's Section, it has no footer or placeholder, and its header and children cannot
 * change after construction.
 */
public class Section extends NestedGroup {
    @Nullable private final Group header;
    private final List<Group> children = new ArrayList<>();

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        this.header = header;
        if (header != null) adopt(header);
        for (Group child : children) adopt(child);
        this.children.addAll(children);
    }

    @NonNull
    @Override
    protected List<Group> visibleGroups() {
        List<Group> shown = new ArrayList<>();
        if (header != null) shown.add(header);
        shown.addAll(children);
        return shown;
    }
}
