// Stand-in for Google Mobile Ads' RewardItem; the stand-in's ads never give one.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
