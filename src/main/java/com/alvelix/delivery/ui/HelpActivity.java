/*
 * Shows a help screen of numbered question-and-answer rows loaded from the server. onCreate
 * inflates the layout, wires the views in initView and calls queryData, which posts a request
 * under code 10. The reply arrives in onDataSuccess, is stored in mResult and is turned into rows
 * by updateView and makeItemViewModels. Pull-to-refresh and onResume query again, but
 * mLastQueryTime limits sending to one request per 3 seconds. Tapping a row's title expands or
 * collapses its answer.
 */
package com.alvelix.delivery.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.bean.response.HelpEntity;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.MYLoadingView;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class HelpActivity extends CustomActivity {

    /**
     * Last accepted response; null until the first success, and compared with each new response to
     * skip redundant rebuilds.
     */
    private CommonListResult<HelpEntity> mResult;

    protected MYLoadingView mLoadingView;
    private SwipeRefreshLayout mPullRefreshView;
    // 2 = loading view shown, 1 = list shown
    private int mViewStatus;

    private LinearLayout mHelpList;

    private boolean mHideSensitivity = false;

    private TextView mContent;
    private String mContentStr;

    private long mLastClickTime = 0;
    /**
     * Starts at 0, so the first queryData call always passes the 3-second check.
     */
    private long mLastQueryTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity);
        initView();
        queryData();

    }

    @Override
    public int getContentViewId() {
        return 0;
    }
    @Override
    public void onCustomCreate(@Nullable Bundle savedInstanceState) {

    }

    public void initView() {

        mLoadingView = findViewById(R.id.activity_asset_loading);
        mPullRefreshView = findViewById(R.id.activity_asset_refresher);
        mPullRefreshView.setColorSchemeResources(R.color.color_main);
        mHelpList = findViewById(R.id.id_help_list);

        mPullRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                queryData();
            }
        });

        // mViewStatus is still 0 here, so neither view is toggled, and mResult is null, so no rows
        // are built yet.
        updateView();
        initTitleBar();

    }

    private void updateView() {
        if (mViewStatus == 2) {

            showLoadingView(false);
        }

        makeItemViewModels();

    }

    private void showLoadingView(boolean visible) {

        if (visible) {
            mViewStatus = 2;
            mPullRefreshView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setLoadingText("\u52a0\u8f7d\u4e2d");
        } else {
            mViewStatus = 1;
            mPullRefreshView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断没有数据的情况
     */
    protected boolean isEmptyData() {
        return mResult == null && TextUtils.isEmpty(mContentStr);
    }

    @Override
    public void onRequestBegin(int requestCode) {

    }

    @Override
    public void onDataError(int requestCode, Object data) {
        super.onDataError(requestCode, data);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data) {
        super.onDataSuccess(requestCode, data);

        if (requestCode == 10) {
            try {
                // Both objects are serialized to JSON text and compared, so an identical reply
                // (for example from a refresh) leaves the existing rows and their expanded state
                // untouched.
                if (mResult == null || !JSON.toJSONString(data).equals(JSON.toJSONString(mResult))) {
                    // Unchecked cast: this relies on request code 10 only ever carrying the help
                    // list response.
                    mResult = (CommonListResult<HelpEntity>) data;
                    updateView();
                }
            } catch (JSONException e) {

            }
        }

    }

    @Override
    public void onRequestEnd(int requestCode) {
        // Runs once a request finishes, whether it succeeded or failed, so the pull-to-refresh
        // spinner never stays on.
        if (mPullRefreshView.isRefreshing()) {
            mPullRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs right after onCreate, so this call normally lands within 3 seconds of the
        // one in onCreate and is dropped by the throttle. It does fetch again when the user
        // returns to the screen later.
        queryData();
    }

    private void makeItemViewModels() {

        if (mResult != null && mResult.list != null) {
            // Old rows are cleared first; without this each new response would append a second
            // copy of the list.
            mHelpList.removeAllViews();
            for (int i = 0; i < mResult.list.size(); i++) {
                final HelpEntity asset = mResult.list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_help, null, false);
                final TextView title = view.findViewById(R.id.id_title);
                // Numbering is 1-based: the item at index 0 is shown as 1, followed by the
                // separator character and its title.
                title.setText((i + 1) + "\u3001" + asset.TITLE0);
                final View contentLayout = view.findViewById(R.id.id_content_layout);
                // Tapping the title toggles the answer and swaps the arrow icon
                view.findViewById(R.id.id_title_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contentLayout.getVisibility() == View.GONE) {
                            contentLayout.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_help_up);
                            // setCompoundDrawables draws the icon using its current bounds, so the
                            // bounds are set to the intrinsic size first; otherwise the arrow
                            // would have zero size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            title.setCompoundDrawables(null, null, drawable, null);

                        } else {
                            contentLayout.setVisibility(View.GONE);
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_help_down);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            title.setCompoundDrawables(null, null, drawable, null);

                        }
                    }
                });
                TextView content = view.findViewById(R.id.id_content);
                content.setText(asset.ANSWER);
                mHelpList.addView(view);
            }


        }
    }

    public void initTitleBar() {
        findViewById(R.id.title_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    protected void queryData() {

        // Ignore repeated queries within 3 seconds
        if (System.currentTimeMillis() - mLastQueryTime < 3000) {
            // A throttled pull-to-refresh sends no request, so onRequestEnd will not fire and the
            // spinner has to be stopped here.
            if (mPullRefreshView.isRefreshing()) {
                mPullRefreshView.setRefreshing(false);
            }

            return;
        }

        // The timestamp is taken before sending, so any call in the next 3000 ms is ignored even
        // if this request fails.
        mLastQueryTime = System.currentTimeMillis();

        AccountService service = (AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName());
        AccountInfo info = service.getAccountInfo();
        info.getToken();
        info.getUserid();


        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("PZLXDM", Integer.toString(4));

        // Code 10 is the value onDataSuccess checks for before accepting the response.
        requestDataPost(10, IMain.class, "getHelpList",
                    "NULL", postParams);

    }



}
