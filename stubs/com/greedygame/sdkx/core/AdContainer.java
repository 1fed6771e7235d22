// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.sdkx.core;

import com.greedygame.core.network.model.responses.Ad;

/** An ad on its way to being shown. */
public class AdContainer {
    private final Ad ad;

    public AdContainer(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }
}
