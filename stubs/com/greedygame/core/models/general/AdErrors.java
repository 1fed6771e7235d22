// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.models.general;

public enum AdErrors {
    NO_FILL
}
