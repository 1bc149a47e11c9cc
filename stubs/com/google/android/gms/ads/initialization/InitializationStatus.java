// Stand-in for the AdMob SDK, which no registry serves: only what StartActivity calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
