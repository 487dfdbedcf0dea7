/*
 * Three state codes, low, mid and high, valued one to three.
 */
package app.ui;

public interface StateCode {
    int levelLow = 1;
    int levelMid = 2;
    int levelHigh = 3;
}
