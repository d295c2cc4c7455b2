/*
 * Shows the app name and version and, when the upgrade view is tapped, posts request 100 asking
 * for app info with APPTYPE 4. The reply arrives in onDataSuccess or onDataError, which match it
 * by that id. A successful reply is kept in mResult, and checkNewVersion compares its dotted
 * version with the installed one. A newer remote version opens an UpgradeDialog whose confirm
 * button downloads the package through UpgradeUtil, shows progress on the UI thread, and then
 * installs it. On API 26 and above without install permission, install first opens the
 * unknown-sources settings with request 101, and onActivityResult resumes the install with the
 * stored file.
 */
package com.alvelix.delivery.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.api.upgrade.DownloadListener;
import com.alvelix.delivery.bridge.network.api.upgrade.UpgradeUtil;
import com.alvelix.delivery.bridge.network.bean.response.upgrade.UpgradeResult;
import com.alvelix.delivery.capabilities.network.register.InterfaceRegister;
import com.alvelix.delivery.common.utils.AppInfo;
import com.alvelix.delivery.common.utils.ToastUtil;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.MYTextView;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.alvelix.delivery.ui.widget.UpgradeDialog;

import java.io.File;
import java.util.HashMap;

/**
 * 设置-关于
 */
public class UpgradeActivity extends CustomActivity {


    protected MYTextView mTextViewVersion;
    protected ImageView mLogo;
    private View mUpgrade;
    private TitleBarView mTitleBarView;
    private int mClickTimes = 0;
    /**
     * Last successful reply to request 100; checkNewVersion reads it, and the download button
     * reads its url again when tapped.
     */
    private UpgradeResult mResult;
    /**
     * Holds the downloaded file while the user grants install permission, so onActivityResult can
     * install it once request 101 returns.
     */
    private File mTempInstallFile;

    /**
     * The id 100 must match the checks in onDataSuccess and onDataError, which are the only places
     * the reply is handled.
     */
    protected void checkHasNewVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("APPTYPE", "4");
        requestDataPost(100, IMain.class, "getAppInfo", "NULL",params);
    }

    protected void releaseDevice() {

    }

    protected void checkNewVersion() {
        // A missing or unsuccessful reply ends in the failure toast. A successful one with no
        // info, or with an empty remote version, shows the about_text_new_version toast and no
        // dialog.
        if (mResult != null && mResult.isSuccsssful()) {
            if (mResult.info == null) {
                showCustomToast(getResources().getString(R.string.about_text_new_version));
            } else {
                final String curVersionName = AppInfo.getInstance().getmProductVersion();
                final String remoteVersionName = mResult.info.versionCode;
                if (TextUtils.isEmpty(remoteVersionName)) {
                    showCustomToast(getResources().getString(R.string.about_text_new_version));
                    return;
                }
                // Both versions must be dot-separated integers, since each part goes through
                // Integer.parseInt and a non-numeric part throws out of this method.
                final String[] curVersions = curVersionName.split("\\.");
                final String[] remoteVersions = remoteVersionName.split("\\.");
                int flag = 0;
                // Parts are compared left to right as numbers, and only as many as the current
                // version has; the first differing part decides. For current 1.2.9 and remote 1.3,
                // part 0 ties and part 1 gives 2 < 3, so flag becomes 1 and the dialog opens. For
                // current 1.4.0 and remote 1.3, part 1 gives 4 > 3 and the toast shows at once.
                for (int i = 0; i < curVersions.length; i++) {
                    int curVersionNum = Integer.parseInt(curVersions[i]);
                    if (i < remoteVersions.length) {
                        int remoteVersionNum = Integer.parseInt(remoteVersions[i]);
                        if (curVersionNum > remoteVersionNum) {
                            showCustomToast(getResources().getString(R.string.about_text_new_version));
                            return;
                        } else if (curVersionNum < remoteVersionNum) {
                            flag = 1;
                            break;
                        }
                    }
                }
                // flag stays 0 when every compared part ties, so equal versions show the toast and
                // no dialog.
                if (flag == 0) {
                    showCustomToast(getResources().getString(R.string.about_text_new_version));
                } else {
                    final UpgradeDialog upgradeDialog = new UpgradeDialog(this);
                    upgradeDialog.show();
                    upgradeDialog.setVersion(remoteVersionName);
                    // Html.fromHtml turns the update message's markup into plain text for the
                    // dialog.
                    upgradeDialog.setContent(Html.fromHtml(mResult.info.updateMessage).toString());
                    upgradeDialog.setOnEnsureBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The IMain implementation is looked up from the register at tap time
                            // and handed to the download.
                            IMain iMain = (IMain) InterfaceRegister.findInterfaceByName(IMain.class.getName());
                            upgradeDialog.onUpgradeStart();
                            UpgradeUtil.downloadFile(iMain, mResult.info.url, new DownloadListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onProgress(final int currentLength) {
                                    // Posting to the UI thread lets progress updates reach the
                                    // dialog whichever thread the listener reports from.
                                    UpgradeActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            upgradeDialog.onUpgradeProgress(currentLength);
                                        }
                                    });
                                }

                                @Override
                                public void onFinish(File file) {
                                    upgradeDialog.dismiss();
                                    // The dialog closes first, then the downloaded file goes to
                                    // install, which may ask for permission before installing.
                                    install(file);
                                }

                                @Override
                                public void onFailure() {
                                    Log.e("GOGO", "onFailure");
                                }
                            });

                        }
                    });
                }
            }

        } else {
            showCustomToast("版本检测失败");
        }
    }

    private void showPanel() {

    }

    protected void udpateIdCard() {
    }


    /**
     * initView uses the views found in onCreate, so it must run after those lookups or the
     * listener calls fail on null.
     */
    protected void initView() {
        setVersion();
        mLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        mUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkHasNewVersion();

            }
        });


        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 101 is the code install uses when it opens the unknown-sources settings. On RESULT_OK
        // the install is retried with the held file and goes through the permission check again.
        if (resultCode == RESULT_OK && requestCode == 101) {
            install(mTempInstallFile);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void install(File file) {
        // canRequestPackageInstalls exists from API 26, so older devices skip the check and
        // install directly.
        if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
            ToastUtil.INSTANCE.shortShow("没有安装应用的权限，请先打开权限");
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 101);
            mTempInstallFile = file;
        } else {
            UpgradeUtil.installAPK(UpgradeActivity.this, file);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is set here directly rather than through getContentViewId, which returns 0,
        // and onCustomCreate does nothing.
        setContentView(R.layout.activity_upgrade);
        mTextViewVersion = findViewById(R.id.activity_about_mytextview_version);
        mUpgrade = findViewById(R.id.upgrade);
        mLogo = findViewById(R.id.activity_about_logo);
        mLogo.setImageResource(R.mipmap.icon_buyer);
        mTitleBarView = findViewById(R.id.activity_about_title_bar);
        initView();

    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void onCustomCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDataError(int requestId, Object result) {
        super.onDataError(requestId, result);
        if (requestId == 100){
            showCustomToast("版本检测失败");
        }
    }

    @Override
    public void onDataSuccess(int requestId, Object result) {
        super.onDataSuccess(requestId, result);
        if (requestId == 100) {
            mResult = (UpgradeResult) result;
            checkNewVersion();
        }
    }

    /**
     * Posts to the UI thread so re-enabling the upgrade view works from whichever thread calls it.
     */
    protected void onRequestError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpgrade.setClickable(true);
            }
        });
    }

    /**
     * Fills the about_text_version_name format with the app name and the installed version string,
     * the same string checkNewVersion splits.
     */
    protected void setVersion() {
        mTextViewVersion.setText(getResources().getString(R.string.about_text_version_name,
                AppInfo.getInstance().getAppName(this), AppInfo.getInstance().getmProductVersion()));
    }
}
