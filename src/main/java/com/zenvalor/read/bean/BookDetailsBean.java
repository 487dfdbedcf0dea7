/*
 * Read-only holder filled from outside and exposed through getters; the two string getters turn
 * null into an empty string.
 */
package com.zenvalor.read.bean;

/**
 * 书籍评分详情：score 为空表示还没有评分；userScore 为用户评分的 2 倍（2~10）。
 */
public class BookDetailsBean {
    private String score = "";
    private int scoreCount;
    private String scoreTime = "";
    private boolean scoreFlag;
    private int userScore;
    private int serialStatus;

    public String getScore() {
        // Returns "" for null as well as for empty, so the no-rating check needs no null test.
        return score == null ? "" : score;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public String getScoreTime() {
        return scoreTime == null ? "" : scoreTime;
    }

    public boolean isScoreFlag() {
        return scoreFlag;
    }

    public int getUserScore() {
        return userScore;
    }

    public int getSerialStatus() {
        return serialStatus;
    }
}
