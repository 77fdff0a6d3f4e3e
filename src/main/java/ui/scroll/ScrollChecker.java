package ui.scroll;

/**
 * Tells a scrolling parent whether the inner list can still scroll in a direction (negative: up).
 */
public interface ScrollChecker {
    /**
     * True means the list can still move that way, so the parent must leave the gesture to it.
     */
    boolean canChildScrollUp(int direction);
}
