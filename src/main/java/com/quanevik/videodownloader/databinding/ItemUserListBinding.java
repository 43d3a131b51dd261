/*
 * Exposes the views of a user list item as non-null final fields, which the constructor assigns
 * once from views a subclass has located.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemUserListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout RLStoryLayout;

    @NonNull
    public final TextView realName;

    @NonNull
    public final CircleImageView storyIcon;

    /**
     * The subclass supplies the views positionally. realName and userName share the TextView type,
     * so swapping them would compile but put the wrong view in realName.
     */
    public ItemUserListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout RLStoryLayout
        , TextView realName
        , CircleImageView storyIcon
        , TextView userName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RLStoryLayout = RLStoryLayout;
        this.realName = realName;
        this.storyIcon = storyIcon;
    }
}
