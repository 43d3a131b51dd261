/*
 * Carries one stream's fields between screens as a Parcelable. The Parcel constructor reads fields
 * back in exactly the order writeToParcel writes them: eight strings, then three ints. A new field
 * must be added at the same place in both. getMime and getDialogTitle turn null into an empty
 * string for callers that compare or show them.
 */
package com.quanevik.videodownloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One downloadable stream of a video: its URL, container ("mp4", or an audio type) and quality.
 */
public class VideoQuality implements Parcelable {
    /**
     * Any of these may be null; writeString and readString carry a null through the parcel
     * unchanged.
     */
    public String url, mime, title, quality, sizeOfVideo, audioUrl, audioExt, dialogTitle;
    /**
     * -1 while the height is not known.
     */
    public int height = -1;
    public int bitrate, audioBitrate;

    public VideoQuality() {
    }

    protected VideoQuality(Parcel in) {
        url = in.readString();
        mime = in.readString();
        title = in.readString();
        quality = in.readString();
        sizeOfVideo = in.readString();
        audioUrl = in.readString();
        audioExt = in.readString();
        dialogTitle = in.readString();
        height = in.readInt();
        bitrate = in.readInt();
        audioBitrate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(mime);
        dest.writeString(title);
        dest.writeString(quality);
        dest.writeString(sizeOfVideo);
        dest.writeString(audioUrl);
        dest.writeString(audioExt);
        dest.writeString(dialogTitle);
        dest.writeInt(height);
        dest.writeInt(bitrate);
        dest.writeInt(audioBitrate);
    }

    public String getMime() {
        return mime == null ? "" : mime;
    }

    public String getDialogTitle() {
        return dialogTitle == null ? "" : dialogTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild VideoQuality objects and
     * arrays from a parcel.
     */
    public static final Creator<VideoQuality> CREATOR = new Creator<VideoQuality>() {
        @Override
        public VideoQuality createFromParcel(Parcel in) {
            return new VideoQuality(in);
        }

        @Override
        public VideoQuality[] newArray(int size) {
            return new VideoQuality[size];
        }
    };
}
