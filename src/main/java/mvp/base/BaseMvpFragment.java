/*
 * Gives MVP fragments a shared lifecycle. rootView is filled in onCreateView, so findView and the
 * code in initView can search it. The presenter's link to its view follows the fragment's view
 * life rather than the fragment's own.
 */
package mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId, then runs initView and setListeners; the presenter set there gets this
 * fragment as its view and loses it when the view is destroyed.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment {
    public View rootView;
    public P presenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void setListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    public <T extends View> T findView(int id) {
        // Before onCreateView has run, rootView is null, so an earlier call throws.
        return rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        // The cast is unchecked, so a subclass that does not implement V fails only where the
        // presenter uses the view.
        presenter.attachView((V) this);
    }

    public P getPresenter() {
        return presenter;
    }
}
