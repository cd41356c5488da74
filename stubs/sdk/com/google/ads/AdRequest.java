package com.google.ads;

/**
 * Stand-in for the ad SDK's AdRequest (the SDK is not served): an empty request for AdView.loadAd.
 */
public class AdRequest {
}
