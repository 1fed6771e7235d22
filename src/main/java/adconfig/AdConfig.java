/*
 * Describes an ad placement by an integer type and a string id.
 */
package adconfig;

/** An ad placement: its type and id. */
public interface AdConfig {
    int getType();

    String getPlacementId();
}
