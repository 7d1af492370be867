/*
 * Holds four strings that StringDecoder.decode produces from fixed encoded constants once, when
 * this class is first initialized. Callers read the public static fields directly.
 */
package com.torsavel.lib.statusbar;

public class ApiKeys {

    private final static String encodedKeyOne = "16A3ACD662B4D7D14B27AA2F41CE571DE110EA516154503E055E6715DA34D99C";
    private final static String encodedKeyTwo = "9118AFF35A83D8AF8FD9491D29695436";
    private final static String encodedKeyThree = "CC16C262278080BF3C08DCF6B1DC2634";
    private final static String encodedKeyFour = "AA95934A893AB033DFBD41ECB04B00FC1B77E68DB7D162D97CFB74E90154550D";

    /**
     * These fields are not final, so any code can reassign them after initialization. An exception
     * thrown inside decode would surface as a failure to initialize this class.
     */
    public static String keyOne = StringDecoder.decode(encodedKeyOne);
    public static String keyTwo = StringDecoder.decode(encodedKeyTwo);
    public static String keyThree = StringDecoder.decode(encodedKeyThree);
    public static String keyFour = StringDecoder.decode(encodedKeyFour);
}
