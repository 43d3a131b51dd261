/*
 * Bottom sheet where the user confirms a file name and download folder for one chosen
 * VideoQuality. onCreateView reads the title, source and quality from the arguments, strips
 * characters from the title and caps it at 50 characters, then fills the quality, type, name and
 * path views. The file size is shown from the quality's cache or fetched with GetSizeOfVideo, and
 * a banner ad is loaded into the two ad containers. The fragment is handed to the download and
 * quality click listeners, and NamePathPermissionHandler reads videoSource and download_btn from
 * it.
 */
package com.quanevik.videodownloader.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseDialogSheetFragment;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.asynch.GetSizeOfVideo;
import com.quanevik.videodownloader.asynch.GetVideoSizeCallback;
import com.quanevik.videodownloader.model.VideoQuality;

public class NamePathSheetFragment extends BaseDialogSheetFragment{

    public TextView download_path_value, media_quality, file_size, media_type;
    public String videoSource, videoTitle;
    public TextInputEditText file_name_input;
    /**
     * Must arrive as the videoQualityExtra argument, because the view setup below uses it without
     * a null check.
     */
    public VideoQuality selectedQuality;
    public Button download_btn;
    public LinearLayout ad_container_bottom, ad_container_top;
    public ProgressBar progress;
    public SheetsCallback sheetsCallback;


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGrp, Bundle savedInstance) {

        View view = layoutInflater.inflate(R.layout.name_path_sheet, viewGrp, false);
        AdsUtils.setCurrentScreen(getActivity(), "NamePathSheet Fragment");
        media_quality = view.findViewById(R.id.media_quality);
        media_type = view.findViewById(R.id.media_type);
        file_size = view.findViewById(R.id.file_size);
        progress = view.findViewById(R.id.progress);

        ad_container_bottom = view.findViewById(R.id.ad_container_bottom);
        ad_container_top = view.findViewById(R.id.ad_container_top);

        download_path_value = view.findViewById(R.id.download_path_value);
        TextView change_path_btn = view.findViewById(R.id.change_path_btn);
        file_name_input = view.findViewById(R.id.file_name_input);
        download_btn = view.findViewById(R.id.download_btn);
        ConstraintLayout top_container = view.findViewById(R.id.top_container);

        if(getArguments()!=null){
            videoTitle = getArguments().getString("titleExtra");

            if(videoTitle == null)
                videoTitle = ""+System.currentTimeMillis();

            // The patterns run in order, so each sees the output of the last. regex removes
            // backslash, quote, colon, slash and similar characters. regex1 turns the remaining
            // '@', '+', '[', ']' and apostrophe into spaces. regex2 drops '!', ',' and two escaped
            // marks. For 'Cat: fun [2]!' this gives 'Cat fun  2 ', with two spaces after 'fun'.
            String regex="[\\\\><\"|*?%:#/]";
            String regex1 = "[#@|?*<\":>+\\[\\]/']";
            String regex2 = "[#@\u061f!,\u060c']";
            // Arrows, symbols, dingbats, CJK punctuation and emoji.
            String regex3 = "[\u2190-\u21ff\u2600-\u26ff\u2700-\u27bf\u3000-\u303f\\x{1f300}-\\x{1f64f}\\x{1f680}-\\x{1f6ff}]";

            videoTitle = videoTitle.replaceAll(regex, "");
            videoTitle = videoTitle.replaceAll(regex1, " ");
            videoTitle = videoTitle.replaceAll(regex2, "");
            videoTitle = videoTitle.replaceAll(regex3, "");
            // Newlines, parentheses and dots are removed as well, e.g. 'clip (v1.2)' becomes 'clip
            // v12'.
            videoTitle = videoTitle.replaceAll("\n","");
            videoTitle = videoTitle.replaceAll("\\(","");
            videoTitle = videoTitle.replaceAll("\\)","");
            videoTitle = videoTitle.replaceAll("\\.","");

            // Keep the file name to at most 50 characters
            if(videoTitle.length() > 50)
                videoTitle = videoTitle.substring(0, 50);



            videoSource = getArguments().getString("videoTypeExtra");
            selectedQuality = getArguments().getParcelable("videoQualityExtra");
        }


        // Tapping the area above the sheet closes it.
        top_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        download_path_value.setText(ConfConstants.DOWNLOAD_DIRECTORY_FILE.getAbsolutePath());

        // A height of zero or less leaves the quality part empty, e.g. -1 gives ''.
        String media_quality_str = selectedQuality.height > 0? String.valueOf(selectedQuality.height):"";

        media_quality.setText(getString(R.string.video_quality_label, media_quality_str, selectedQuality.getMime()));

        // The suggested name is built from the cleaned title, the height text and the mime through
        // the video_name_field string.
        file_name_input.setText(getString(R.string.video_name_field, videoTitle, media_quality_str, selectedQuality.getMime()));

        // Only an 'mp4' mime, in any letter case, counts as video; every other mime gets the music
        // label and icon.
        if(selectedQuality.getMime().equalsIgnoreCase("mp4")){
            media_type.setText(getString(R.string.video_label));
            media_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_videocam_accent_24dp, 0, 0, 0);
        }
        else{
           media_type.setText(getString(R.string.music_label));
            media_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_note_accent_24dp, 0, 0, 0);
        }


        download_btn.setOnClickListener(new NamePathSheetFragmentDownloadClickListener(this));
        media_quality.setOnClickListener(new NamePathSheetFragmentQualityClickListener(this));

        // A size already cached on the quality is shown without fetching it again.
        if(selectedQuality.sizeOfVideo != null && !selectedQuality.sizeOfVideo.isEmpty()){
            progress.setVisibility(View.INVISIBLE);
            file_size.setVisibility(View.VISIBLE);
            file_size.setText(selectedQuality.sizeOfVideo);
        }
        else {
            GetSizeOfVideo getSizeOfVideo = new GetSizeOfVideo(new GetVideoSizeCallback() {
                @Override
                public void onPreExecute() {
                    progress.setVisibility(View.VISIBLE);
                    file_size.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onPostExecute(String s) {
                    // A null result hides the size and leaves the cache empty, so the next open of
                    // the sheet tries again.
                    if(s != null){
                        selectedQuality.sizeOfVideo = s;
                        file_size.setText(s);
                        file_size.setVisibility(View.VISIBLE);
                    }
                    else file_size.setVisibility(View.INVISIBLE);

                    progress.setVisibility(View.INVISIBLE);
                }
            });
            getSizeOfVideo.execute(selectedQuality.url);
        }



        // The banner id comes from the video_name_ad_id preference and falls back to the
        // fb_banner_native_name string.
        String banner_id = AdsUtils.readFromSharedPreferencesString("video_name_ad_id",getString(R.string.fb_banner_native_name));
        AdsUtils.showBannerAd(getActivity(),banner_id,ad_container_bottom,ad_container_top,false,false);

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


}
