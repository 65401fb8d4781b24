package model;

import java.io.Serializable;

/**
 * A saved filter (table AktarFiltre): up to six market/odd pairs, each key a market and its value
 * the odd the matches must have. It travels to FindMatchesActivity as the Serializable extra
 * "filter". The filter form also narrows it to a day (tarih) and a league (lig); these two are not stored.
 */
public final class AktarFiltre implements Serializable {
    public int id;
    public String firstKey;
    public String firstValue;
    public String secondKey;
    public String secondValue;
    public String thirdKey;
    public String thirdValue;
    public String fourthKey;
    public String fourthValue;
    public String fifthKey;
    public String fifthValue;
    public String sixthKey;
    public String sixthValue;
    public String tarih;
    public String lig;
}
