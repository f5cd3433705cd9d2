/* Stand-in for groupie (see Group.java): the header row of an ExpandableGroup. */
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
