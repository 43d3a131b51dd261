/*
 * Full-screen pager over the saved images handed in by the list screen, opening at the tapped
 * position. A page-change listener keeps currentPosition in step with the visible page, and the
 * toolbar menu, share button and delete button all act on allPics at that position. Deleting goes
 * through a confirmation dialog whose handler removes the file and pops back. Sharing builds a
 * content URI through FileProvider, opens a chooser, then tries to show an interstitial ad.
 */
package com.quanevik.videodownloader.videos.images;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.customview.ZoomOutPageTransformer;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.io.File;
import java.util.ArrayList;

public class SavedImagePreviewFragment extends BaseFragment {

    /**
     * Images to page through, in the newest-first order the list screen built; set from the
     * "allSaved" argument.
     */
    public ArrayList<ImageContent> allPics;
    /**
     * Index into allPics of the page on screen; starts from the "position" argument and follows
     * every page change.
     */
    public int currentPosition;
    public TextView share_btn, delete_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_saved_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys match the ones ImageItemClickListener writes into the navigation bundle.
        if (getArguments() != null) {
            currentPosition = getArguments().getInt("position");
            allPics = getArguments().getParcelableArrayList("allSaved");
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        share_btn = view.findViewById(R.id.share_btn);
        delete_btn = view.findViewById(R.id.delete_btn);

        // Chooses a back arrow that points the right way for right-to-left layouts.
        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(new PreviewNavUpListener(this));
        toolbar.setNavigationOnClickListener(new PreviewNavBackListener(this));
        toolbar.inflateMenu(R.menu.menu_saved_status);
        toolbar.setOnMenuItemClickListener(new PreviewMenuItemClickListener(this));

        ViewPager vp_pictures = view.findViewById(R.id.picture_pager);
        vp_pictures.setPageTransformer(true, new ZoomOutPageTransformer());
        vp_pictures.setAdapter(new ImagesPagerAdapter());
        // The adapter is set first so that the pager can move to the tapped image.
        vp_pictures.setCurrentItem(currentPosition, true);
        // Share and delete act on the image that the user swiped to.
        vp_pictures.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });

        share_btn.setOnClickListener(new PreviewShareClickListener(this));
        delete_btn.setOnClickListener(new PreviewDeleteClickListener(this));
    }


    /**
     * Only shows the confirmation dialog. PreviewDeleteConfirmListener removes the file when the
     * positive button is pressed, and the negative button just dismisses the dialog.
     */
    public final void deleteImage(ImageContent content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The message string is formatted with the image's file name.
        builder.setMessage(getString(R.string.delete_video_message,content.pictureName));
        builder.setPositiveButton(getString(R.string.delete_action),new PreviewDeleteConfirmListener(this,content));

        builder.setNegativeButton(getString(R.string.cancel_action),DismissDialogListener.INSTANCE);
        builder.show();
    }



    /**
     * Pages are plain inflated views, and each view is its own key object, which is why
     * isViewFromObject compares by identity.
     */
    public class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count follows the size of allPics.
            return allPics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a page, loads the image file into it with Glide scaled to fit inside the
            // view, and attaches it to the container before returning it as the page key.
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_pager_item, container, false);
            ImageView image = view.findViewById(R.id.picture_zone);


            Glide.with(getActivity())
                    .load(allPics.get(position).picturePath)
                    .apply(new RequestOptions()
                            .fitCenter()
                    )
                    .into(image);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches a page the pager no longer keeps; the object is the view that
            // instantiateItem returned.
            container.removeView((View) object);
        }
    }

    /**
     * Sets the "openRatingDialog" preference flag before the share chooser opens.
     */
    public final void shareImage(String path) {
        AdsUtils.saveToSharedPreferencesBoolean("openRatingDialog",true);
        File file = new File(path);
        // The file must lie under a path that the provider with this authority is set up to serve,
        // or getUriForFile throws IllegalArgumentException.
        final Uri uri = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider",file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // Lets the app chosen in the chooser open the content URI; the MIME type is left as a
        // wildcard.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share_with)));


        // Ad errors are caught and logged so they cannot interrupt the share chooser that was
        // already started.
        try {
            AdsUtils.showInterstitialAds(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
