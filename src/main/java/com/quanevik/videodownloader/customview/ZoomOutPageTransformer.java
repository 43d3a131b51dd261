/*
 * ViewPager page transformer whose transformPage leaves every page unchanged, so pages scroll with
 * no zoom or fade.
 */
package com.quanevik.videodownloader.customview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View page, float position) {
        // Pages are left untransformed.
    }
}
