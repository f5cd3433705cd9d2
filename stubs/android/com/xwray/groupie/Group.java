/*
 * Stand-in for the groupie library (com.xwray.groupie), which no registry here serves: only the
 * members this project calls, written for it. A group is a run of adapter rows.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {
    int getItemCount();

    @NonNull
    Item<?> getItem(int position);

    /** The row of {@code item} inside this group, or -1. */
    int getPosition(@NonNull Item<?> item);

    /** The adapter or parent group that shows this group's rows. */
    void registerGroupDataObserver(@NonNull GroupDataObserver observer);

    interface GroupDataObserver {
        void onItemChanged(@NonNull Item<?> item);

        void onGroupChanged();
    }
}
