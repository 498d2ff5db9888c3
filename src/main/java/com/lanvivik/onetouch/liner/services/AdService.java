/*
 * AndroidAdService implements this over the ad SDK; rewards and purchase results return through
 * the game object, not through return values.
 */
package com.lanvivik.onetouch.liner.services;

/** Rewarded videos, the remove-ads purchase and ad events. */
public interface AdService {
    boolean isRewardedVideoLoaded();

    void showRewardedVideo();

    void removeAds();

    void trackEvent(String name);
}
