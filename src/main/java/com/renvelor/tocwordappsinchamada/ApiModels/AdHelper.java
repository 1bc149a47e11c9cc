/*
 * Shared ad-settings slot, plus a helper that returns a random 0 or 1.
 */
package com.renvelor.tocwordappsinchamada.ApiModels;

import java.util.Random;

public class AdHelper {
    public static AdsManager ads;
    public static int getRandomNumber() {
        Random r = new Random();
        int low = 0;
        int high = 2;
        // nextInt(2) + 0 yields 0 or 1.
        return r.nextInt(high - low) + low;
    }
}
