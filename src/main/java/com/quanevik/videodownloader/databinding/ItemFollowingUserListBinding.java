/*
 * Declares typed, non-null final fields for the views of a following-user list item, filled once
 * by the constructor from views that a subclass locates in the inflated layout.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemFollowingUserListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout RLFollowing;
    @NonNull
    public final ImageView imFav;
    @NonNull
    public final CircleImageView imImage;

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUserName;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields. The views follow
     * in a fixed order that the subclass casts must match. tvName and tvUserName share a type, so
     * swapping them would still compile.
     */
    public ItemFollowingUserListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout RLFollowing
        , RelativeLayout RLProfile
        , ImageView imFav
        , CircleImageView imImage
        , TextView tvName
        , TextView tvUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RLFollowing = RLFollowing;
        this.imFav = imFav;
        this.imImage = imImage;
        this.tvName = tvName;
        this.tvUserName = tvUserName;
    }
}
