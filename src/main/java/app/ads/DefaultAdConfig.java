/*
 * Fixed ad configuration reporting type 1 and an empty placement identifier.
 */
package app.ads;

import adconfig.AdConfig;

public class DefaultAdConfig implements AdConfig {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getPlacementId() {
        return "";
    }
}
