/*
 * Target for paged list data. DataListPresenter calls setHasMore before showDataList for each
 * successful page.
 */
package app.view;

import com.calrodex.mark.calrodex.mobel.DataListBean;

import mvp.base.BaseView;

public interface DataListView extends BaseView {
    public void showDataList(DataListBean dataListBean);

    public void setHasMore(boolean hasMore);
}
