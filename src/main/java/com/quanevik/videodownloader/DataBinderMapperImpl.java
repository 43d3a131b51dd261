/*
 * Maps layout resource ids to the data-binding classes for thirteen layouts. A static table turns
 * each layout id into a local number from 1 to 13. getDataBinder looks that number up, checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId goes the other way, from tag to layout id. Layouts not in the table give null or 0,
 * leaving them to the mappers listed by collectDependencies. The table, both switches and the tag
 * strings must stay in step, or a layout either returns null or never matches.
 */
package com.quanevik.videodownloader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.databinding.ActivityFullViewBindingImpl;
import com.quanevik.videodownloader.databinding.ActivityMainInstaBindingImpl;
import com.quanevik.videodownloader.databinding.ActivityProfilePicBindingImpl;
import com.quanevik.videodownloader.databinding.ActivitySearchUserBindingImpl;
import com.quanevik.videodownloader.databinding.ActivityStoryFeedDetailBindingImpl;
import com.quanevik.videodownloader.databinding.ActivityWebviewLoginBindingImpl;
import com.quanevik.videodownloader.databinding.FragmentStoryBindingImpl;
import com.quanevik.videodownloader.databinding.ItemFollowingUserListBindingImpl;
import com.quanevik.videodownloader.databinding.ItemTimelineBindingImpl;
import com.quanevik.videodownloader.databinding.ItemUserListBindingImpl;
import com.quanevik.videodownloader.databinding.ItemsFileViewBindingImpl;
import com.quanevik.videodownloader.databinding.LayoutHeaderBindingImpl;
import com.quanevik.videodownloader.databinding.ProgressLoadingBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity of 13 matches the entries put below; SparseIntArray grows if more are added.
     * get returns 0 for a missing key, which is why the local numbers start at 1 rather than 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // For example, R.layout.item_timeline maps to 9, so getDataBinder takes case 9 for that
        // layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_view, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_insta, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_pic, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_user, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_feed_detail, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_login, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_user_list, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_file_view, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_loading, 13);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base-adapters mapper from the data-binding library as the only dependency, so
        // its layouts can be looked up alongside these thirteen.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binds a single root view. A layout in the table goes through three steps: local number, tag
     * check, then a new binding built on the view. Any tag other than the expected string throws
     * IllegalArgumentException naming the layout and the tag it received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // This is 0 for any layout outside the table, for example one from a dependency, and that
        // skips straight to the final return of null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, a null tag counts as an error rather than a miss, so it throws
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Calling equals on the constant means a tag that is not a String simply fails
                    // the comparison and reaches the throw below.
                    if ("layout/activity_full_view_0".equals(tag)) {
                        return new ActivityFullViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_view is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_main_insta_0".equals(tag)) {
                        return new ActivityMainInstaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_insta is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_profile_pic_0".equals(tag)) {
                        return new ActivityProfilePicBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile_pic is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_search_user_0".equals(tag)) {
                        return new ActivitySearchUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_user is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_story_feed_detail_0".equals(tag)) {
                        return new ActivityStoryFeedDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_story_feed_detail is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_webview_login_0".equals(tag)) {
                        return new ActivityWebviewLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview_login is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_story_0".equals(tag)) {
                        return new FragmentStoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/item_following_user_list_0".equals(tag)) {
                        return new ItemFollowingUserListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_following_user_list is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/item_timeline_0".equals(tag)) {
                        return new ItemTimelineBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/item_user_list_0".equals(tag)) {
                        return new ItemUserListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/items_file_view_0".equals(tag)) {
                        return new ItemsFileViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/layout_header_0".equals(tag)) {
                        return new LayoutHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/progress_loading_0".equals(tag)) {
                        return new ProgressLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for progress_loading is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts outside the table, since every known case either returns or
        // throws.
        return null;
    }

    /**
     * Builds no binding. A null or empty array returns null at once. For a known layout the first
     * view must carry a tag or the call throws, and every other path returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the tag on views[0] is checked; the other views are never read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id of a binding tag such as "layout/item_timeline_0", or 0 when it is not one of
     * these layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the switch, because switching on a null String would throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/item_timeline_0" gives R.layout.item_timeline, the same id the
        // table maps to 9. Tags must match exactly, so a different suffix such as _1 falls to
        // default.
        switch (tag) {
            case "layout/activity_full_view_0":
                return R.layout.activity_full_view;
            case "layout/activity_main_insta_0":
                return R.layout.activity_main_insta;
            case "layout/activity_profile_pic_0":
                return R.layout.activity_profile_pic;
            case "layout/activity_search_user_0":
                return R.layout.activity_search_user;
            case "layout/activity_story_feed_detail_0":
                return R.layout.activity_story_feed_detail;
            case "layout/activity_webview_login_0":
                return R.layout.activity_webview_login;
            case "layout/fragment_story_0":
                return R.layout.fragment_story;
            case "layout/item_following_user_list_0":
                return R.layout.item_following_user_list;
            case "layout/item_timeline_0":
                return R.layout.item_timeline;
            case "layout/item_user_list_0":
                return R.layout.item_user_list;
            case "layout/items_file_view_0":
                return R.layout.items_file_view;
            case "layout/layout_header_0":
                return R.layout.layout_header;
            case "layout/progress_loading_0":
                return R.layout.progress_loading;
            default:
                return 0;
        }
    }

    /**
     * These layouts bind no variables, so the only BR id is _all (0).
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Any other id, such as 1, gives null.
        return localId == 0 ? "_all" : null;
    }
}
