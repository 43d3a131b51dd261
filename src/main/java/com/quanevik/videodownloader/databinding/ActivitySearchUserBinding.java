/*
 * Holds typed, non-null references to a layout's views: an EditText and an ImageView for search
 * input, a RecyclerView, a TextView for the empty-result case, two ad containers and the binding
 * of an included header layout. A concrete subclass resolves each of them and passes them to the
 * constructor, which assigns each final field once.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchUserBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainerBottom;
    @NonNull
    public final LinearLayout adContainerTop;
    @NonNull
    public final EditText etSearchText;
    /**
     * A nested binding whose own fields give access to the header's views. Its refresh is driven
     * by this binding.
     */
    @NonNull
    public final LayoutHeaderBinding head;
    @NonNull
    public final ImageView imSearch;
    @NonNull
    public final RecyclerView rvUserSearchLis;
    @NonNull
    public final TextView tvNoResult;

    public ActivitySearchUserBinding(Object obj, View view, int i, RelativeLayout rl_edittext_layout, LinearLayout ad_container_bottom, LinearLayout ad_container_top, EditText et_search_text, LayoutHeaderBinding head, ImageView im_search, RecyclerView rv_user_search_lis, TextView tv_noResult) {
        super(obj, view, i);
        this.adContainerBottom = ad_container_bottom;
        this.adContainerTop = ad_container_top;
        this.etSearchText = et_search_text;
        this.head = head;
        this.imSearch = im_search;
        this.rvUserSearchLis = rv_user_search_lis;
        this.tvNoResult = tv_noResult;
    }
}
