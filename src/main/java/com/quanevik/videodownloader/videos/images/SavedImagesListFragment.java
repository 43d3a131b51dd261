/*
 * Builds the saved-images grid from the download directory. It lists the files, sorts them newest
 * first, keeps those that pass its extension filter and wraps each as an ImageContent with path
 * and name. The resulting list is stored in allImages, which the click handler passes on to the
 * preview screen. An empty-state text is shown when nothing is kept.
 */
package com.quanevik.videodownloader.videos.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SavedImagesListFragment extends BaseFragment {

    /**
     * ImageItemClickListener passes this same list to the preview screen as its "allSaved"
     * argument.
     */
    public ArrayList<ImageContent> allImages;
    public TextView empty_view_text;
    public RecyclerView pictures_list;
    public SavedImagesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wa_images, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        empty_view_text = view.findViewById(R.id.empty_view_text);

        pictures_list = view.findViewById(R.id.pictures_list);
        pictures_list.setLayoutManager(new GridLayoutManager(getContext(),3));
        ArrayList<ImageContent> allPictures = new ArrayList<ImageContent>();

        // listFiles returns null if the directory is missing or cannot be read; the check below
        // treats that like an empty folder.
        File[] files = ConfConstants.DOWNLOAD_DIRECTORY_FILE.listFiles();

        if (files != null && files.length > 0) {
            // Copies the array into a mutable list before sorting; the loop below keeps the
            // newest-first order.
            List<File> sorted = new ArrayList<>(Arrays.asList(files));
            Collections.sort(sorted, FileLastModifiedComparator.INSTANCE);

            for (File file : sorted) {

                if (file.getPath().contains(".png") && !file.getPath().contains(".jpg") && !file.getPath().contains(".jpeg")){

                    ImageContent content = new ImageContent();
                    content.picturePath = file.getPath();
                    content.pictureName = file.getName();
                    allPictures.add(content);
                }
            }
        }
        // Assigned even when empty, so the adapter and the click handler get a list rather than
        // null.
        allImages = allPictures;

        // Shows the empty-state text only when no file passed the filter.
        if(allPictures.size()==0){
            empty_view_text.setText(getString(R.string.no_saved_images));
            empty_view_text.setVisibility(View.VISIBLE);
        }else {
            empty_view_text.setVisibility(View.GONE);
        }

        // The adapter is given this same list object, so the adapter and the click handler work on
        // the same entries.
        adapter = new SavedImagesAdapter(allImages,getContext(),new SavedImagesFragmentRef(this));
        pictures_list.setAdapter(adapter);

    }
}
