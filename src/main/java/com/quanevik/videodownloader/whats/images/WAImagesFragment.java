/*
 * Provides the images tab of the status screen. It lists the status directory, keeps files that
 * are not videos or .nomedia markers, orders them newest first and shows them in a three-column
 * grid. When nothing is found it shows the empty text, switching it to a not-installed message if
 * the WhatsApp package is missing. Grid callbacks either save a file through StatusBaseFragment or
 * navigate to the preview with the whole list and the tapped index.
 */
package com.quanevik.videodownloader.whats.images;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.whats.FileLastModifiedComparator;
import com.quanevik.videodownloader.whats.StatusBaseFragment;
import com.quanevik.videodownloader.whats.StatusListener;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class WAImagesFragment extends StatusBaseFragment {

    public TextView empty_view_text;

    public RecyclerView pictures_list;

    public ImagesAdapter adapter;

    public ArrayList<ImageContent> allImages;

    public WAImagesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wa_images, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        empty_view_text = view.findViewById(R.id.empty_view_text);
        pictures_list = view.findViewById(R.id.pictures_list);

        pictures_list.setLayoutManager(new GridLayoutManager(getContext(), 3));

        ArrayList<ImageContent> imagesList = new ArrayList<>();

        // listFiles returns null if the directory is missing or unreadable, and that case is
        // treated like an empty folder.
        final File[] statusFiles = ConfConstants.WA_STATUS_DIRECTORY_FILE.listFiles();
        if (statusFiles != null && statusFiles.length > 0) {
            ArrayList<File> statuses = new ArrayList<>(Arrays.asList(statusFiles));
            // Sorting before filtering keeps the grid newest first, and the preview pages in the
            // same order.
            Collections.sort(statuses, FileLastModifiedComparator.INSTANCE);
            for (File fname : statuses) {
                // Filtering matches substrings of the full path, e.g. .../VID-1.mp4 is skipped
                // while .../IMG-1.jpg is kept; every other file becomes an ImageContent.
                if (fname.getPath().contains(".nomedia") || fname.getPath().contains(".mp4") || fname.getPath().contains(".avi")) {
                    continue;
                }
                ImageContent current = new ImageContent();
                current.picturePath = fname.getPath();
                current.pictureName = fname.getName();
                imagesList.add(current);
            }
        }

        allImages = imagesList;

        if (allImages.size() == 0) {
            Activity activity = getActivity();
            boolean isWhatsAppInstalled = false;
            if (activity != null) {
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which leaves the flag false.
                    activity.getPackageManager().getPackageInfo("com.whatsapp", 0);
                    isWhatsAppInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            // If WhatsApp is installed, the layout's own empty text is kept.
            if (!isWhatsAppInstalled) {
                empty_view_text.setText(getString(R.string.whatsapp_not_installed));
            }
            empty_view_text.setVisibility(View.VISIBLE);
        } else {
            empty_view_text.setVisibility(View.GONE);
        }

        adapter = new ImagesAdapter(allImages, getContext(), new StatusListener() {
            @Override
            public void onSaveStatus(String filePath) {
                saveStatus(filePath);
            }

            @Override
            public void onStatusClick(String picturePath, int position) {
                Bundle data = new Bundle();
                data.putInt("position", position);
                // The full list and index go into the bundle so ImagePreviewFragment can page
                // through every image, starting from the tapped one.
                data.putParcelableArrayList("allImages", allImages);
                navController.navigate(R.id.imagePreviewFragment, data);
            }
        });

        pictures_list.setAdapter(adapter);
    }
}
