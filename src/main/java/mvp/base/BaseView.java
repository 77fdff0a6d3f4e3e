package mvp.base;

/**
 * What every screen driven by a presenter offers: a place for request failures.
 */
public interface BaseView {
    /**
     * One handler for every failed request of the screen.
     */
    void onError(Exception e);
}
