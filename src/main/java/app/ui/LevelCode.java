/*
 * Level codes zero through three, as implicitly static final ints.
 */
package app.ui;

public interface LevelCode {
    int levelNone = 0;
    int levelOne = 1;
    int levelTwo = 2;
    int levelThree = 3;
}
