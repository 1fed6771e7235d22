// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.ad.models;

/** An ad unit of the app. */
public class UnitConfig {
    private final String unitId;

    public UnitConfig(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
