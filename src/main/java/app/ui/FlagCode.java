/*
 * Two flag codes, one and two, as implicitly static final ints.
 */
package app.ui;

public interface FlagCode {
    int flagOne = 1;
    int flagTwo = 2;
}
