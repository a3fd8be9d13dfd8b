// Stand-in for sticky-layoutmanager (not served by any registry): an adapter that marks its header rows.
package com.jay.widget;

public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
