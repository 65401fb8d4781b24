/*
 * An edit event that replaces a match. It holds one Match, which must not be null or a
 * NullPointerException is thrown. Two events are equal exactly when their matches are equal, and
 * the hash code and text form also come from the match.
 */
package unnamed;

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;

public final class UpdateMatch implements MatchEditEvent {

    public final Match match;

    public UpdateMatch(Match match) {
        super();
        match.getClass();
        this.match = match;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateMatch)) {
            return false;
        }
        UpdateMatch updateMatch = (UpdateMatch) obj;
        if (!java.util.Objects.equals(this.match, updateMatch.match)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.match.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateMatch(match=" + this.match + ")";
    }
}
