/*
 * Hosts the WhatsApp status screen: a toolbar whose back arrow closes the screen, and a tabbed
 * pager of images, videos and saved statuses. onCreate sets up the bottom banner ad from
 * preferences before the view is built. The tabs are created only inside the storage-permission
 * callback, so a denial leaves the pager empty.
 */
package com.quanevik.videodownloader.whats;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.permission.PermissionHandler;
import com.quanevik.videodownloader.videos.ViewPagerAdapter;
import com.quanevik.videodownloader.whats.images.WAImagesFragment;
import com.quanevik.videodownloader.whats.saved.SavedStatusFragment;
import com.quanevik.videodownloader.whats.videos.WAVideosFragment;

public class WAStatusFragment extends BaseFragment {

    public WAStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsUtils.setCurrentScreen(getActivity(), "WA Status");
        // adOnBottom and banner_placement_id are inherited from BaseFragment. The placement id
        // comes from the wa_status_ad_id preference and falls back to the bundled string resource.
        adOnBottom = true;
        banner_placement_id = AdsUtils.readFromSharedPreferencesString("wa_status_ad_id", getString(R.string.fb_banner_native_wa_status));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_wa_status, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // RTL layouts get the mirrored arrow so it still points toward the start edge.
        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdsUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHandler() {
            @Override
            public void onGranted() {
                ViewPager viewPager = view.findViewById(R.id.viewpager);
                TabLayout tabLayout = view.findViewById(R.id.tabs);
                // Linking the tabs before setAdapter works because TabLayout rebuilds its tabs
                // when the pager's adapter is set.
                tabLayout.setupWithViewPager(viewPager);
                // The child fragment manager ties the tab fragments to this fragment's lifecycle
                // rather than the activity's.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                // Fragments and titles are added in pairs, so index i of both lists describes the
                // same tab: 0 images, 1 videos, 2 saved.
                adapter.mFragmentList.add(new WAImagesFragment());
                adapter.mFragmentTitleList.add(getString(R.string.title_images_status));
                adapter.mFragmentList.add(new WAVideosFragment());
                adapter.mFragmentTitleList.add(getString(R.string.title_videos_status));
                adapter.mFragmentList.add(new SavedStatusFragment());
                adapter.mFragmentTitleList.add(getString(R.string.title_saved_status));
                viewPager.setAdapter(adapter);
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
