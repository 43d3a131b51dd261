package com.quanevik.videodownloader.insta.model;

import java.io.Serializable;

/**
 * One account that logged in on this device.
 */
public class MultiUserModel implements Serializable {
    public String user_id;
}
