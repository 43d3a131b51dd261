/*
 * Binds a list of VideoQuality entries to rows that show a quality label, a cleaned mime type, an
 * optional with-audio badge and the file size, and passes row taps to the QualityClick listener. A
 * size already cached on an entry is shown at once. Otherwise GetSizeOfVideo fetches it
 * asynchronously and writes it back to the entry, so later binds reuse it. Each holder remembers
 * the entry it is bound to, which lets a late size result detect that the row has been recycled.
 */
package com.quanevik.videodownloader.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.asynch.GetSizeOfVideo;
import com.quanevik.videodownloader.asynch.GetVideoSizeCallback;
import com.quanevik.videodownloader.model.VideoQuality;

import java.util.List;

public class MediaQualityAdapter extends RecyclerView.Adapter {

    public QualityClick onQualityClick;

    /**
     * Backing list: item count and positions come straight from it, so callers must notify the
     * adapter after changing it.
     */
    public List<VideoQuality> videoQualities;

    public MediaQualityAdapter(List<VideoQuality> videoQualities, QualityClick onQualityClick){
        this.videoQualities = videoQualities;
        this.onQualityClick = onQualityClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_download_item,parent,false);
        return new MediaQualityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (MediaQualityAdapter.ViewHolder) holder;
        final VideoQuality videoQuality = videoQualities.get(position);
        // Recorded on the holder so the async size callback below can tell whether this row still
        // shows the same entry.
        viewHolder.videoQuality = videoQuality;

        // Local label text, which shadows the list field in this method; it defaults to the
        // height, e.g. '720'.
        String videoQualities = String.valueOf(videoQuality.height);

        // A height of -1 with a positive bitrate is labelled by bitrate: 2,000,000 gives 2000,
        // which is at least 1500, so 'HD'; 800,000 gives 800, so 'SD'.
        if(videoQuality.height == -1 && videoQuality.bitrate > 0){

            videoQualities = videoQuality.bitrate/1000 >= 1500?"HD":"SD";
        }

            // A negative height with a positive audioBitrate is labelled by that bitrate, e.g. 128
            // gives '128K', replacing any HD/SD label set above.
            if(videoQuality.audioBitrate > 0 && videoQuality.height < 0)
            videoQualities = videoQuality.audioBitrate + "K";

        // Slashes and dots are stripped, so a mime of 'a/b.c' is shown as 'abc'.
        String mime = videoQuality.getMime();
        if(mime.contains("/"))
            mime = mime.replaceAll("/","");
        if(mime.contains("."))
            mime = mime.replace(".","");

        viewHolder.type_quality.setText(videoQualities+" "+mime);

        // The badge appears only when the dialog title contains the localized with-audio text; a
        // null title hides it.
        if(videoQuality.getDialogTitle()!=null&&
                videoQuality.getDialogTitle().contains(viewHolder.itemView.getContext().getString(R.string.dg_with_audio)))
            viewHolder.audio_info.setVisibility(View.VISIBLE);

        else viewHolder.audio_info.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQualityClick.onClick(videoQuality);
            }
        });

        // A non-empty cached size skips the lookup entirely.
        if(videoQuality.sizeOfVideo != null && !videoQuality.sizeOfVideo.isEmpty()){

            viewHolder.file_size.setText(videoQuality.sizeOfVideo);
            viewHolder.file_size.setVisibility(View.VISIBLE);
            viewHolder.progress.setVisibility(View.INVISIBLE);

        }
        else {
            GetSizeOfVideo getSizeOfVideo = new GetSizeOfVideo(new GetVideoSizeCallback() {
                @Override
                public void onPreExecute() {
                    viewHolder.progress.setVisibility(View.VISIBLE);
                    viewHolder.file_size.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onPostExecute(String s) {
                    // The size is cached on this row's item, so a rebind of the same item can show
                    // it directly; a holder rebound to another item in the meantime is left alone.
                    if (viewHolder.videoQuality != videoQuality) {
                        videoQuality.sizeOfVideo = s;
                        return;
                    }
                    if(s != null){

                        videoQuality.sizeOfVideo = s;
                        viewHolder.file_size.setText(s);
                        viewHolder.file_size.setVisibility(View.VISIBLE);
                    }
                    else viewHolder.file_size.setVisibility(View.INVISIBLE);

                    viewHolder.progress.setVisibility(View.INVISIBLE);
                }
            });
            // viewHolder.videoQuality is the entry stored just above, so this fetches the size of
            // this row's item.
            getSizeOfVideo.execute(viewHolder.videoQuality.url);
        }


    }

    @Override
    public int getItemCount() {
        return videoQualities.size();
    }

    public interface QualityClick{
        void onClick(VideoQuality videoQuality);
    }

    /**
     * Holds the row views and the entry currently bound to the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView type_quality, file_size,audio_info;
        public ProgressBar progress;
        public View itemView;
        public VideoQuality videoQuality;


        public ViewHolder(View view){
            super(view);
            itemView = view;
            audio_info = view.findViewById(R.id.audio_info);
            file_size = view.findViewById(R.id.file_size);
            type_quality = view.findViewById(R.id.type_quality);
            progress = view.findViewById(R.id.progress);


        }

    }

}
