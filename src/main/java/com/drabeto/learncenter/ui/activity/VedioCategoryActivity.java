/*
 * Shows a category browser: a top row of categories, up to two lower rows of subcategories, and a
 * paged two-column grid with an intro header for the chosen category. onCreate builds the lists
 * empty and calls getBannerData, which parses the category tree into listData, colours the top
 * background, and then selects the first top item. initRoot and the row click handlers keep the
 * shared id and type fields pointing at the deepest selected category, and then ask
 * getCategoryListData for page 1. The refresh and load-more listeners reuse id and type, with
 * curPage tracking the page reached so far.
 */
package com.drabeto.learncenter.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CategoryDataBean;
import com.drabeto.learncenter.bean.CategoryListDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.ActivityCategoryVedioAdapter;
import com.drabeto.learncenter.ui.adapter.CategoryAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.view.CustomFootView;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class VedioCategoryActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back_ll)
    RelativeLayout backLl;
    @Bind(R.id.flag)
    View flag;
    @Bind(R.id.chanll_ll)
    LinearLayout chanllLl;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Adapter for the top row. Its own click handler and getBannerData's onCompleted both reach it
     * through this field.
     */
    CategoryAdapter recycleAdapter;

    @Bind(R.id.top_bg)
    RelativeLayout topBg;
    @Bind(R.id.root)
    LinearLayout root;
    /**
     * Top level of the category tree, filled by getData from the banner response. The top-row
     * adapter wraps this same list, so it sees those additions after notifyDataSetChanged.
     */
    ArrayList<CategoryDataBean> listData = new ArrayList<>();

    @Bind(R.id.vedio_List)
    RecyclerView vedioList;
    ActivityCategoryVedioAdapter vedioAdapter;
    /**
     * Backing list handed to vedioAdapter when it is created. Later pages reach the adapter
     * through notifyDataSetChanged(list) or addAll.
     */
    List<CategoryListDataBean.ListBean> vedioListData;

    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Category sent to the list request. initRoot and the third-row click handler set it, and the
     * refresh and load-more listeners read it.
     */
    int id = 0;
    int type = 0;
    int bannerId = 0;

    /**
     * curPage is reset to 1 on a refresh and raised by one before each load-more request. A page
     * shorter than pageSize is taken as the last page.
     */
    int curPage = 1;
    int pageSize = 10;
    /**
     * Inflated once in onCreate and set as the grid's header, so text set on introduce appears
     * above the grid items.
     */
    LinearLayout introRootView;
    TextView introduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched. introRootView must exist
        // before initVedioRecycleView attaches it as the header.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_category, Status.STATUS);
        ButterKnife.bind(this);
        introRootView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_vedio_category_intro, null);
        introduce = (TextView) introRootView.findViewById(R.id.introduce);
        // Defaults to 0 when the launching intent carries no id. The value is used only by the
        // first banner request.
        bannerId = getIntent().getIntExtra("id", 0);
        // listData is still empty here, so the top row starts blank until getBannerData fills it.
        initTopRecycleView(recyclerView, listData);
        initVedioRecycleView();
        flag.setBackgroundColor(getResources().getColor(R.color.yello));
        title.setText(getIntent().getStringExtra("name"));
        getBannerData();
    }

    private void initVedioRecycleView() {

        vedioListData = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // A span count of 2 lays the list items out in two columns.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        vedioList.setLayoutManager(manager);
        vedioAdapter = new ActivityCategoryVedioAdapter(this, vedioListData);
        vedioAdapter.setHeaderView(introRootView, vedioList);
        vedioList.setAdapter(vedioAdapter);
        // Pull-up loading is on, and auto load-more starts the next page when the grid is scrolled
        // to its end.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        vedioAdapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Pull-down reloads page 1 of the current id and type, and load-more asks for the next
        // page. The remaining callbacks are left empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                getCategoryListData(id, type, true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getCategoryListData(id, type, false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * Adds one category row to root for a non-empty list and does nothing for a null or empty one.
     * The row is inflated with attachToRoot false, so addView is what actually inserts it. hor 1
     * builds a third-level row whose taps load the grid; any other value builds a second-level row
     * whose taps rebuild the third row. Rows are appended in order, so the second level sits at
     * index 0 and the third at index 1, which initRoot relies on.
     */
    private void addCater(List<CategoryDataBean> arrayList, int hor) {
        if (arrayList != null && arrayList.size() > 0) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.fragment_recycleview, root, false);

            if (hor == 1) {
                initThreRecycleView(recyclerView, arrayList);
            } else {
                initRecycleView(recyclerView, arrayList);
            }
            root.addView(recyclerView);
        }
    }

    /**
     * Second-level row. A tap marks only the tapped item as selected and redraws the row. It then
     * passes that item's children to initRoot with hor 1, which swaps the third row and reloads
     * the grid.
     */
    private void initRecycleView(RecyclerView recyclerView, List<CategoryDataBean> datas) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        CategoryAdapter adapter = new CategoryAdapter(this, datas) {
            @Override
            public void bindView(CustomViewHold customViewHold, final CategoryDataBean item, final int position) {
                TextView titile = (TextView) customViewHold.getView(R.id.titile);
                titile.setText(item.getName());
                if (item.isSlect()) {
                    titile.setTextColor(Color.parseColor("#FFC300"));
                } else {
                    titile.setTextColor(Color.parseColor("#4a4a4a"));
                }

                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < getItemDatas().size(); i++) {
                            getItemDatas().get(i).setSlect(false);
                        }
                        // position is the adapter position captured when this holder was bound,
                        // and it indexes the same getItemDatas list.
                        getItemDatas().get(position).setSlect(true);
                        getAdapter().notifyDataSetChanged();
                        initRoot(item.getCategoryDataBeans(), getItemDatas(), 1, position);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Third-level row, the deepest level. A tap selects that item and loads page 1 of its list
     * directly, without rebuilding any row.
     */
    private void initThreRecycleView(RecyclerView recyclerView, List<CategoryDataBean> datas) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        CategoryAdapter adapter = new CategoryAdapter(this, datas) {
            @Override
            public void bindView(CustomViewHold customViewHold, final CategoryDataBean item, final int position) {
                TextView titile = (TextView) customViewHold.getView(R.id.titile);
                titile.setText(item.getName());
                if (item.isSlect()) {
                    titile.setTextColor(Color.parseColor("#FFC300"));
                } else {
                    titile.setTextColor(Color.parseColor("#4a4a4a"));
                }

                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < getItemDatas().size(); i++) {
                            getItemDatas().get(i).setSlect(false);
                        }
                        getItemDatas().get(position).setSlect(true);
                        getAdapter().notifyDataSetChanged();
                        // These become the shared id and type, so later pull-to-refresh and
                        // load-more stay on this category.
                        id = getItemDatas().get(position).getId();
                        type = getItemDatas().get(position).getType();
                        LogUtil.MyLog("addCater", id + "========addCater=====" + type);
                        getCategoryListData(id, type, true);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Top row. Unselected titles use a different colour from the lower rows. A tap selects that
     * item and calls initRoot with hor 0, which clears root and rebuilds both lower rows beneath
     * the tapped item.
     */
    private void initTopRecycleView(RecyclerView recyclerView, List<CategoryDataBean> datas) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        recycleAdapter = new CategoryAdapter(this, datas) {
            @Override
            public void bindView(CustomViewHold customViewHold, final CategoryDataBean item, final int position) {
                TextView titile = (TextView) customViewHold.getView(R.id.titile);
                titile.setText(item.getName());
                if (item.isSlect()) {
                    titile.setTextColor(Color.parseColor("#FFC300"));
                } else {
                    titile.setTextColor(Color.parseColor("#FFFFFF"));
                }

                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < recycleAdapter.itemDatas.size(); i++) {
                            recycleAdapter.itemDatas.get(i).setSlect(false);
                        }
                        recycleAdapter.itemDatas.get(position).setSlect(true);
                        recycleAdapter.notifyDataSetChanged();
                        initRoot(listData, listData, 0, position);
                    }
                });
            }
        };
        recyclerView.setAdapter(recycleAdapter);
    }

    /**
     * Asks for the banner of bannerId with hasTag false. The response path data.category supplies
     * the intro text, and categoryList[0] supplies the top background's two gradient colours and
     * the nested category tree.
     */
    private void getBannerData() {
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("id", bannerId);
        paramer.put("type", "1");
        paramer.put("hasTag", false);
        HttpMehtod.getInstance().getShowBanner(paramer, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                String result = NetUtil.getResResult(response);
                try {
                    // Any JSONException in this block is caught below, so listData stays as far as
                    // it was filled.
                    JSONObject jsonObject = (JSONObject) ((JSONObject) new JSONObject(result).get("data")).get("category");
                    String jsonDec = (String) jsonObject.get("categoryDesc");
                    if (!TextUtils.isEmpty(jsonDec)) {
                        introduce.setText(jsonDec);
                    }
                    JSONArray categoryList = (JSONArray) jsonObject.get("categoryList");
                    // Only the first entry of categoryList is used. For an empty array, get(0)
                    // throws a JSONException, which the catch below handles.
                    JSONObject root = (JSONObject) categoryList.get(0);
                    String start = root.getString("bgColorStart");
                    int startColor = Color.parseColor(start);
                    String end = root.getString("bgColorEnd");
                    int endColor = Color.parseColor(end);
                    int colors[] = {startColor, endColor};
                    // topBg's background must be a GradientDrawable, because the cast requires it.
                    // setColors replaces its colours with the start and end pair.
                    GradientDrawable drawable = (GradientDrawable) topBg.getBackground();
                    drawable.setColors(colors);
                    getData(listData, root.getJSONArray("categoryList"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                recycleAdapter.notifyDataSetChanged();
                if (listData.size() > 0) {
                    listData.get(0).setSlect(true);
                    initRoot(listData, listData, 0, 0);
                }
            }
        });
    }

    /**
     * Rebuilds the lower rows and picks the category to load. hor 0 means top item ver was tapped,
     * so listData is the top list. hor 1 means second-level item ver of rootData was tapped, and
     * listData holds that item's children. Example: top item A has children [B1, B2] and B1 has
     * children [C1, C2]. Choosing A adds a B row with B1 selected and a C row with C1 selected,
     * then loads C1.
     */
    private void initRoot(List<CategoryDataBean> listData, List<CategoryDataBean> rootData, int hor, int ver) {
        if (hor == 0) {
            // hor 0 rebuilds from scratch, so both existing lower rows are removed first.
            root.removeAllViews();
            List<CategoryDataBean> twoData = listData.get(ver).getCategoryDataBeans();
            // Starts with the top item's id and type. If it has no children, no rows are added and
            // the top item itself is loaded.
            id = listData.get(ver).getId();
            type = listData.get(ver).getType();
            if (twoData != null && twoData.size() > 0) {
                for (int i = 0; i < twoData.size(); i++) {
                    twoData.get(i).setSlect(false);
                }
                twoData.get(0).setSlect(true);
                id = twoData.get(0).getId();
                type = twoData.get(0).getType();
                // Passes the same twoData list, so the row shows the selection flags just reset
                // above.
                addCater(listData.get(ver).getCategoryDataBeans(), 0);
                List<CategoryDataBean> thrData = twoData.get(0).getCategoryDataBeans();
                if (thrData != null && thrData.size() > 0) {
                    for (int i = 0; i < thrData.size(); i++) {
                        thrData.get(i).setSlect(false);
                    }
                    thrData.get(0).setSlect(true);
                    id = thrData.get(0).getId();
                    type = thrData.get(0).getType();
                    addCater(thrData, 1);
                }
            }
        } else if (hor == 1) {
            // Index 1 is the third-level row, because addCater appended it after the second-level
            // row at index 0. The second row itself stays in place.
            if (root.getChildAt(1) != null) {
                root.removeViewAt(1);
            }
            // Loads the tapped second-level item, even when addCater below then shows a third row
            // for its children.
            id = rootData.get(ver).getId();
            type = rootData.get(ver).getType();
            addCater(listData, 1);
        }
        LogUtil.MyLog("addCater", id + "=======all=addCater=====" + type);
        // Both branches end by loading page 1 for the id and type chosen above.
        getCategoryListData(id, type, true);


    }

    /**
     * Recursively turns a JSON categoryList array into CategoryDataBean trees, appending to list.
     * For each entry it reads name, parses id and type from strings, and parses its nested
     * categoryList the same way. Any exception ends the loop at that array level. Entries added
     * before it stay, and the failing entry is not added.
     */
    private void getData(List<CategoryDataBean> list, JSONArray jsonArray) {
        try {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    CategoryDataBean categoryDataBean = new CategoryDataBean();
                    categoryDataBean.setName((String) temp.get("name"));
                    categoryDataBean.setId(Integer.parseInt(temp.getString("id")));
                    categoryDataBean.setType(Integer.parseInt(temp.getString("type")));
                    List<CategoryDataBean> data = new ArrayList<>();
                    // getJSONArray throws when an entry has no categoryList. That happens in this
                    // call, before list.add, so leaf entries need an empty array to be kept.
                    getData(data, temp.getJSONArray("categoryList"));
                    categoryDataBean.setCategoryDataBeans(data);
                    list.add(categoryDataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.MyLog("categoryList", "========categoryList======" + e);
        }

    }

    /**
     * Loads one page of list items for id and type and also refreshes the intro text for id.
     * refresh true restarts at page 1; false moves to the next page. Example: a refresh requests
     * page 1, and two load-mores then request pages 2 and 3.
     */
    private void getCategoryListData(int id, int type, final boolean refresh) {
        getIntroduceData(id);
        LogUtil.MyLog("getCategoryListData", id + "===getCategoryListData==" + type);
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("id", id);
        paramer.put("type", type);
        if (refresh) {
            curPage = 1;
            paramer.put("curPage", curPage);
        } else {
            curPage++;
            paramer.put("curPage", curPage);
        }
        paramer.put("pageSize", pageSize);
        HttpMehtod.getInstance().getShowCategory(paramer, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                BaseBean<CategoryListDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(response), CategoryListDataBean.class);

                CustomNetCallBack callBack = new CustomNetCallBack<CategoryListDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CategoryListDataBean>() {
                    @Override
                    public void success(CategoryListDataBean dataBean) {
                        // On refresh, the returned page replaces the grid's items when the list is
                        // non-null. A page shorter than pageSize, e.g. 7 of 10, or a null list
                        // marks loading complete, so no further pages are requested.
                        if (refresh) {
                            if (dataBean.getList() != null)
                                vedioAdapter.notifyDataSetChanged(dataBean.getList());
                            xRefreshView.stopRefresh();
                            if (dataBean.getList() == null || dataBean.getList().size() < pageSize) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.setLoadComplete(false);
                            }
                        } else {
                            // On load-more, the page is appended. A short page marks the end; a
                            // full page just stops the indicator, so the next page can load.
                            if (dataBean.getList() != null) {
                                vedioAdapter.addAll(dataBean.getList());
                                if (dataBean.getList().size() < pageSize) {
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    xRefreshView.stopLoadMore();
                                }
                            } else {
                                xRefreshView.setLoadComplete(true);
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                        // Each failure path stops whichever indicator this request started, so the
                        // refresh header or load footer does not stay showing.
                        if (refresh) {
                            xRefreshView.stopRefresh();
                        } else {
                            xRefreshView.stopLoadMore();
                        }
                    }

                }).dealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refresh) {
                    xRefreshView.stopRefresh();
                } else {
                    xRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });

    }

    /**
     * Uses the same banner endpoint with hasTag true, but only reads categoryDesc into the header
     * text. An empty or absent description keeps the current text. The argument is the category id
     * passed by getCategoryListData.
     */
    private void getIntroduceData(int bannerId) {
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("id", bannerId);
        paramer.put("type", "1");
        paramer.put("hasTag", true);
        HttpMehtod.getInstance().getShowBanner(paramer, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                String result = NetUtil.getResResult(response);
                try {
                    JSONObject jsonObject = (JSONObject) ((JSONObject) new JSONObject(result).get("data")).get("category");
                    String jsonDec = (String) jsonObject.get("categoryDesc");
                    if (!TextUtils.isEmpty(jsonDec)) {
                        introduce.setText(jsonDec);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    /**
     * Bound to the back button through the view binder's debouncing listener, and closes this
     * screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        this.finish();
    }
}
