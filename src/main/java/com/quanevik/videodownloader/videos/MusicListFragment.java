/*
 * Lists the audio files in the app's download directory and offers to play, share or delete each
 * one. Every onCreateView scans the directory and keeps names containing .mp3, .m4a or .aac. It
 * reads each file's duration with MediaMetadataRetriever, sorts the models with the date
 * comparator and hands them to setAudios through the presenter, whose view is this fragment.
 * setAudios refills the list shared with the adapter and switches between the list and the empty
 * message. The adapter calls back into playAudio, shareVideo and deleteVideo, which open other
 * apps through FileProvider content URIs or, when launching fails, an in-app preview.
 */
package com.quanevik.videodownloader.videos;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class MusicListFragment extends BaseFragment implements VideosView {

    public TextView empty_view_text;
    /**
     * Created once in onCreate and shared with the adapter; it is only refilled in place, never
     * replaced.
     */
    public ArrayList<MediaModel> allAudios;
    public MediaAdapter adapter;
    public RecyclerView media_list;
    public MediaPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's view is this fragment, so the presenter.view call below comes straight
        // back here.
        presenter = new MediaPresenter(this, getContext());
        allAudios = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_list_fragment,
                container, false);

        media_list = view.findViewById(R.id.media_list);
        // empty_view_text and media_list must be found before setAudios runs at the end of this
        // method, since it toggles both.
        empty_view_text = view.findViewById(R.id.empty_view_text);
        empty_view_text.setText(getString(R.string.no_audio));
        media_list.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getContext() != null)
            media_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new MediaAdapter(allAudios, this, getContext());
        media_list.setAdapter(adapter);

        // Collect the audio files from the download folder
        File[] files = ConfConstants.DOWNLOAD_DIRECTORY_FILE.listFiles();
        ArrayList<MediaModel> list = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Folders, such as the saved statuses one, are not media.
                if (file.isDirectory()) {
                    continue;
                }
                String path = file.getPath();
                // Extensions match anywhere in the path: clip.mp4 and photo.jpg are skipped,
                // song.mp3 becomes an audio model, and track.wav is built but not listed.
                if (!path.contains(".mp4") && !path.contains(".png") && !path.contains(".jpg")
                        && !path.contains(".jpeg")) {
                    boolean isAudio = path.contains(".mp3") || path.contains(".m4a") || path.contains(".aac");
                    MediaModel model = new MediaModel();
                    model.name = file.getName();
                    model.isAudio = isAudio;
                    // The retriever is released when the block ends, also when it cannot read the
                    // file.
                    try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                        // setDataSource throws a RuntimeException for unreadable files and close
                        // can throw IOException; in either case duration stays at its default 0.
                        retriever.setDataSource(file.getAbsolutePath());
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        int duration;
                        try {
                            // extractMetadata gives the length in milliseconds as text, or null
                            // when absent; null or bad text falls back to 0.
                            duration = Integer.parseInt(durationText);
                        } catch (Exception e) {
                            e.printStackTrace();
                            duration = 0;
                        }
                        model.duration = duration;
                    } catch (RuntimeException | IOException e) {
                        e.printStackTrace();
                    }
                    File mediaFile = new File(path);
                    // Files without an extension get the .mp4 extension
                    if (!isAudio && !path.contains(".")) {
                        path = path + ".mp4";
                        File renamedFile = new File(path);
                        // The rename happens on disk although a non-audio file is never listed
                        // here; download/abc becomes download/abc.mp4. If renameTo fails,
                        // mediaFile still names the new path and lastModified returns 0.
                        mediaFile.renameTo(renamedFile);
                        mediaFile = renamedFile;
                    }
                    // Milliseconds since the epoch; the adapter hides the date when this is 0.
                    model.dateTaken = mediaFile.lastModified();
                    model.path = path;
                    if (isAudio)
                        list.add(model);
                }
            }
        }
        if (list.size() > 0)
            Collections.sort(list, MediaPresenterDateComparator.INSTANCE);
        // Delivers the sorted list through the presenter, which is a direct call to setAudios
        // below.
        presenter.view.setAudios(list);
        return view;
    }

    @Override
    public void setVideos(ArrayList<MediaModel> allVideos) {

    }

    @Override
    public void setAudios(ArrayList<MediaModel> allAudios) {
        // Clearing and refilling the same list keeps the adapter's reference valid; assigning a
        // new list would leave the adapter showing the old one.
        this.allAudios.clear();
        this.allAudios.addAll(allAudios);
        // An empty result hides the list and shows the no_audio message instead.
        if (this.allAudios.size() > 0) {
            empty_view_text.setVisibility(View.GONE);
            media_list.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            media_list.setVisibility(View.GONE);
            empty_view_text.setVisibility(View.VISIBLE);
            empty_view_text.setText(R.string.no_audio);
        }
    }

    @Override
    public void shareVideo(MediaModel video) {
        if (getContext() != null) {
            File file = new File(video.path);
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under its configured paths, or getUriForFile throws IllegalArgumentException.
            Uri myFileUri = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", file);

            /** Create a new Intent with an Intent filter to find the applications that can accept our data */
            Intent share = new Intent(Intent.ACTION_SEND);
            /** Add the temporary read and write permissions for the Content URI */
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            /** MIME type of the file */
            share.setType("*/*");
            /** Add the URI to the Intent */
            share.putExtra(Intent.EXTRA_STREAM, myFileUri);
            /** Finally, send it out to applications */
            startActivity(Intent.createChooser(share, getString(R.string.share_video)));
            AdsUtils.sendEvent(getContext(), "share_video");
            AdsUtils.showInterstitialAds(getActivity());
        }
    }

    @Override
    public void playVideo(String path) {

    }

    @Override
    public void playAudio(String path) {
        // The context check covers only the try block; the interstitial call after it runs on
        // every call.
        if (getContext() != null)
            try {
                File file = new File(path);
                Uri myFileUri = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // For /x/song.mp3 this gives mp3 and then audio/mpeg; an unknown extension leaves
                // mimeType null.
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                String mimeType = null;
                if (extension != null)
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                intent.setDataAndType(myFileUri, mimeType);
                startActivity(intent);

                AdsUtils.sendEvent(getContext(), "play_audio"); // Event
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    File file = new File(path);
                    Uri myFileUri = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(myFileUri, "audio/*");
                    startActivity(intent);

                    AdsUtils.sendEvent(getContext(), "play_audio"); // Event
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Last fallback opens the in-app audio preview through the navigation
                    // controller and passes the path under mediaUriExtra in the bundle.
                    Fragment fragment = new AudioPreviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaUriExtra", path);
                    fragment.setArguments(bundle);
                    navController.navigate(R.id.audioPreviewFragment, bundle);
                }
            }
        AdsUtils.showInterstitialAds(getActivity());
    }

    @Override
    public void deleteVideo(MediaModel mediaModel) {
        // A dialog cannot be shown for a missing or finishing activity, so the request is dropped.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.delete_video_message, mediaModel.name));
        // The delete itself happens in the positive-button listener, which receives this fragment
        // and the model.
        builder.setPositiveButton(getString(R.string.delete_action), new MusicListFragmentDeleteListener(this, mediaModel));
        builder.setNegativeButton(getString(R.string.cancel_action), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row when the screen returns, so the rows show the models' current fields.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Logs the screen name only when this page becomes visible and its activity is still live.
        if (isVisibleToUser)
            if (getActivity() != null && !getActivity().isFinishing())
                AdsUtils.setCurrentScreen(getActivity(), "Downloaded Sound");  // Event
    }
}
