package com.quanevik.videodownloader.insta.model.user;

/**
 * One size of the profile picture; same fields as the HD one.
 */
public class Hd_profile_pic_version extends Hd_profile_pic_url_info {
}
