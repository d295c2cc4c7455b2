// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): the refresh header, a row that shows the last refresh time.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {
    private final TextView refreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        refreshTime = new TextView(context);
        refreshTime.setVisibility(GONE);
        addView(refreshTime);
    }

    public void setRefreshTimeVisible(boolean show) {
        refreshTime.setVisibility(show ? VISIBLE : GONE);
    }

    void refreshComplete() {
        refreshTime.setText("上次更新时间：" + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
    }
}
