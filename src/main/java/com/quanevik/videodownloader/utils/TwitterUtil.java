/*
 * Holds a twitter4j client built at construction time. setupTwitter fills a ConfigurationBuilder
 * with consumer and access-token OAuth values, builds a Configuration, creates a TwitterFactory
 * from it, and keeps the Twitter instance the factory produces.
 */
package com.quanevik.videodownloader.utils;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public final class TwitterUtil {
    public static TwitterUtil instance;
    /**
     * Assigned in setupTwitter, so it is non-null once the constructor returns.
     */
    public TwitterFactory twitterFactory = null;
    public Twitter twitter;

    public TwitterUtil() {
        setupTwitter();
    }

    private void setupTwitter() {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey("YOUR_CONSUMER_KEY");
        builder.setOAuthConsumerSecret("YOUR_CONSUMER_SECRET");
        builder.setOAuthAccessToken("YOUR_ACCESS_TOKEN");
        builder.setOAuthAccessTokenSecret("YOUR_ACCESS_TOKEN_SECRET");
        Configuration configuration = builder.build();
        this.twitterFactory = new TwitterFactory(configuration);
        this.twitter = this.twitterFactory.getInstance();
    }
}
