// Stand-in for the player library's audio attributes (ExoPlayer is not served here): see README.md, "Stand-ins".
package audio;

/** How the player's sound is used: usage 1 is media, content type 3 is a movie. */
public final class PlaybackAttributes {
    public final int usage;
    public final int contentType;

    private PlaybackAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public static final class Builder {
        private int usage;
        private int contentType;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public PlaybackAttributes build() {
            return new PlaybackAttributes(usage, contentType);
        }
    }
}
