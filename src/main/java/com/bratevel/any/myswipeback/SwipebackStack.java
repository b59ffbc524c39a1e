/*
 * A static, process-wide stack of SwipebackEntry records, one per attached activity, looked up by
 * reference. attach creates or refreshes an entry, bindLayout then hands the activity to its
 * layout, and detach removes it. requireEntry, bindLayout and detach throw if attach never ran.
 * The entry directly below another counts as its previous page.
 */
package com.bratevel.any.myswipeback;

import java.util.Iterator;
import java.util.Stack;

public final class SwipebackStack {

    /**
     * Oldest entry at index 0, newest on top. It is a raw Stack, so entries are cast when read.
     */
    private static final Stack entries = new Stack();

    public static SwipebackEntry requireEntry(SwipebackActivity activity) {
        SwipebackEntry entry = findEntry(activity);
        if (entry == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return entry;
    }

    public static boolean hasMultipleEntries() {
        return (entries.size() > 1);
    }

    public static void attach(SwipebackActivity activity) {
        SwipebackEntry entry = findEntry(activity);
        if (entry == null) {
            entry = (SwipebackEntry) entries.push(new SwipebackEntry(activity));
        }
        // Re-attaching keeps the entry's stack position but takes a fresh layout reference and
        // slider.
        entry.layout = entry.activity.getSwipeLayout();
        entry.listener = new PreviousPageSlider(entry);
    }

    public static void bindLayout(SwipebackActivity activity) {
        SwipebackEntry entry = findEntry(activity);
        if (entry == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        entry.layout.setSwipeActivity(entry.activity);
    }

    public static void detach(SwipebackActivity activity) {
        SwipebackEntry entry = findEntry(activity);
        if (entry != null) {
            // Unregisters the slider before removal, which needs layout and listener set by
            // attach.
            entry.setSwipeListenerEnabled(false);
            entries.remove(entry);
            // Clears the activity reference so the removed entry no longer points to it.
            entry.activity = null;
        } else {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
    }

    /**
     * True when the activity is on top or directly below it. In [A, B] both give true; in [A, B,
     * C], A gives false. An empty stack, or an activity that is not present, gives false.
     */
    public static boolean isTopOrPrevious(SwipebackActivity activity) {
        boolean res = true;
        boolean isTop = false;
        int topPos = entries.size() - 1;
        if (topPos >= 0 && ((SwipebackEntry) entries.get(topPos)).activity == activity) {
            isTop = true;
        }

        if (isTop || topPos <= 0 || ((SwipebackEntry) entries.get(topPos - 1)).activity != activity)
            res = isTop;
        return res;
    }

    static SwipebackEntry getPreviousEntry(SwipebackEntry entry) {
        SwipebackEntry res;
        // SwipebackEntry does not override equals, so indexOf matches by reference. The bottom
        // entry or an absent entry gives null.
        int index = entries.indexOf(entry);
        if (index > 0) res = (SwipebackEntry) entries.get(index - 1);
        else res = null;
        return res;
    }

    /**
     * Scans from the bottom by reference and returns the first match or null.
     */
    private static SwipebackEntry findEntry(SwipebackActivity activity) {
        SwipebackEntry entry = null;
        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            SwipebackEntry e = (SwipebackEntry) iter.next();
            if (e.activity == activity) {
                entry = e;
                break;
            }
        }
        return entry;
    }
}
