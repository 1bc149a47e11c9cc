/*
 * Maps the AdsManager JSON object to ad unit IDs, an IronSource app key, a count and a network
 * choice. Gson fills the private fields by their SerializedName keys, and callers read them
 * through the getters. Any key missing from the JSON leaves its field null.
 */
package com.renvelor.tocwordappsinchamada.ApiModels;

import com.google.gson.annotations.SerializedName;

public class AdsManager {

    /**
     * Annotation values must match the JSON keys exactly, misspellings included; the Java field
     * names can change freely.
     */
    @SerializedName("AdmobBaner")
    private String mAdmobBaner;
    @SerializedName("AdmonInterstitial")
    private String mAdmonInterstitial;
    /**
     * Kept as text; a caller needing a number must parse it and handle null or non-numeric input.
     */
    @SerializedName("Count")
    private String mCount;
    @SerializedName("IronSourceAppKey")
    private String mIronSourceAppKey;
    @SerializedName("IronSourceBanner")
    private String mIronSourceBanner;
    @SerializedName("IronSourceInterstitial")
    private String mIronSourceInterstitial;
    /**
     * AdsConstant defines the labels "admob" and "iron".
     */
    @SerializedName("ShowNetwork")
    private String mShowNetwork;

    public String getAdmobBaner() {
        return mAdmobBaner;
    }

    public void setAdmobBaner(String admobBaner) {
        mAdmobBaner = admobBaner;
    }

    public String getAdmonInterstitial() {
        return mAdmonInterstitial;
    }

    public void setAdmonInterstitial(String admonInterstitial) {
        mAdmonInterstitial = admonInterstitial;
    }

    public String getCount() {
        return mCount;
    }

    public void setCount(String count) {
        mCount = count;
    }

    public String getIronSourceAppKey() {
        return mIronSourceAppKey;
    }

    public void setIronSourceAppKey(String ironSourceAppKey) {
        mIronSourceAppKey = ironSourceAppKey;
    }

    public String getIronSourceBanner() {
        return mIronSourceBanner;
    }

    public void setIronSourceBanner(String ironSourceBanner) {
        mIronSourceBanner = ironSourceBanner;
    }

    public String getIronSourceInterstitial() {
        return mIronSourceInterstitial;
    }

    public void setIronSourceInterstitial(String ironSourceInterstitial) {
        mIronSourceInterstitial = ironSourceInterstitial;
    }

    public String getShowNetwork() {
        return mShowNetwork;
    }

    public void setShowNetwork(String showNetwork) {
        mShowNetwork = showNetwork;
    }

}
