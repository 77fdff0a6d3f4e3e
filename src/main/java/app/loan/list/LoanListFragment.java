package app.loan.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.DataListPresenter;
import app.view.DataListView;
import app.client.loan.core.widget.LoadMoreFooter;
import app.client.loan.core.widget.RefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.activity.DetailActivity;
import com.calrodex.mark.calrodex.adapter.RvAdapter;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.DataListBean;
import com.liaoinstan.springview.widget.SpringView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mvp.base.BaseMvpFragment;
import ui.scroll.ScrollChecker;

public class LoanListFragment extends BaseMvpFragment<DataListView, DataListPresenter> implements ScrollChecker, DataListView, SpringView.OnFreshListener {
    public RecyclerView recyclerView;
    public SpringView springView;
    /**
     * 类型
     */
    public String category;

    /**
     * 页数
     */
    public int page = 1;

    /**
     * 列表的适配器
     */
    public RvAdapter adapter;

    /**
     * True once the last page has come; a pull-up then only closes the footer.
     */
    public boolean noMoreData;

    /**
     * 加载更多的底部View
     */
    public LoadMoreFooter footerView;

    /**
     * 下拉刷新的头部View
     */
    public RefreshHeader headerView;
    public WinnerListener winnerListener;
    public static int  winnerId= 811;
    public static int winAmount=1000;
    public Date loadStartTime;
    public static List<Integer> presetIds = new ArrayList<>();
    public AppEventsLogger eventLogger = AppEventsLogger.newLogger(null);
    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_list;
    }


    @Override
    public void initView() {
        setPresenter(new DataListPresenter());
        recyclerView = findView(R.id.recyclerView);
        springView = findView(R.id.spring_view);

        //单行显示
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        //列表适配器
        adapter = new RvAdapter(R.layout.item_row_list_layout);
        recyclerView.setAdapter(adapter);

        //初始化SpringView(加载更多的底部View和下拉刷新的头部View)
        footerView = new LoadMoreFooter(getActivity());
        headerView = new RefreshHeader(getActivity());
        springView.setFooter(footerView);
        springView.setHeader(headerView);
        springView.setListener(this);

        getPresenter().loadDataList(category, page);
    }

    @Override
    public void setListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataListBean.DataBean dataBean = (DataListBean.DataBean) adapter.getData().get(position);
                if(dataBean==null||TextUtils.isEmpty(dataBean.getProductId())){
                    return;
                }
                DetailActivity.launch(getActivity(),dataBean.getProductId(),dataBean.getAppId(),"card");

                Bundle params = new Bundle();
                if (category!=null&&category.equals("2")){
                    params.putString("Origin","Lower");
                }else if (category!=null&&category.equals("3")){
                    params.putString("Origin","New");
                }else {
                    params.putString("Origin","All");
                }
                params.putString("Type","Card");
                params.putString("vestId","360");
                params.putString("vestIdName","Fast Loan");
                params.putString("producyid",""+dataBean.getProductId());
                params.putString("producyName",dataBean.getProductName());
                eventLogger.logEvent("event_pv_detail",params);
                MyApplication.firebaseAnalytics.logEvent("event_pv_detail",params);
            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_down_or_h5) {
                    DataListBean.DataBean dataBean = (DataListBean.DataBean) adapter.getData().get(position);
                    if(dataBean==null||TextUtils.isEmpty(dataBean.getGoogleplayUrl())){
                        return;
                    }
                    getPresenter().downloadOperate(dataBean.getProductId(),dataBean.getAppId(),"home");

                    Bundle params = new Bundle();
                    if (dataBean.getGoogleplayUrl().contains("https://play.google.com/store/apps")){
                        params.putString("ClickDownLoadType","Store");
                        openStoreLink(getActivity(),dataBean.getGoogleplayUrl());
                    }else {
                        params.putString("ClickDownLoadType","Broswer");
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(dataBean.getGoogleplayUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                    eventLogger.logEvent("event_click_homelist_btn",params);
                    MyApplication.firebaseAnalytics.logEvent("event_click_homelist_btn",params);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        winnerListener = (WinnerListener) getActivity();
    }


    @Override
    public boolean canChildScrollUp(int direction) {
        if (recyclerView!=null){
            return recyclerView.canScrollVertically(direction);
        }
        return false;
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        page = 1;
        getPresenter().loadDataList(category, page);
    }

    //上拉加载更多
    @Override
    public void onLoadmore() {
        if (noMoreData) {
            if (springView != null) {
                springView.onFinishFreshAndLoad();
            }
        } else {
            loadStartTime = new Date();
            page = page + 1;
            DataListPresenter presenter = getPresenter();
            presenter.loadDataList(presenter.dataType, page);
        }
    }


    /**
     * Computes number of elapsed milliseconds between two {@link Date} objects
     */
    public int getElapsedMillis(Date start, Date end) {
        return (int)(end.getTime() - start.getTime());
    }

    @Override
    public void showDataList(DataListBean dataListBean) {
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
        if (dataListBean != null) {
            if (dataListBean.getData() != null && dataListBean.getData().size() > 0) {
                if (page == 1) {
                    adapter.setNewData(dataListBean.getData());
                } else {
                    Bundle params = new Bundle();
                    params.putInt("LoadingCompleteTime",getElapsedMillis(loadStartTime,new Date()));
                    eventLogger.logEvent("loadmore_data_success",params);
                    MyApplication.firebaseAnalytics.logEvent("loadmore_data_success",params);
                    adapter.addData(dataListBean.getData());
                }
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    if (!TextUtils.isEmpty(category)){
                        ArrayList<String> list = new ArrayList<>();
                        if(presetIds!=null&&presetIds.size()>0){
                            presetIds.clear();
                        }else{
                            presetIds = new ArrayList<>();
                        }
                        presetIds.add(9030);
                        presetIds.add(9032);
                        presetIds.add(9037);
                        presetIds.add(9039);
                        presetIds.add(9042);
                        presetIds.add(9045);
                        presetIds.add(9047);
                        presetIds.add(9049);
                        presetIds.add(9051);
                        presetIds.add(9053);
                        presetIds.add(9064);
                        presetIds.add(9067);
                        presetIds.add(9071);
                        presetIds.add(9076);
                        presetIds.add(9078);
                        presetIds.add(9083);
                        presetIds.add(9086);
                        presetIds.add(9089);
                        presetIds.add(9107);
                        presetIds.add(9109);
                        presetIds.add(9111);
                        presetIds.add(9116);
                        presetIds.add(9118);
                        presetIds.add(9121);
                        presetIds.add(9124);
                        presetIds.add(9126);
                        presetIds.add(9128);
                        presetIds.add(9130);
                        presetIds.add(9159);
                        presetIds.add(9234);
                        presetIds.add(9236);
                        presetIds.add(9250);
                        presetIds.add(9263);
                        presetIds.add(9268);
                        presetIds.add(9380);
                        presetIds.add(9551);
                        presetIds.add(9553);
                        presetIds.add(9570);
                        presetIds.add(9576);
                        presetIds.add(9578);
                        presetIds.add(9618);
                        presetIds.add(9666);
                        presetIds.add(9696);
                        presetIds.add(9716);
                        presetIds.add(9757);
                        presetIds.add(9804);
                        presetIds.add(9811);
                        presetIds.add(9808);
                        presetIds.add(9845);
                        presetIds.add(9868);
                        presetIds.add(9890);
                        for (int i=0;i<adapter.getData().size();i++) {
                            String appname = adapter.getData().get(i).getAppName();
                            String preMax =adapter. getData().get(i).getLoanMax();
                            String preMin =adapter.getData().get(i).getLoanMin();
                            if(presetIds!=null){
                                winnerId = presetIds.get((int) (Math.random()* presetIds.size()));
                            }else{
                                winnerId = 9868;
                            }
                            if (!TextUtils.isEmpty(preMin)&&!TextUtils.isEmpty(preMax)){
                                Random rn = new Random();
                                winAmount = (rn.nextInt((Integer.parseInt(preMax)/1000-Integer.parseInt(preMin)/1000)+1)+Integer.parseInt(preMin)/1000)*1000;
                            }else{
                                winAmount = (int) (Math.random()*9000+1000);
                            }

                            BigDecimal amt =new BigDecimal(Double.parseDouble(String.valueOf(winAmount)));
                            DecimalFormat f = new DecimalFormat(",###,###");
                            String amountstr = f.format(amt);
                            String anNumber = new StringBuilder().append("Congratulations!  ").append(winnerId).append(" ****** wins  <font color='#00b38a'>₹ ").append(amountstr).append("</font> from <font color='#00b38a'>"). append(appname).append("</font>").toString();
                            list.add(anNumber);
                        }
                       winnerListener.showWinners(list,Integer.parseInt(category));
                    }
                }
            } else if (page == 1) {
                adapter.setNewData(null);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.noMoreData = !hasMore;
        footerView.hasMore = hasMore;
    }

    public  void openStoreLink(Context context, String url){
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            String url1= url.replace("https://play.google.com/store/apps", "market:/");
            intent.setData(Uri.parse(url1));
            intent.setPackage("com.android.vending");
            // 判断是否存在该应用的“市场”
            if (intent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(intent);}
            else {
                Intent intent1 = new Intent("android.intent.action.VIEW");
                intent1.setData(Uri.parse(url));
                if (intent1.resolveActivity(context.getPackageManager()) != null){
                    context.startActivity(intent1);
                }
            }

        } catch (ActivityNotFoundException anfe) {

        }

    }
    public interface  WinnerListener{
        void showWinners(ArrayList<String> list, int type);
    }


}
