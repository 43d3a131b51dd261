/*
 * Shows a bottom sheet listing the download qualities passed in the fragment's arguments, with the
 * media's title and source type. onCreateView splits the qualities into a video grid and an audio
 * grid, reduces YouTube video entries to one per height, sorts both lists and binds each to its
 * own MediaQualityAdapter. Both adapters share one click listener built with this fragment. The
 * audio section is hidden when it has no entries, and a banner ad is requested for the top and
 * bottom containers.
 */
package com.quanevik.videodownloader.download;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseDialogSheetFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.customview.SpacesItemDecoration;
import com.quanevik.videodownloader.model.VideoQuality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class QualitySheetFragment extends BaseDialogSheetFragment {

    public TextView video_title;
    public TextView video_type;
    public TextView network_type;
    public RecyclerView music_grid;
    public RecyclerView video_grid;
    public String videoType;
    public String videoTitle;
    public Group music_group;
    public LinearLayout ad_container_top;
    public LinearLayout ad_container_bottom;
    /**
     * Starts empty but is replaced by the argument list whenever arguments exist; the split loop
     * below reads whatever list is here.
     */
    public List<VideoQuality> videoQualities = new ArrayList<>();
    public SheetsCallback sheetsCallback;

    public QualitySheetFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnShowListener(new QualitySheetFragmentOnShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_quality, container, false);

        AdsUtils.setCurrentScreen(getActivity(), "QualitySheet Fragment");

        // Without arguments, the title, type and list keep their current values: null, null and
        // the empty list on a fresh instance.
        if (getArguments() != null) {
            videoTitle = getArguments().getString("titleExtra");
            videoType = getArguments().getString("videoTypeExtra");
            videoQualities = getArguments().getParcelableArrayList("videoQualitiesList");
        }

        music_group = view.findViewById(R.id.music_group);
        Group video_group = view.findViewById(R.id.video_group);
        video_title = view.findViewById(R.id.video_title);
        video_type = view.findViewById(R.id.video_type);
        network_type = view.findViewById(R.id.network_type);
        music_grid = view.findViewById(R.id.music_grid);
        video_grid = view.findViewById(R.id.video_grid);
        TextView music_label = view.findViewById(R.id.music_label);
        ad_container_top = view.findViewById(R.id.ad_container_top);
        ad_container_bottom = view.findViewById(R.id.ad_container_bottom);

        video_title.setText(videoTitle);
        video_type.setText(videoType);

        // The network label is set only while the fragment has a context; otherwise the view keeps
        // its layout text.
        if (getContext() != null) {
            String networkClass = AdsUtils.getNetworkClass(getContext());
            network_type.setText(getString(R.string.network_type_label, networkClass));
        }

        // One listener, built with this fragment, serves both the video and the audio adapter.
        MediaQualityAdapter.QualityClick clickListener = new QualitySheetFragmentQualityClick(this);

        video_grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Both grids use three columns and the same quality_grid_spacing gap.
        int padding = getResources().getDimensionPixelSize(R.dimen.quality_grid_spacing);
        video_grid.addItemDecoration(new SpacesItemDecoration(padding));

        List<VideoQuality> video_qualities = new ArrayList<>();
        List<VideoQuality> audio_qualities = new ArrayList<>();


        for (VideoQuality videoQuality : videoQualities) {
            // The split is by substring only: any mime containing mp4, whatever its prefix, goes
            // to the video list, and every other entry goes to the audio list.
            if (videoQuality.getMime().contains("mp4")) {
                video_qualities.add(videoQuality);
            } else audio_qualities.add(videoQuality);
        }

        if (videoType.equalsIgnoreCase("YouTube")) {
            List<VideoQuality> resultList = new ArrayList<>();
            LinkedHashMap<Integer, VideoQuality> linkedHashMap = new LinkedHashMap<>();

            // one entry per height; an entry that already has audio is not replaced
            for (VideoQuality obj : video_qualities) {
                // A later entry replaces the stored one unless the stored one's title marks it as
                // having audio. Example with three 720 entries, silent, then with audio, then
                // silent: the first is stored, the second replaces it and the third is skipped, so
                // the with-audio entry stays.
                if (linkedHashMap.get(obj.height) == null) {
                    linkedHashMap.put(obj.height, obj);
                } else {
                    VideoQuality videoQuality = linkedHashMap.get(obj.height);
                    if (videoQuality != null && !videoQuality.getDialogTitle().contains(getString(R.string.dg_with_audio))) {
                        linkedHashMap.put(obj.height, obj);
                    }
                }
            }

            // The map keeps each height where it was first inserted, even after its value is
            // replaced; the sort below sets the final order.
            Iterator it = linkedHashMap.keySet().iterator();
            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                resultList.add(linkedHashMap.get(key));
            }
            video_qualities = resultList;
        }

        if (video_qualities.size() > 0) {
            // Only the first entry picks the comparator. Height -1 with a positive bitrate sorts
            // the whole list by bitrate; any other first entry sorts by height.
            if (video_qualities.get(0).height == -1 && video_qualities.get(0).bitrate > 0) {
                Collections.sort(video_qualities, BitrateComparator.INSTANCE);
            } else Collections.sort(video_qualities, HeightComparator.INSTANCE);
        }

        Collections.sort(audio_qualities, AudioQualityComparator.INSTANCE);


        MediaQualityAdapter videoQualityAdapter = new MediaQualityAdapter(video_qualities, clickListener);
        video_grid.setNestedScrollingEnabled(false);
        video_grid.setAdapter(videoQualityAdapter);

        music_grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        music_grid.addItemDecoration(new SpacesItemDecoration(padding));
        music_grid.setNestedScrollingEnabled(false);
        MediaQualityAdapter audioQualityAdapter = new MediaQualityAdapter(audio_qualities, clickListener);
        music_grid.setAdapter(audioQualityAdapter);

        // The music group is hidden when every quality went to the video list.
        if (audio_qualities.size() == 0) music_group.setVisibility(View.GONE);
        else music_group.setVisibility(View.VISIBLE);

        // The ad unit id is read from shared preferences under quality_ad_id, with the
        // fb_banner_native_quality string given as the second argument; both ad containers are
        // passed.
        AdsUtils.showBannerAd(getActivity(), AdsUtils.readFromSharedPreferencesString("quality_ad_id", getString(R.string.fb_banner_native_quality)), ad_container_bottom, ad_container_top, false, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
