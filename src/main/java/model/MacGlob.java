package model;

/**
 * A match of the older version's local tables (table MacGlob): its day and time, league, teams,
 * score and its odds, kept as "market=odd" pairs joined by ';' (e.g. "MS1=1.85;MSX=3.10").
 */
public final class MacGlob {
    public int id;
    public String tarih;
    public String saat;
    public String lig;
    public String evSahibi;
    public String deplasman;
    public String skor;
    public String oranlar;

    /** The odd this match has for a market, or null when it has none. */
    public String oddOf(String market) {
        if (oranlar == null || market == null) {
            return null;
        }
        for (String pair : oranlar.split(";")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).trim().equals(market)) {
                return pair.substring(equals + 1).trim();
            }
        }
        return null;
    }
}
