/*
 * Holds two public static strings that are not final, so any code may read or reassign them.
 */
package network;

/** The slot the ad touch guide is kept for, and the key its next showing time is stored under. */
public final class TouchGuideSlot {

    public static String SLOT_CODE = "";
    public static String SLOT_ID = "";

    private TouchGuideSlot() {
    }
}
