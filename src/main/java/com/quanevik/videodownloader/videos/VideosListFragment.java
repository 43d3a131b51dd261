/*
 * Shows downloaded videos as a list. When the view is created it scans the download folder, builds
 * a MediaModel for each non-image file, keeps the non-audio ones sorted newest first and hands
 * them to setVideos. setVideos refills allVideos, the list given to the adapter, and switches
 * between the list and the empty-state text. Row actions come back through the VideosView methods:
 * playVideo tries external players before an in-app preview, deleteVideo confirms and then removes
 * file, MediaStore row and list entry, and shareVideo opens a chooser. onCreate must run before
 * onCreateView, since it creates allVideos and the presenter.
 */
package com.quanevik.videodownloader.videos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;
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

public class VideosListFragment extends BaseFragment implements VideosView {



    /**
     * Created in onCreateView and null before it, so setVideos and onResume depend on the view
     * already existing.
     */
    public MediaAdapter adapter;
    public RecyclerView media_list;
    public TextView empty_view_text;
    public MediaPresenter presenter;
    /**
     * Created once in onCreate and afterwards only cleared and refilled, so it stays the same
     * object that was handed to the adapter.
     */
    public ArrayList<MediaModel> allVideos;





    public VideosListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists; the scan in onCreateView later reaches setVideos through
        // presenter.view.
        presenter = new MediaPresenter(this, getContext());
        allVideos = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.media_list_fragment, container, false);
        media_list = root.findViewById(R.id.media_list);
        empty_view_text = root.findViewById(R.id.empty_view_text);
        empty_view_text.setText(getString(R.string.no_videos));
        media_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider needs a context; without one the list is shown without separators.
        if (getContext() != null) {
            media_list.addItemDecoration(
                    new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
            );
        }
        // The adapter gets allVideos while it is still empty; setVideos fills it at the end of
        // this method.
        adapter = new MediaAdapter(allVideos, this, getContext());
        media_list.setAdapter(adapter);

        // Scan the download folder for videos (images and audio are skipped), newest first.
        File[] files = ConfConstants.DOWNLOAD_DIRECTORY_FILE.listFiles();
        ArrayList<MediaModel> videos = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves videos
        // empty so the empty text is shown.
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Folders, such as the saved statuses one, are not media.
                if (file.isDirectory()) {
                    continue;
                }
                String path = file.getPath();
                // contains matches anywhere in the path, so a name like clip.jpg.mp4 is also
                // skipped as an image.
                if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                    continue;
                }
                MediaModel model = new MediaModel();
                model.name = file.getName();
                // Audio is recognised by the same text test; audio files still get their metadata
                // read but are not added to videos.
                boolean isAudio = path.contains(".mp3") || path.contains(".m4a") || path.contains(".aac");
                // setDataSource throws a RuntimeException for files it cannot read; the file is
                // still listed, with duration 0 and isAudio false. The retriever is released when
                // the block ends either way.
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                    retriever.setDataSource(file.getAbsolutePath());
                    String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    int duration;
                    try {
                        // A file with no duration makes extractMetadata return null, and parseInt
                        // then throws, so the duration falls back to 0.
                        duration = Integer.parseInt(durationText);
                    } catch (Exception e) {
                        e.printStackTrace();
                        duration = 0;
                    }
                    model.duration = duration;
                    model.isAudio = isAudio;
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                }
                File mediaFile = new File(path);
                // Files saved without an extension are treated as mp4 videos.
                if (!isAudio && !path.contains(".")) {
                    // For a file named clip in the download folder the path becomes clip.mp4 in
                    // that folder, and the model gets this new path whatever renameTo returns.
                    path = path + ".mp4";
                    File renamedFile = new File(path);
                    mediaFile.renameTo(renamedFile);
                    mediaFile = renamedFile;
                }
                // lastModified gives 0 for a file that does not exist; this value drives the
                // newest-first sort below.
                model.dateTaken = mediaFile.lastModified();
                model.path = path;
                if (!isAudio) {
                    videos.add(model);
                }
            }
        }
        // Files modified at times 300 and 100 come out as [300, 100].
        if (videos.size() > 0) {
            Collections.sort(videos, MediaPresenterVideoDateComparator.INSTANCE);
        }
        // The list goes through the view held by the presenter rather than a direct setVideos
        // call.
        presenter.view.setVideos(videos);
        return root;
    }

    @Override
    public void setVideos(ArrayList<MediaModel> videos) {
        // Clearing first makes a repeated call replace the contents instead of appending; the
        // adapter is notified only in the non-empty branch.
        allVideos.clear();
        allVideos.addAll(videos);
        if (allVideos.size() > 0) {
            empty_view_text.setVisibility(View.GONE);
            media_list.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            media_list.setVisibility(View.GONE);
            empty_view_text.setVisibility(View.VISIBLE);
            empty_view_text.setText(R.string.no_videos);
        }
    }

    @Override
    public void setAudios(ArrayList<MediaModel> audios) {

    }

    @Override
    public void playVideo(String path) {
        if (getContext() != null) {
            try {
                File videoFile = new File(path);
                // The URI is readable by the receiving app only through the grant flags set on the
                // intent; the authority must match a FileProvider declared for this app.
                Uri videoURI = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", videoFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                String extension= MimeTypeMap.getFileExtensionFromUrl(path);
                String mimeType= null;
                // An extension with no known MIME type leaves mimeType null, so the intent carries
                // the data URI with no type.
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }

                intent.setDataAndType(videoURI, mimeType);
                startActivity(intent);
                AdsUtils.sendEvent(getContext(), "play_video");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    File videoFile = new File(path);
                    Uri videoURI = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", videoFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(videoURI, "video/*");
                    startActivity(intent);
                    AdsUtils.sendEvent(getContext(), "play_video");
                } catch (Exception e2) {
                    e2.printStackTrace();

                    MediaPreviewFragment mediaPlayerFragment = new MediaPreviewFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("mediaUriExtra", path);
                    mediaPlayerFragment.setArguments(arguments);
                    navController.navigate(R.id.mediaPreviewFragment, arguments);
                }
            }
        }
        // The interstitial is requested after every call, even when there was no context and
        // nothing was opened.
        AdsUtils.showInterstitialAds(getActivity());
    }

    @Override
    public void playAudio(String path) {

    }

    @Override
    public void deleteVideo(final MediaModel model) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setMessage(getString(R.string.delete_video_message, model.name));
            alertDialog.setPositiveButton(getString(R.string.delete_action), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean deleteResult = false;
                    File file = new File(model.path);
                    // Same three-step deletion as the music list: plain path, canonical path, then
                    // Context.deleteFile by name; deleteResult holds the outcome of the last try.
                    deleteResult = file.delete();
                    if (file.exists()) {
                        try {
                            deleteResult = file.getCanonicalFile().delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file.exists() && getContext() != null) {
                            deleteResult = getContext().deleteFile(file.getName());
                        }
                    }
                    // The MediaStore row, the list entry and the empty-state switch are all
                    // handled only when the last delete try succeeded and a context exists.
                    if (getContext() != null && deleteResult) {
                        if (model.isAudio) {
                            // The audio table is matched with the video DATA constant, which names
                            // the same _data column.
                            getContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Video.VideoColumns.DATA + "=?", new String[]{model.path});
                        } else {
                            getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Video.VideoColumns.DATA + "=?", new String[]{model.path});
                        }
                        allVideos.remove(model);
                        adapter.notifyDataSetChanged();
                        if (allVideos.size() == 0) {
                            media_list.setVisibility(View.GONE);
                            empty_view_text.setVisibility(View.VISIBLE);
                            empty_view_text.setText(R.string.no_videos);
                        } else {
                            empty_view_text.setVisibility(View.GONE);
                            media_list.setVisibility(View.VISIBLE);
                        }
                        AdsUtils.sendEvent(getContext(), "delete_video");
                        dialog.dismiss();
                    }
                }
            });
            alertDialog.setNegativeButton(getString(R.string.cancel_action), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void shareVideo(MediaModel video) {
        if (getContext() != null) {
            File videoFile = new File(video.path);
            Uri videoURI = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", videoFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_video)));
            AdsUtils.sendEvent(getContext(), "share_video");
            AdsUtils.showInterstitialAds(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows when the fragment resumes; adapter is set by then because onCreateView
        // runs before onResume.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null && !getActivity().isFinishing())
                AdsUtils.setCurrentScreen(getActivity(), "Downloaded Videos");
        }
    }
}
