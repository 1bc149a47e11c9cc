/*
 * Static network labels and a global slot for the loaded MainModel.
 */
package com.renvelor.tocwordappsinchamada.ApiModels;

public class AdsConstant {
    public static String ShowAdmob = "admob";
    public static String ShowIronSource = "iron";
    public static MainModel allData;
}
