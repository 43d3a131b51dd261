/*
 * Holds a picture's path and name and carries them through a Parcel so the pair can pass between
 * Android components. The Parcel constructor reads the two strings in the same order that
 * writeToParcel writes them, path first.
 */
package com.quanevik.videodownloader.whats.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture file of a status or download list.
 */
public class ImageContent implements Parcelable {
    public String picturePath;
    public String pictureName;

    public ImageContent() {
    }

    /**
     * The read order must match writeToParcel; swapping either side would put the name into
     * picturePath.
     */
    protected ImageContent(Parcel in) {
        picturePath = in.readString();
        pictureName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picturePath);
        dest.writeString(pictureName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageContent> CREATOR = new Creator<ImageContent>() {
        @Override
        public ImageContent createFromParcel(Parcel in) {
            return new ImageContent(in);
        }

        @Override
        public ImageContent[] newArray(int size) {
            return new ImageContent[size];
        }
    };
}
