/*
 * Target for paged install records. setHasMore is called before showInstallRecords, and
 * showInstallRecords can receive null.
 */
package app.view;

import com.calrodex.mark.calrodex.mobel.MyDownBean;

import mvp.base.BaseView;

public interface InstallRecordView extends BaseView {
    public void showInstallRecords(MyDownBean myDownBean);

    public void setHasMore(boolean hasMore);
}
