// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package vastmodel

/** A parsed VAST document: its version and the media files it offers. */
class VastModel(val version: String, val mediaFiles: List<String>)
