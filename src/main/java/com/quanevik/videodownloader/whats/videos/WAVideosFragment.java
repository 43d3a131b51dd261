/*
 * Builds the video grid from the files in ConfConstants.WA_STATUS_DIRECTORY_FILE. Files are sorted
 * oldest first by modification time, filtered by name, given a duration read through
 * MediaMetadataRetriever, and shown three per row by VideosAdapter. When nothing qualifies, an
 * empty-state text is shown, replaced by a not-installed message when the package lookup fails. A
 * tap hands the whole list and the tapped index to the preview destination through navigation
 * arguments, and a save request goes to saveStatus from the base class.
 */
package com.quanevik.videodownloader.whats.videos;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.videos.MediaModel;
import com.quanevik.videodownloader.whats.StatusBaseFragment;
import com.quanevik.videodownloader.whats.StatusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class WAVideosFragment extends StatusBaseFragment {

    public RecyclerView pictures_list;
    public VideosAdapter adapter;
    public TextView empty_view_text;
    public ArrayList<MediaModel> allVideos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wa_images, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        empty_view_text = view.findViewById(R.id.empty_view_text);
        pictures_list =  view.findViewById(R.id.pictures_list);
        pictures_list.setLayoutManager(new GridLayoutManager(getContext(), 3));

        allVideos = new ArrayList<>();
        // listFiles gives null when the directory is missing or unreadable; that case and an empty
        // directory both fall through to the empty view.
        File[] mediaFiles = ConfConstants.WA_STATUS_DIRECTORY_FILE.listFiles();
        if (mediaFiles != null && mediaFiles.length > 0) {
            List list = new ArrayList(Arrays.asList(mediaFiles));
            // Ascending lastModified, so the oldest file is first in the grid and at index 0 in
            // the preview list.
            Collections.sort(list, (Comparator<File>) (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                MediaModel media = new MediaModel();
                media.path = file.getPath();
                media.name = file.getName();
                // Plain substring tests on the whole path: "a.mp4" and "b.avi" pass, any path
                // containing ".nomedia" is skipped, and "c.MP4" fails because the test is
                // case-sensitive.
                if (!file.getPath().contains(".nomedia") && (file.getPath().contains(".mp4") || file.getPath().contains(".avi"))) {
                    Uri uri = Uri.parse(file.getAbsolutePath());
                    try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                        retriever.setDataSource(getContext(), uri);
                        // The duration is in milliseconds; if the file cannot be read or the key
                        // is missing, the exception is caught and the item is still added with its
                        // default duration.
                        media.duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    allVideos.add(media);
                }
            }
        }

        if (allVideos.size() == 0) {
            boolean wa_is_installed = false;
            Activity activity = getActivity();
            // With no activity the flag stays false, so the not-installed message is shown.
            if (activity != null) {
                try {
                    PackageManager pm = activity.getPackageManager();
                    pm.getPackageInfo("com.whatsapp", 0);
                    wa_is_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    wa_is_installed = false;
                }
            }

            // Only the not-installed case changes the text; otherwise the layout's own text is
            // shown.
            if (!wa_is_installed) {
                empty_view_text.setText(getString(R.string.whatsapp_not_installed));
            }
            empty_view_text.setVisibility(View.VISIBLE);
        } else {
            empty_view_text.setVisibility(View.GONE);
        }

        adapter = new VideosAdapter(allVideos, getContext(), new StatusListener() {
            @Override
            public void onSaveStatus(String path) {
                saveStatus(path);
            }

            @Override
            public void onStatusClick(String path, int position) {
                Fragment fragment = new VideoPreviewFragment();
                Bundle args = new Bundle();
                args.putInt("position", position);
                // The same list the adapter shows is passed, so the tapped index matches the
                // preview's position.
                args.putParcelableArrayList("allVideos", allVideos);
                fragment.setArguments(args);
                navController.navigate(R.id.videoPreviewFragment, args);
            }
        });
        pictures_list.setAdapter(adapter);
    }

}
