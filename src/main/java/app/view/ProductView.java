/*
 * Receives the three product results from ProductPresenter. Each show method is driven by a
 * separate request, and each can be passed null.
 */
package app.view;

import com.calrodex.mark.calrodex.mobel.DetailBean;
import com.calrodex.mark.calrodex.mobel.ProcessBean;
import com.calrodex.mark.calrodex.mobel.StandardBean;

import mvp.base.BaseView;

public interface ProductView extends BaseView {
    public void showDetail(DetailBean detailBean);

    public void showProcess(ProcessBean processBean);

    public void showStandard(StandardBean standardBean);
}
