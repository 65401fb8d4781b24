/*
 * Holds a stream's header fields as an immutable value whose constructor checks the metadata
 * interval. populateMediaMetadata copies the station name and genre into a builder. equals and
 * hashCode use all six fields, but toString shows only four of them.
 */
package unnamed;

import java.util.Objects;

public final class IcyHeaders implements MetadataEntry {
    public final int bitrate;
    public final String genre;
    public final boolean isPublic;
    public final int metadataInterval;
    public final String name;
    public final String url;

    public IcyHeaders(int bitrate, int metadataInterval, String genre, String name, String url, boolean isPublic) {
        boolean valid = true;
        // -1 marks an absent interval and is allowed. Any other value of zero or below, for
        // example 0, leaves valid false and passes false to checkArgument.
        if (metadataInterval != -1 && metadataInterval <= 0) {
            valid = false;
        }
        ArgumentChecks.checkArgument(valid);
        this.bitrate = bitrate;
        this.genre = genre;
        this.name = name;
        this.url = url;
        this.isPublic = isPublic;
        this.metadataInterval = metadataInterval;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadataBuilder builder) {
        String stationName = this.name;
        if (stationName != null) {
            builder.station = stationName;
        }
        String genreName = this.genre;
        if (genreName != null) {
            builder.genre = genreName;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means only another IcyHeaders with
        // all six fields equal can match.
        if (obj == null || IcyHeaders.class != obj.getClass()) {
            return false;
        }
        IcyHeaders icyHeaders = (IcyHeaders) obj;
        return this.bitrate == icyHeaders.bitrate && Objects.equals(this.genre, icyHeaders.genre) && Objects.equals(this.name, icyHeaders.name) && Objects.equals(this.url, icyHeaders.url) && this.isPublic == icyHeaders.isPublic && this.metadataInterval == icyHeaders.metadataInterval;
    }

    @Override
    public final int hashCode() {
        String genreText = this.genre;
        int urlHash = 0;
        // Starts from 17 * 31 = 527 and folds in each field with factor 31 in the order equals
        // uses. Null strings add 0 and isPublic adds 1 or 0.
        int result = (527 + this.bitrate) * 31;
        int genreHash = genreText != null ? genreText.hashCode() : 0;
        String nameText = this.name;
        int nameHash = nameText != null ? nameText.hashCode() : 0;
        String urlText = this.url;
        if (urlText != null) {
            urlHash = urlText.hashCode();
        }
        return (((((((result + genreHash) * 31) + nameHash) * 31) + urlHash) * 31) + (this.isPublic ? 1 : 0)) * 31 + this.metadataInterval;
    }

    @Override
    public final String toString() {
        // url and isPublic are left out, so two unequal instances can print the same text.
        return "IcyHeaders: name=\"" + this.name + "\", genre=\"" + this.genre + "\", bitrate=" + this.bitrate + ", metadataInterval=" + this.metadataInterval;
    }
}
