// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.network

object Request {
    enum class Priority { LOW, NORMAL, HIGH, IMMEDIATE }
}
