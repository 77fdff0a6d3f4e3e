package mvp.base;

/**
 * Holds the view while it is attached; callbacks that arrive after detachView find no view.
 */
public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        // Check this before every view call made from a request callback.
        return view != null;
    }
}
