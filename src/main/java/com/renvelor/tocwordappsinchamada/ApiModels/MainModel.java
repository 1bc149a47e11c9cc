/*
 * Root of the data.json response; Gson fills its AdsManager key, leaving it null when absent.
 */
package com.renvelor.tocwordappsinchamada.ApiModels;

import com.google.gson.annotations.SerializedName;

public class MainModel {

    @SerializedName("AdsManager")
    private AdsManager mAdsManager;

    public AdsManager getAdsManager() {
        return mAdsManager;
    }

    public void setAdsManager(AdsManager adsManager) {
        mAdsManager = adsManager;
    }

}
