/*
 * Shows a full-screen, swipeable preview of the status images passed in by the images grid. Its
 * save, repost and share buttons act on whichever page is showing. onViewCreated reads the list
 * and start position from the arguments and wires the toolbar to the navigation graph. It then
 * attaches ImagesPagerAdapter, an inner adapter that reads the same allPics list. The button
 * handlers pass the current page's path to the inherited StatusBaseFragment actions.
 */
package com.quanevik.videodownloader.whats.images;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.customview.ZoomOutPageTransformer;
import com.quanevik.videodownloader.whats.StatusBaseFragment;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.util.ArrayList;

public class ImagePreviewFragment extends StatusBaseFragment {

    public TextView repost_btn;
    public TextView save_btn;
    public TextView share_btn;
    public int currentPosition;

    public ArrayList<ImageContent> allPics;

    public ImagePreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These keys match the bundle WAImagesFragment builds; position indexes into allImages,
        // the same newest-first list the grid shows.
        if (getArguments() != null) {
            currentPosition = getArguments().getInt("position");
            allPics = getArguments().getParcelableArrayList("allImages");
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        repost_btn = view.findViewById(R.id.repost_btn);
        save_btn = view.findViewById(R.id.save_btn);
        share_btn = view.findViewById(R.id.share_btn);

        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setNavigationOnClickListener(v -> {
            Navigation.findNavController(view).popBackStack();
        });
        toolbar.inflateMenu(R.menu.menu_status);

        // Only the settings item navigates, but every click is reported as handled by returning
        // true.
        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.settings) {
                Navigation.findNavController(view).navigate(R.id.settingsFragment);
            }
            return true;
        });

        ViewPager viewPager = view.findViewById(R.id.picture_pager);
        // ZoomOutPageTransformer animates pages while swiping, and the true argument draws pages
        // in reverse order.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        ImagesPagerAdapter adapter = new ImagesPagerAdapter();
        viewPager.setAdapter(adapter);
        // Opens on the image tapped in the grid.
        viewPager.setCurrentItem(currentPosition, true);

        save_btn.setOnClickListener(v -> {
            // getCurrentItem is read at click time, so the action uses the page showing then, not
            // the start position.
            saveStatus(allPics.get(viewPager.getCurrentItem()).picturePath);
        });

        repost_btn.setOnClickListener(v -> {
            rePostStatus(allPics.get(viewPager.getCurrentItem()).picturePath);
        });

        share_btn.setOnClickListener(v -> {
            shareStatus(allPics.get(viewPager.getCurrentItem()).picturePath);
        });


    }

    /**
     * Builds one page per image on demand from the enclosing allPics list, so it relies on the
     * arguments having been read first.
     */
    public class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return allPics.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.image_pager_item, container, false);
            ImageView picture_zone = view.findViewById(R.id.picture_zone);

            ImageContent currentPic = allPics.get(position);

            // fitCenter shows the whole image scaled to fit, unlike the cropped thumbnails in the
            // grid.
            Glide.with(getActivity()).load(currentPic.picturePath).apply(new RequestOptions().fitCenter()).into(picture_zone);

            // PagerAdapter leaves view handling to the adapter, so the page must be added to the
            // container here and removed in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
