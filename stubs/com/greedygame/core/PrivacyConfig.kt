// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core

/** The user's privacy choices the SDK works under. */
class PrivacyConfig
