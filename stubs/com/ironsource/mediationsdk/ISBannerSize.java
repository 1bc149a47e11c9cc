// Stand-in for the IronSource SDK, which no registry serves: only what StartActivity calls.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    final int width;
    final int height;

    /** Width and height in dp. */
    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
