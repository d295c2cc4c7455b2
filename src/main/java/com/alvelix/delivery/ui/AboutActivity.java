/*
 * Shows an about screen. It provides its layout through getContentViewId, sets a fixed logo image,
 * and shows the app version name prefixed with "V" in the version label. Tapping the phone entry
 * opens the dialer with a preset number.
 */
package com.alvelix.delivery.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.utils.SystemUtil;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.MYTextView;

import org.jetbrains.annotations.Nullable;

public class AboutActivity extends CustomActivity {

    protected MYTextView        mTextViewVersion;
    protected ImageView         mLogo;
    private   int               mClickTimes = 0;

    @Override
    public void onCustomCreate(@Nullable Bundle savedInstanceState) {
        mTextViewVersion = (MYTextView) findViewById(R.id.activity_about_mytextview_version);
        mLogo = (ImageView) findViewById(R.id.activity_about_logo);
        mLogo.setImageResource(R.mipmap.icon_buyer);
        String versionName = SystemUtil.getVersionName();
        // Example: a version name of 2.1.0 is displayed as V2.1.0.
        mTextViewVersion.setText("V" + versionName);
        findViewById(R.id.id_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the number in the dialer and the user must start the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:400-0000000"));
                AboutActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }
}
