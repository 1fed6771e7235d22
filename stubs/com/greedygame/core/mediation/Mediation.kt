// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.mediation

import com.greedygame.commons.models.NativeAdAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.mystique2.models.MediationType

fun toMediationType(partner: Partner): MediationType = when {
    partner.name.orEmpty().startsWith("admob") -> MediationType.ADMOB
    partner.name.orEmpty().startsWith("facebook") -> MediationType.FACEBOOK
    else -> MediationType.S2S
}

fun toNativeAdAsset(ad: Ad): NativeAdAsset = with(ad.nativeMediatedAsset) {
    NativeAdAsset(title, description, callToAction, imageUrls)
}
