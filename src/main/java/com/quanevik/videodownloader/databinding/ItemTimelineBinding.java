/*
 * Holds typed, non-null references to the views of a timeline item row, assigned once in the
 * constructor from views a subclass locates. Callers read these fields instead of searching the
 * layout by id. The fields are final, so the references stay fixed for the binding's lifetime.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemTimelineBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout LLTimeLineUser;

    @NonNull
    public final ImageView imDownloadTimeline;

    @NonNull
    public final ImageView imDropDownText;

    @NonNull
    public final ImageView imPlayIcon;

    @NonNull
    public final CircleImageView imProfileImage;

    @NonNull
    public final ImageView imRepostTimeline;

    @NonNull
    public final ImageView imShareTimeline;

    @NonNull
    public final ImageView imTimeLineImage;

    @NonNull
    public final LinearLayout storyObject;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvPostTime;

    @NonNull
    public final TextView tvProfileName;

    @NonNull
    public final TextView tvTagText;

    /**
     * Fifteen views arrive positionally after the three base arguments. The subclass must pass
     * them in exactly this order, because several share a type (seven are ImageView, four are
     * TextView and three are LinearLayout), and a swap among them would still compile.
     */
    public ItemTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout LLTimeLineUser
        , LinearLayout SliderDots
        , ImageView imDownloadTimeline
        , ImageView imDropDownText
        , ImageView imLikeIcon
        , ImageView imPlayIcon
        , CircleImageView imProfileImage
        , ImageView imRepostTimeline
        , ImageView imShareTimeline
        , ImageView imTimeLineImage
        , LinearLayout storyObject
        , TextView tvLikeCount
        , TextView tvPostTime
        , TextView tvProfileName
        , TextView tvTagText
        ) {
        // Lets ViewDataBinding record the binding component, the root view and the number of
        // observed fields before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.LLTimeLineUser = LLTimeLineUser;
        this.imDownloadTimeline = imDownloadTimeline;
        this.imDropDownText = imDropDownText;
        this.imPlayIcon = imPlayIcon;
        this.imProfileImage = imProfileImage;
        this.imRepostTimeline = imRepostTimeline;
        this.imShareTimeline = imShareTimeline;
        this.imTimeLineImage = imTimeLineImage;
        this.storyObject = storyObject;
        this.tvLikeCount = tvLikeCount;
        this.tvPostTime = tvPostTime;
        this.tvProfileName = tvProfileName;
        this.tvTagText = tvTagText;
    }
}
