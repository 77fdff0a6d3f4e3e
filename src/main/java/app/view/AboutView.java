/*
 * Receives the about information from AboutPresenter. showAbout can be passed null.
 */
package app.view;

import com.calrodex.mark.calrodex.mobel.AboutBean;

import mvp.base.BaseView;

public interface AboutView extends BaseView {
    public void showAbout(AboutBean aboutBean);
}
