/*
 * Builds the book store home screen: a pull-to-refresh vertical list whose header holds a banner
 * carousel, a horizontal row and a five-column grid, all filled from one home request.
 * onCreateView inflates the header on its own and builds each section around its own empty backing
 * list. It then hands the header to the main list adapter and starts the first load. getData
 * clears and refills the three backing lists in place on success, and onCompleted tells the
 * adapters to redraw, so the adapters' lists must stay the same instances. Banner pages are loaded
 * only on the first load, while a refresh stops the refresh animation instead.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.BookStoreDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.ScanActivity;
import com.drabeto.learncenter.ui.activity.SearchActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.FragmentBookStoreRVAdapter;
import com.drabeto.learncenter.ui.adapter.FragmentBoosStoreBookCategoryAdapter;
import com.drabeto.learncenter.ui.adapter.FragmentBoosStoreEdenAdapter;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.ui.view.TopBanner;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BookStoreFragment extends Fragment {

    /**
     * Root layout inflated in onCreateView and returned as the fragment's view.
     */
    View view;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;//fragment首页RecycleView对象

    /**
     * Auto play is stopped and restarted from onHiddenChanged.
     */
    TopBanner viewPager;//fragment首页头部自定义轮播图对象
    private FragmentBookStoreRVAdapter recycleViewAdapter;

    private RecyclerView selectBookRecylerView;//精选好书
    private RecyclerView edenRecylerView; //伊甸园水果
    private FragmentBoosStoreBookCategoryAdapter bookCategoryAdapter;//适用精品好书的适配器
    private FragmentBoosStoreEdenAdapter edenAdapter;//伊甸园水果适配器

    LinearLayout topLL;
    /**
     * Backing lists are created once in the init methods and handed to the adapters, and getData
     * later mutates them in place.
     */
    private List<BookStoreDataBean.BookCategoryBean> bookCategoryData;
    private List<BookStoreDataBean.GardenEnjoyBean> edenData;
    private List<BookStoreDataBean.GoodsListBean> recycleViewData;
    /**
     * Grows only on non-refresh loads, then is passed to the carousel.
     */
    List<BookStoreDataBean.BannerBeanX> bannerDatas;
    private List<View> vpView;

    /**
     * Inflated with a null parent because it is attached later as the list's header view, not to a
     * container.
     */
    private LinearLayout topBanner;//图表后面的精品好书和伊甸园水果
    private LayoutInflater inflater;

    /**
     * Hidden together with the grid when the response has no categories.
     */
    private LinearLayout bookStoreLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_store, container, false);
        ButterKnife.bind(this, view);
        // The header must exist before the init methods run, because each of them finds its views
        // inside topBanner.
        topBanner = (LinearLayout) inflater.inflate(R.layout.fragment_bookstore_banner, null);
        this.inflater = inflater;
        initBanner();
        initEden();
        initBookCategory();

        // Runs after the header sections are built, since it passes the finished topBanner to the
        // adapter.
        initRecycleView();
        // false marks the first load: banner pages get filled and no refresh spinner has to be
        // stopped.
        getData(false);//初始加载，不是刷新

        return view;
    }

    /**
     * Registers how each carousel page is bound; the carousel has no pages until the first
     * successful load calls setResData.
     */
    private void initBanner() {
        topLL = (LinearLayout) topBanner.findViewById(R.id.top_LL);
        viewPager = (TopBanner) topBanner.findViewById(R.id.banner);
        bannerDatas = new ArrayList<>();

        viewPager.setBindViewCallBack(new TopBanner.BindViewCallBack<BookStoreDataBean.BannerBeanX>() {
            @Override
            public void bindView(View rootView, int position, final BookStoreDataBean.BannerBeanX itemData) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.simpleDraweeView);
                simpleDraweeView.setImageURI(itemData.getImg());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到H5
                        Intent intent = new Intent(BookStoreFragment.this.getActivity(), MallCommonH5Activity.class);
                        // Concatenating with an empty string turns a null link into the text
                        // "null" rather than a null extra.
                        intent.putExtra(MallCommonH5Activity.URL_KEY, "" + itemData.getLink());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Horizontal list over edenData, which stays empty until getData succeeds.
     */
    private void initEden() {
        edenData = new ArrayList<>();
        edenRecylerView = (RecyclerView) topBanner.findViewById(R.id.eden);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        edenRecylerView.setLayoutManager(manager);
        edenAdapter = new FragmentBoosStoreEdenAdapter(getActivity(), edenData);
        edenRecylerView.setAdapter(edenAdapter);

    }

    private void initBookCategory() {
        bookCategoryData = new ArrayList<>();

        selectBookRecylerView = (RecyclerView) topBanner.findViewById(R.id.select_book);
        bookStoreLayout = (LinearLayout) topBanner.findViewById(R.id.book_store_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Five columns filled top to bottom, so 7 categories give one row of 5 and a second row of
        // 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        selectBookRecylerView.setLayoutManager(gridLayoutManager);
        selectBookRecylerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        bookCategoryAdapter = new FragmentBoosStoreBookCategoryAdapter(getActivity(), bookCategoryData);
        selectBookRecylerView.setAdapter(bookCategoryAdapter);
    }

    private void initRecycleView() {
        recycleViewData = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recycleViewAdapter = new FragmentBookStoreRVAdapter(getActivity(), recycleViewData);
        recyclerView.setAdapter(recycleViewAdapter);
        recycleViewAdapter.setHeaderView(topBanner, recyclerView);//这里添加了banner头部，封装之后RecycleView会多出一项
        // xRefreshView is bound by ButterKnife in onCreateView before this runs, so it is set
        // here.
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Only the no-argument onRefresh acts: it reloads with refresh=true, which leaves the
        // banner alone and stops the spinner when done.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }


    /**
     * Pauses carousel auto play while the fragment is hidden and resumes it when it is shown
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            viewPager.stopAutoPlay();
        } else {
            viewPager.startAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView, scanImg and xRefreshView through the generated binder; the header
        // views and adapters stay referenced.
        ButterKnife.unbind(this);
    }

    /**
     * Placement does not matter: ButterKnife assigns annotated fields when bind runs in
     * onCreateView.
     */
    @Bind(R.id.scan_img)
    ImageView scanImg;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;


    /**
     * One handler for the three bound ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.scan_img, R.id.search_et,R.id.shop_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_img:
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.search_et:
                Intent intent1 = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent1);
                break;

            // Opens the shared H5 page with the cart address taken from Constant.
            case R.id.shop_cart:
                Intent intent2 = new Intent(getActivity(), MallCommonH5Activity.class);
                intent2.putExtra(MallCommonH5Activity.URL_KEY, Constant.getMallShopCart());
                getActivity().startActivity(intent2);
                break;
        }

    }

    /**
     * Sends the home request; refresh tells the callbacks whether this is the first load (fill the
     * banner) or a pull refresh (stop the spinner).
     */
    private void getData(final boolean refresh) {
        HttpMehtod.getInstance().getHomeBookStore(new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The response body is parsed into a BaseBean wrapping BookStoreDataBean, then
                // handed to CustomNetCallBack, with success and fail registered before dealData is
                // called.
                BaseBean<BookStoreDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), BookStoreDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<BookStoreDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<BookStoreDataBean>() {
                    @Override
                    public void success(final BookStoreDataBean data) {
                        // removeAll with the list itself empties each list in place and keeps the
                        // instance the adapter holds, so a refresh replaces the old rows rather
                        // than adding to them.
                        bookCategoryData.removeAll(bookCategoryData);
                        edenData.removeAll(edenData);
                        recycleViewData.removeAll(recycleViewData);

                        bookCategoryData.addAll(data.getBookCategory());
                        edenData.addAll(data.getGardenEnjoy());
                        recycleViewData.addAll(data.getGoodsList());
                        // With zero categories both the grid and its section are hidden, and a
                        // later non-empty result shows them again, for example after a refresh.
                        if(bookCategoryData != null && bookCategoryData.size() == 0){
                            selectBookRecylerView.setVisibility(View.GONE);
                            bookStoreLayout.setVisibility(View.GONE);
                        }else{
                            selectBookRecylerView.setVisibility(View.VISIBLE);
                            bookStoreLayout.setVisibility(View.VISIBLE);
                        }

                        // On the first load the banner gets its pages; a refresh keeps the pages
                        // it already has.
                        if (!refresh) {
                            bannerDatas.addAll(data.getBanner());
                            viewPager.setResData(bannerDatas,
                                    R.layout.fragment_bookstore_vp_item);
                        } else {
                            xRefreshView.stopRefresh();//刷新结束（取消头部转动的效果）
                        }

                    }

                    @Override
                    public void fail(String errorCode) {
                        // A failure leaves the lists unchanged; only a pull refresh has a spinner
                        // that must be stopped.
                        if (refresh) {
                            xRefreshView.stopRefresh();
                        }
                    }
                }).dealData();
            }

            // Adapters are told to redraw here, when the request stream completes, rather than
            // inside success.
            @Override
            public void onCompleted() {
                super.onCompleted();
                bookCategoryAdapter.notifyDataSetChanged();
                edenAdapter.notifyDataSetChanged();
                recycleViewAdapter.notifyDataSetChanged();
            }
        });
    }



}
