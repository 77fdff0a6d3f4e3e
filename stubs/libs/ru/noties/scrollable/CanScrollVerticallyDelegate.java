// Stand-in for the Scrollable library's can-scroll-vertically delegate, written from this app's calls.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}
