// Stand-in for the Banner library's banner click listener, written from this app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * A no-op default here; the library's method is abstract.
     */
    default void OnBannerClick(int position) {
    }
}
