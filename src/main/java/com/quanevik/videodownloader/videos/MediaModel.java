/*
 * Describes one media file (path, name, duration, modification time, audio and selection flags,
 * optional thumbnail) and lets it travel through a Parcel, for example inside a Bundle.
 */
package com.quanevik.videodownloader.videos;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable {

    public String path;
    public Bitmap thumb;
    public String name;
    public long duration, dateTaken;
    public boolean selected = false, isAudio = false;

    public MediaModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back exactly, so
        // adding or reordering a field means changing both sides. Booleans go in as one byte, 1 or
        // 0.
        dest.writeString(this.path);
        dest.writeValue(this.thumb);
        dest.writeString(this.name);
        dest.writeLong(this.duration);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.dateTaken);
        dest.writeByte(this.isAudio ? (byte) 1 : (byte) 0);
    }

    public MediaModel(Parcel in) {
        this.path = in.readString();
        // readValue needs a class loader that can resolve Bitmap to rebuild the thumbnail, and
        // gives null if null was written.
        this.thumb = (Bitmap) in.readValue(Bitmap.class.getClassLoader());
        this.name = in.readString();
        this.duration = in.readLong();
        this.selected = in.readByte() != 0;
        this.dateTaken = in.readLong();
        this.isAudio = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MediaModel> CREATOR = new Parcelable.Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
