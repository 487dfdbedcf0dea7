/*
 * Wraps one int. Every call to of returns a new immutable instance, so compare instances by value,
 * not identity.
 */
package preference;

/** The reading preference picked by the user; -9 when none was picked. */
public final class PreferenceType {

    public final int value;

    private PreferenceType(int value) {
        this.value = value;
    }

    public static PreferenceType of(int value) {
        return new PreferenceType(value);
    }
}
