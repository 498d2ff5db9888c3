package com.lanvivik.onetouch.liner.services;

/** Declared by OneTouchGame; no member is called. */
public interface RewardService {
}
