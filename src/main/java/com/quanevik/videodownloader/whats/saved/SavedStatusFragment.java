package com.quanevik.videodownloader.whats.saved;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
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
import com.quanevik.videodownloader.videos.MediaModel;
import com.quanevik.videodownloader.whats.StatusBaseFragment;
import com.quanevik.videodownloader.whats.FileLastModifiedComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SavedStatusFragment extends StatusBaseFragment {

    public RecyclerView saved_list;
    public TextView empty_view_text;
    public ArrayList<MediaModel> savedStatus;
    public SavedAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        saved_list = view.findViewById(R.id.saved_list);
        empty_view_text = view.findViewById(R.id.empty_view_text);

        saved_list.setLayoutManager(new GridLayoutManager(getContext(), 3));

        savedStatus = new ArrayList<>();
        // listFiles() returns null when the directory is missing or unreadable, and the check
        // below treats that like an empty folder.
        File[] files = ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE.listFiles();

        if (files != null && files.length > 0) {
            ArrayList<File> file_list = new ArrayList<>(Arrays.asList(files));
            Collections.sort(file_list, FileLastModifiedComparator.INSTANCE);
            for (File aFile_list : file_list) {
                // Any path containing .nomedia is skipped; the match is a substring test, not an
                // exact name.
                if (!aFile_list.getPath().contains(".nomedia")) {
                    MediaModel model = new MediaModel();
                    model.path = aFile_list.getPath();
                    model.name = aFile_list.getName();
                    // Video detection is also a substring test on the path, so .mp4 or .avi
                    // anywhere in it qualifies, not only as the extension.
                    if (aFile_list.getPath().contains(".mp4") || aFile_list.getPath().contains(".avi")) {
                        Uri uri = Uri.parse(aFile_list.getAbsolutePath());
                        // Any failure, such as an unreadable file or a missing duration key that
                        // makes parseInt throw, is logged and leaves duration unset; the item is
                        // still added.
                        try (MediaMetadataRetriever mmr = new MediaMetadataRetriever()) {
                            mmr.setDataSource(getContext(), uri);
                            model.duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    savedStatus.add(model);
                }
            }
        }


        if (savedStatus.size() == 0) {
            empty_view_text.setVisibility(View.VISIBLE);
        } else {
            empty_view_text.setVisibility(View.GONE);
        }

        adapter = new SavedAdapter(savedStatus, getContext(), new SavedStatusFragmentListener(this));
        saved_list.setAdapter(adapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wa_saved, container, false);
    }
}
