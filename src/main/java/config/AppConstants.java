/*
 * Holds one public, mutable static id that code reads and overwrites directly.
 */
package config;

/** Ad settings; the GreedyGame app id stays empty until it is set. */
public abstract class AppConstants {
    public static String greedyGameAppId = "";
}
