package com.bratevel.dragtop;

import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class AttachUtil {

    /**
     * An item is attached if and only if there is at least one item in the list
     * and the first one is currently being displayed.
     */
    public static boolean isAdapterViewAttach(AbsListView adapterView) {
        if (adapterView != null && adapterView.getChildCount() > 0) {
            // Child 0 is the first visible row. A negative top means it is partly scrolled off
            // above.
            return adapterView.getChildAt(0).getTop() < 0 ? false : true;
        }
        // A null or empty list counts as attached.
        return true;
    }

    /**
     * An item is attached if and only if the scroll position is currently at
     * top.
     */
    public static boolean isScrollViewAttach(ScrollView scrollView) {
        // A null view counts as being at the top.
        if (scrollView != null && scrollView.getScrollY() > 0) {
            return false;
        }
        return true;
    }
    
    /**
     * An item is attached if and only if the scroll position is currently at
     * top.
     */
    public static boolean isWebViewAttach(WebView webView) {
        if (webView != null && webView.getScrollY() > 0) {
            return false;
        }
        return true;
    }
}
