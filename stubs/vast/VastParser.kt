// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package vast

import android.content.Context
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import vastmodel.VastModel
import java.io.StringReader

/** Parses a VAST document; anything else is error 100, as VAST's XML-parsing error. */
class VastParser(private val context: Context) {
    interface Listener {
        fun onVASTParserFinished(vast: VastModel)
        fun onVASTParserError(code: Int)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener): VastParser {
        this.listener = listener
        return this
    }

    fun execute(xml: String) {
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xml))
            var version: String? = null
            val media = mutableListOf<String>()
            var inMedia = false
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    if (parser.name == "VAST") version = parser.getAttributeValue(null, "version")
                    inMedia = parser.name == "MediaFile"
                } else if (parser.eventType == XmlPullParser.TEXT && inMedia) {
                    media.add(parser.text.trim())
                }
            }
            if (version == null) listener?.onVASTParserError(100) else listener?.onVASTParserFinished(VastModel(version, media))
        } catch (e: Exception) {
            listener?.onVASTParserError(100)
        }
    }
}
