// Stand-in for banner's DefaultTransformer (com.youth.banner.transformer, missing from the served 2.2.2): a plain slide for the ViewPager that ConvenientBanner holds.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
