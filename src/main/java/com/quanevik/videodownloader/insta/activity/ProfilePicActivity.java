/*
 * Shows a full-size profile picture passed in the intent and lets the user download it. The
 * download, share and repost buttons each call checkPermissions, with request codes 100, 102 and
 * 101. Only code 100 starts a download. It happens at once when storage permissions are already
 * granted, or from onRequestPermissionsResult after the user grants the first requested one.
 */
package com.quanevik.videodownloader.insta.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.databinding.ActivityProfilePicBinding;
import com.quanevik.videodownloader.insta.InstaSaverPro;
import com.quanevik.videodownloader.insta.Utils.Utils;

import java.util.ArrayList;

public class ProfilePicActivity extends AppCompatActivity {
    public ProfilePicActivity activity;
    public ActivityProfilePicBinding binding;
    public String imageUrl;
    public String UserId = "";
    public String ShareRepostDownload = "";
    /**
     * Storage permissions checked before any save; only those not yet granted are requested.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Returns false and requests the missing permissions when any is denied. Otherwise it returns
     * true, and for code 100 it also downloads; codes 101 and 102 do nothing further here.
     */
    public final boolean checkPermissions(int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this.activity, missing.toArray(new String[missing.size()]), requestCode);
            return false;
        } else if (requestCode == 100) {
            download();
            return true;
        } else {
            return true;
        }
    }

    public void download() {
        // The file name is built from UserId, so a UserId of 42 gives insta_42.png.
        // ShareRepostDownload is passed as the empty string set on the field.
        Utils.startDownload(this.imageUrl, InstaSaverPro.RootDirectoryInsta, this.activity, "insta_" + this.UserId + ".png", this.ShareRepostDownload);
        AdsUtils.showRewardedOrInterstitialAds(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivityProfilePicBinding) DataBindingUtil.setContentView(this, R.layout.activity_profile_pic);
        if (getIntent() != null) {
            // Both values come from the caller's extras, and a missing extra gives null.
            this.imageUrl = getIntent().getStringExtra("ProfilePic");
            this.UserId = getIntent().getStringExtra("UserId");
            // Without a picture URL the image view stays empty, but the buttons are still wired
            // below.
            if (imageUrl != null) {
                Glide.with(this).load(this.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.binding.imFullViewImage);
            }
        }
        this.binding.imDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfilePicActivity.this.checkPermissions(100);
            }
        });
        this.binding.imShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfilePicActivity.this.checkPermissions(102);
            }
        });
        this.binding.imRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfilePicActivity.this.checkPermissions(101);
            }
        });
        this.binding.imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfilePicActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only the download request is resumed, and only when the first requested permission was
        // granted (0 is PERMISSION_GRANTED).
        if (i == 100 && iArr.length > 0 && iArr[0] == 0) {
            download();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity is assigned only here. onResume runs after onCreate and before any click can
        // use it.
        this.activity = this;
    }
}
