/*
 * A single shared instance whose public freeAdTime field any code can read or write; it starts at
 * 0.
 */
package reader;

/** Reading settings shared with the ad logic: the minutes of ad-free reading a video earns. */
public final class ReadingConfig {

    private static final ReadingConfig INSTANCE = new ReadingConfig();

    public int freeAdTime;

    private ReadingConfig() {
    }

    public static ReadingConfig getInstance() {
        return INSTANCE;
    }
}
