package com.android.mvp.library.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mvp.base.BasePresenter;

/**
 * Sets getLayoutId as the content, then runs initData and setListeners; the presenter set there
 * gets this activity as its view until the activity is destroyed.
 */
public abstract class BaseAppCompatActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    public P presenter;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void setListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initData, so views can be looked up there.
        setContentView(getLayoutId());
        initData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Null when no presenter was ever set. Detaching before destruction means late request
        // callbacks find no view.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        // The activity must implement V. The unchecked cast does not fail here, only later, when
        // the presenter uses the view as a V.
        this.presenter = presenter;
        presenter.attachView((V) this);
    }

    public P getPresenter() {
        return presenter;
    }
}
