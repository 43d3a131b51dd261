/*
 * Carries a user profile as a flat, mutable record of several dozen private fields typed as
 * boolean, long, String, List or Object, each paired with a getter and a setter. The accessors
 * only read or replace the stored value, with no validation, derived values or cross-checks
 * between fields, so a User holds exactly what was last assigned. No field has a serialization
 * annotation, so Gson's default naming would bind each field only to a JSON key spelled exactly
 * like it. Fields are private and reached only through these accessors.
 */
package com.quanevik.videodownloader.insta.model.user;

import java.util.List;

public class User {
   /**
    * Every boolean field here reads false until something assigns it, so false can mean either a
    * real false or a value never supplied.
    */
   private boolean include_direct_blacklist_status;
   private boolean has_anonymous_profile_picture;
   private boolean is_potential_business;
   /**
    * Phone and contact values are Strings, so leading zeros or a plus sign are kept as given;
    * nothing here checks their format.
    */
   private String public_phone_country_code;
   private String whatsapp_number;
   private String full_name;
   /**
    * Every long counter reads 0 on a fresh instance, which cannot be told apart from a genuine
    * count of zero.
    */
   private long total_ar_effects;
   private boolean can_be_reported_as_fraud;
   private boolean show_account_transparency_details;
   private String instagram_location_id;
   /**
    * Stored independently of total_clips_count and total_igtv_videos; no code here keeps these
    * counts consistent with each other.
    */
   private long media_count;
   private boolean has_chaining;
   private String public_phone_number;
   /**
    * Typed as Object, so any value fits; readers must test and cast the runtime type, and get null
    * until it is set.
    */
   private Object smb_support_delivery_partner;
   /**
    * Held by reference: the getter returns this same instance, so changes made to it through the
    * getter also change this User.
    */
   private Hd_profile_pic_url_info hd_profile_pic_url_info;
   private boolean is_bestie;
   private boolean is_private;
   private String displayed_action_button_type;
   private String public_email;
   private Object displayed_action_button_partner;
   /**
    * An untyped list: if Gson fills it, JSON numbers arrive as Double and JSON objects as maps, so
    * elements need runtime type checks.
    */
   private List<Object> profile_context_mutual_follow_ids;
   private boolean is_eligible_for_smb_support_flow;
   /**
    * latitude and longitude are Object rather than double, so no range is enforced and either may
    * hold a String, a Number or null.
    */
   private Object latitude;
   private String address_street;
   private boolean is_call_to_action_enabled;
   private String profile_context;
   private String city_name;
   private String profile_pic_url;
   private long professional_conversion_suggested_account_type;
   private boolean is_interest_account;
   private String external_url;
   private Object smb_delivery_partner;
   private boolean has_highlight_reels;
   private boolean should_show_public_contacts;
   private Object longitude;
   /**
    * city_id is a long while instagram_location_id is a String, so comparing the two identifiers
    * needs an explicit conversion.
    */
   private long city_id;
   private boolean auto_expand_chaining;
   private String direct_messaging;
   private long total_clips_count;
   private long following_count;
   private String business_contact_method;
   private boolean is_memorialized;
   private boolean has_guides;
   private boolean can_hide_public_contacts;
   private String biography;
   private long geo_media_count;
   /**
    * A numeric code stored as given; this class has no constant table or check for its allowed
    * values.
    */
   private long account_type;
   private long usertags_count;
   private boolean show_post_insights_entry_point;
   private boolean is_business;
   private String category;
   private String profile_pic_id;
   private long total_igtv_videos;
   private boolean has_unseen_besties_media;
   /**
    * Keeps every version in the order assigned; nothing here sorts them or chooses one.
    */
   private List<Hd_profile_pic_version> hd_profile_pic_versions;
   private boolean highlight_reshare_disabled;
   private boolean open_external_url_with_in_app_browser;
   private boolean is_favorite;
   private boolean is_verified;
   private long mutual_followers_count;
   private Object smb_support_partner;
   /**
    * follower_count and following_count are independent longs, and no relation between them is
    * maintained.
    */
   private long follower_count;
   private boolean can_hide_category;
   private String zip;
   private String contact_phone_number;
   private long following_tag_count;
   private List<Object> profile_context_links_with_user_ids;
   /**
    * username and full_name are separate Strings with no check that either is non-null or
    * non-empty.
    */
   private String username;
   private boolean should_show_category;
   private List<Object> account_badges;
   /**
    * The last field; like the other Object fields it stays null unless assigned.
    */
   private Object smb_donation_partner;

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing entries through
     * the result changes this User; it is null if never set.
     */
    public List<Object> getAccount_badges() {
        return account_badges;
    }

    /**
     * Returns 0 when nothing was assigned.
     */
    public long getAccount_type() {
        return account_type;
    }

    public String getAddress_street() {
        return address_street;
    }

    public String getBiography() {
        return biography;
    }

    public String getBusiness_contact_method() {
        return business_contact_method;
    }

    public String getCategory() {
        return category;
    }

    public long getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContact_phone_number() {
        return contact_phone_number;
    }

    public String getDirect_messaging() {
        return direct_messaging;
    }

    /**
     * Returns the raw Object, leaving any cast to the caller.
     */
    public Object getDisplayed_action_button_partner() {
        return displayed_action_button_partner;
    }

    public String getDisplayed_action_button_type() {
        return displayed_action_button_type;
    }

    public String getExternal_url() {
        return external_url;
    }

    public long getFollower_count() {
        return follower_count;
    }

    public long getFollowing_count() {
        return following_count;
    }

    public long getFollowing_tag_count() {
        return following_tag_count;
    }

    public String getFull_name() {
        return full_name;
    }

    public long getGeo_media_count() {
        return geo_media_count;
    }

    /**
     * Returns null until setHd_profile_pic_url_info is called or a mapper fills the field.
     */
    public Hd_profile_pic_url_info getHd_profile_pic_url_info() {
        return hd_profile_pic_url_info;
    }

    /**
     * Same live list reference as stored; callers that need a stable snapshot must copy it
     * themselves.
     */
    public List<Hd_profile_pic_version> getHd_profile_pic_versions() {
        return hd_profile_pic_versions;
    }

    public String getInstagram_location_id() {
        return instagram_location_id;
    }

    /**
     * If Gson filled this from a JSON number the value is a Double, and from a JSON string a
     * String.
     */
    public Object getLatitude() {
        return latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public long getMedia_count() {
        return media_count;
    }

    public long getMutual_followers_count() {
        return mutual_followers_count;
    }

    public long getProfessional_conversion_suggested_account_type() {
        return professional_conversion_suggested_account_type;
    }

    public String getProfile_context() {
        return profile_context;
    }

    /**
     * Both profile_context lists are returned as live references and may be null.
     */
    public List<Object> getProfile_context_links_with_user_ids() {
        return profile_context_links_with_user_ids;
    }

    public List<Object> getProfile_context_mutual_follow_ids() {
        return profile_context_mutual_follow_ids;
    }

    public String getProfile_pic_id() {
        return profile_pic_id;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getPublic_email() {
        return public_email;
    }

    public String getPublic_phone_country_code() {
        return public_phone_country_code;
    }

    public String getPublic_phone_number() {
        return public_phone_number;
    }

    public Object getSmb_delivery_partner() {
        return smb_delivery_partner;
    }

    public Object getSmb_donation_partner() {
        return smb_donation_partner;
    }

    public Object getSmb_support_delivery_partner() {
        return smb_support_delivery_partner;
    }

    public Object getSmb_support_partner() {
        return smb_support_partner;
    }

    public long getTotal_ar_effects() {
        return total_ar_effects;
    }

    public long getTotal_clips_count() {
        return total_clips_count;
    }

    public long getTotal_igtv_videos() {
        return total_igtv_videos;
    }

    /**
     * Returns the stored String unchanged, possibly null.
     */
    public String getUsername() {
        return username;
    }

    public long getUsertags_count() {
        return usertags_count;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Boolean getters use the isXxx form, so fields whose names already start with is get methods
     * such as isIs_private further down.
     */
    public boolean isAuto_expand_chaining() {
        return auto_expand_chaining;
    }

    public boolean isCan_be_reported_as_fraud() {
        return can_be_reported_as_fraud;
    }

    public boolean isCan_hide_category() {
        return can_hide_category;
    }

    public boolean isCan_hide_public_contacts() {
        return can_hide_public_contacts;
    }

    public boolean isHas_anonymous_profile_picture() {
        return has_anonymous_profile_picture;
    }

    public boolean isHas_chaining() {
        return has_chaining;
    }

    public boolean isHas_guides() {
        return has_guides;
    }

    public boolean isHas_highlight_reels() {
        return has_highlight_reels;
    }

    public boolean isHas_unseen_besties_media() {
        return has_unseen_besties_media;
    }

    public boolean isHighlight_reshare_disabled() {
        return highlight_reshare_disabled;
    }

    public boolean isInclude_direct_blacklist_status() {
        return include_direct_blacklist_status;
    }

    public boolean isIs_bestie() {
        return is_bestie;
    }

    public boolean isIs_business() {
        return is_business;
    }

    public boolean isIs_call_to_action_enabled() {
        return is_call_to_action_enabled;
    }

    public boolean isIs_eligible_for_smb_support_flow() {
        return is_eligible_for_smb_support_flow;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public boolean isIs_interest_account() {
        return is_interest_account;
    }

    public boolean isIs_memorialized() {
        return is_memorialized;
    }

    public boolean isIs_potential_business() {
        return is_potential_business;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public boolean isOpen_external_url_with_in_app_browser() {
        return open_external_url_with_in_app_browser;
    }

    public boolean isShould_show_category() {
        return should_show_category;
    }

    public boolean isShould_show_public_contacts() {
        return should_show_public_contacts;
    }

    public boolean isShow_account_transparency_details() {
        return show_account_transparency_details;
    }

    public boolean isShow_post_insights_entry_point() {
        return show_post_insights_entry_point;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show through this User; null is accepted and clears the field.
     */
    public void setAccount_badges(List<Object> account_badges) {
        this.account_badges = account_badges;
    }

    /**
     * Any long is accepted, including negatives; there is no range check.
     */
    public void setAccount_type(long account_type) {
        this.account_type = account_type;
    }

    public void setAddress_street(String address_street) {
        this.address_street = address_street;
    }

    public void setAuto_expand_chaining(boolean auto_expand_chaining) {
        this.auto_expand_chaining = auto_expand_chaining;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setBusiness_contact_method(String business_contact_method) {
        this.business_contact_method = business_contact_method;
    }

    public void setCan_be_reported_as_fraud(boolean can_be_reported_as_fraud) {
        this.can_be_reported_as_fraud = can_be_reported_as_fraud;
    }

    public void setCan_hide_category(boolean can_hide_category) {
        this.can_hide_category = can_hide_category;
    }

    public void setCan_hide_public_contacts(boolean can_hide_public_contacts) {
        this.can_hide_public_contacts = can_hide_public_contacts;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContact_phone_number(String contact_phone_number) {
        this.contact_phone_number = contact_phone_number;
    }

    public void setDirect_messaging(String direct_messaging) {
        this.direct_messaging = direct_messaging;
    }

    /**
     * Accepts any Object, including null, without type checks.
     */
    public void setDisplayed_action_button_partner(Object displayed_action_button_partner) {
        this.displayed_action_button_partner = displayed_action_button_partner;
    }

    public void setDisplayed_action_button_type(String displayed_action_button_type) {
        this.displayed_action_button_type = displayed_action_button_type;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    /**
     * Overwrites the count directly; nothing here keeps it in step with following_count or
     * media_count.
     */
    public void setFollower_count(long follower_count) {
        this.follower_count = follower_count;
    }

    public void setFollowing_count(long following_count) {
        this.following_count = following_count;
    }

    public void setFollowing_tag_count(long following_tag_count) {
        this.following_tag_count = following_tag_count;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGeo_media_count(long geo_media_count) {
        this.geo_media_count = geo_media_count;
    }

    public void setHas_anonymous_profile_picture(boolean has_anonymous_profile_picture) {
        this.has_anonymous_profile_picture = has_anonymous_profile_picture;
    }

    public void setHas_chaining(boolean has_chaining) {
        this.has_chaining = has_chaining;
    }

    public void setHas_guides(boolean has_guides) {
        this.has_guides = has_guides;
    }

    public void setHas_highlight_reels(boolean has_highlight_reels) {
        this.has_highlight_reels = has_highlight_reels;
    }

    public void setHas_unseen_besties_media(boolean has_unseen_besties_media) {
        this.has_unseen_besties_media = has_unseen_besties_media;
    }

    /**
     * Keeps the passed instance by reference; null clears it.
     */
    public void setHd_profile_pic_url_info(Hd_profile_pic_url_info hd_profile_pic_url_info) {
        this.hd_profile_pic_url_info = hd_profile_pic_url_info;
    }

    /**
     * The list is stored as passed, so the caller and this User share it.
     */
    public void setHd_profile_pic_versions(List<Hd_profile_pic_version> hd_profile_pic_versions) {
        this.hd_profile_pic_versions = hd_profile_pic_versions;
    }

    public void setHighlight_reshare_disabled(boolean highlight_reshare_disabled) {
        this.highlight_reshare_disabled = highlight_reshare_disabled;
    }

    public void setInclude_direct_blacklist_status(boolean include_direct_blacklist_status) {
        this.include_direct_blacklist_status = include_direct_blacklist_status;
    }

    public void setInstagram_location_id(String instagram_location_id) {
        this.instagram_location_id = instagram_location_id;
    }

    public void setIs_bestie(boolean is_bestie) {
        this.is_bestie = is_bestie;
    }

    public void setIs_business(boolean is_business) {
        this.is_business = is_business;
    }

    public void setIs_call_to_action_enabled(boolean is_call_to_action_enabled) {
        this.is_call_to_action_enabled = is_call_to_action_enabled;
    }

    public void setIs_eligible_for_smb_support_flow(boolean is_eligible_for_smb_support_flow) {
        this.is_eligible_for_smb_support_flow = is_eligible_for_smb_support_flow;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_interest_account(boolean is_interest_account) {
        this.is_interest_account = is_interest_account;
    }

    public void setIs_memorialized(boolean is_memorialized) {
        this.is_memorialized = is_memorialized;
    }

    public void setIs_potential_business(boolean is_potential_business) {
        this.is_potential_business = is_potential_business;
    }

    /**
     * Changing this flag alters no other field; any related values must be updated separately.
     */
    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    /**
     * Accepts a Number, a String or anything else, and the pair with setLongitude is never checked
     * together.
     */
    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public void setMedia_count(long media_count) {
        this.media_count = media_count;
    }

    public void setMutual_followers_count(long mutual_followers_count) {
        this.mutual_followers_count = mutual_followers_count;
    }

    public void setOpen_external_url_with_in_app_browser(boolean open_external_url_with_in_app_browser) {
        this.open_external_url_with_in_app_browser = open_external_url_with_in_app_browser;
    }

    public void setProfessional_conversion_suggested_account_type(long professional_conversion_suggested_account_type) {
        this.professional_conversion_suggested_account_type = professional_conversion_suggested_account_type;
    }

    public void setProfile_context(String profile_context) {
        this.profile_context = profile_context;
    }

    /**
     * Stored uncopied, like the other list setters.
     */
    public void setProfile_context_links_with_user_ids(List<Object> profile_context_links_with_user_ids) {
        this.profile_context_links_with_user_ids = profile_context_links_with_user_ids;
    }

    public void setProfile_context_mutual_follow_ids(List<Object> profile_context_mutual_follow_ids) {
        this.profile_context_mutual_follow_ids = profile_context_mutual_follow_ids;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setPublic_email(String public_email) {
        this.public_email = public_email;
    }

    public void setPublic_phone_country_code(String public_phone_country_code) {
        this.public_phone_country_code = public_phone_country_code;
    }

    public void setPublic_phone_number(String public_phone_number) {
        this.public_phone_number = public_phone_number;
    }

    public void setShould_show_category(boolean should_show_category) {
        this.should_show_category = should_show_category;
    }

    public void setShould_show_public_contacts(boolean should_show_public_contacts) {
        this.should_show_public_contacts = should_show_public_contacts;
    }

    public void setShow_account_transparency_details(boolean show_account_transparency_details) {
        this.show_account_transparency_details = show_account_transparency_details;
    }

    public void setShow_post_insights_entry_point(boolean show_post_insights_entry_point) {
        this.show_post_insights_entry_point = show_post_insights_entry_point;
    }

    /**
     * The smb Object setters here each store their value unchecked and independently of the
     * others.
     */
    public void setSmb_delivery_partner(Object smb_delivery_partner) {
        this.smb_delivery_partner = smb_delivery_partner;
    }

    public void setSmb_donation_partner(Object smb_donation_partner) {
        this.smb_donation_partner = smb_donation_partner;
    }

    public void setSmb_support_delivery_partner(Object smb_support_delivery_partner) {
        this.smb_support_delivery_partner = smb_support_delivery_partner;
    }

    public void setSmb_support_partner(Object smb_support_partner) {
        this.smb_support_partner = smb_support_partner;
    }

    /**
     * Negative totals are stored as given.
     */
    public void setTotal_ar_effects(long total_ar_effects) {
        this.total_ar_effects = total_ar_effects;
    }

    public void setTotal_clips_count(long total_clips_count) {
        this.total_clips_count = total_clips_count;
    }

    public void setTotal_igtv_videos(long total_igtv_videos) {
        this.total_igtv_videos = total_igtv_videos;
    }

    /**
     * Stores the name as given, with no trimming, case folding or empty-string check.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertags_count(long usertags_count) {
        this.usertags_count = usertags_count;
    }

    public void setWhatsapp_number(String whatsapp_number) {
        this.whatsapp_number = whatsapp_number;
    }

    /**
     * Kept as a String, so values with letters or leading zeros survive unchanged.
     */
    public void setZip(String zip) {
        this.zip = zip;
    }
}
