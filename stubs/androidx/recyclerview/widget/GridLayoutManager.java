// Stand-in for androidx GridLayoutManager: tells the RecyclerView to lay items out in rows of spanCount.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A spanCount below 1 is kept here; androidx throws IllegalArgumentException.
        this.spanCount = spanCount;
    }
}
