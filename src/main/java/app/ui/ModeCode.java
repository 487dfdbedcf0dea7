/*
 * Mode codes one through four, as implicitly static final ints.
 */
package app.ui;

public interface ModeCode {
    int modeOne = 1;
    int modeTwo = 2;
    int modeThree = 3;
    int modeFour = 4;
}
