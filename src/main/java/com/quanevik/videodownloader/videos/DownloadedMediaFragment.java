/*
 * Hosts the downloads screen: a toolbar with a back arrow and a tab strip over a ViewPager holding
 * video, audio and image list pages. Before any view exists it marks the banner ad for the bottom
 * and picks the banner placement. Each view creation starts a scan of downloaded files. The pages
 * are built only once the storage write permission check reports granted, so until then the pager
 * stays empty.
 */
package com.quanevik.videodownloader.videos;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.permission.PermissionHandler;
import com.quanevik.videodownloader.videos.images.SavedImagesListFragment;

public class DownloadedMediaFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adOnBottom = true;
        // The placement id is looked up under the key downloaded_ad_id, with the string resource
        // passed as the second argument.
        banner_placement_id = AdsUtils.readFromSharedPreferencesString("downloaded_ad_id", getString(R.string.fb_banner_native_downloaded));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloaded_media_view, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Right-to-left layouts get the mirrored arrow so back still points toward the leading
        // edge.
        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(new DownloadedMediaFragmentBackListener(this));
        AdsUtils.scanDownloadedFiles(getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdsUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The permission answer can arrive after the fragment has left its activity;
                // getString and getChildFragmentManager need it attached, so nothing is built
                // then.
                if (isAdded()) {
                    ViewPager viewPager = view.findViewById(R.id.viewpager);
                    TabLayout tabLayout = view.findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(viewPager);
                    Fragment fragment;
                    String title;
                    // The pages are nested fragments, so they belong to the child fragment manager
                    // and follow this fragment's lifecycle.
                    FragmentManager fragmentManager = getChildFragmentManager();
                    ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager);
                    fragment = new VideosListFragment();
                    title = getString(R.string.videos_title);
                    // Fragment and title lists are filled in step, so index i of each describes
                    // the same page: 0 videos, 1 audio, 2 images.
                    adapter.mFragmentList.add(fragment);
                    adapter.mFragmentTitleList.add(title);
                    fragment = new MusicListFragment();
                    title = getString(R.string.audio_title);
                    adapter.mFragmentList.add(fragment);
                    adapter.mFragmentTitleList.add(title);
                    fragment = new SavedImagesListFragment();
                    title = getString(R.string.images_title);
                    adapter.mFragmentList.add(fragment);
                    adapter.mFragmentTitleList.add(title);
                    viewPager.setAdapter(adapter);
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
