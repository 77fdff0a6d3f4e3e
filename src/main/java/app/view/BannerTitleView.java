/*
 * Receives the banner and title results from BannerTitlePresenter, each from its own request, in
 * either order.
 */
package app.view;

import com.calrodex.mark.calrodex.mobel.BannerBean;
import com.calrodex.mark.calrodex.mobel.TitleBean;

import mvp.base.BaseView;

public interface BannerTitleView extends BaseView {

    void showBanner(BannerBean banner);

    void showTitle(TitleBean bean);
}
