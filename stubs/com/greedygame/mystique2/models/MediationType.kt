// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.mystique2.models

enum class MediationType { ADMOB, FACEBOOK, S2S }
