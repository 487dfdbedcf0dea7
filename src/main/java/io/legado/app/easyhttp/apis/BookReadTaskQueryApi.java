/*
 * Queries reading-task progress and describes the reply. The request carries taskType, which
 * defaults to 2, and userId, both set through setters that return this. getApi returns the same
 * path as GetBookReadTimeApi. DataBean maps the reply's gold, progress, taskGold, taskProgress,
 * tipMsg and diffReadMin fields, and a list of entries that each hold a read time, a reward value
 * and a status.
 */
package io.legado.app.easyhttp.apis;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.config.IRequestApi;

public final class BookReadTaskQueryApi implements IRequestApi, Serializable {

    /**
     * Unlike BookReadTaskApi this class has no deviceId, so it holds only taskType and userId;
     * taskType is 2 unless setTaskType is called.
     */
    private int taskType = 2;
    private int userId;

    public BookReadTaskQueryApi setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public BookReadTaskQueryApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "v2/book/task/readTimeInfo";
    }

    /**
     * Has the same fields as BookReadTaskApi.DataBean except sumGold and randomGold. It is a
     * superset of GetBookReadTimeApi.DataBean, which lacks getGold, taskGold, diffReadMin and the
     * status flag.
     */
    public static class DataBean implements Serializable {

        private int getGold;

        private int gold;
        private int progress;
        private int taskGold;
        private int taskProgress;
        private String tipMsg;
        private int diffReadMin;

        private List<ReadProgressListBean> readProgressList;


        /**
         * Both getGetGoid and getGetGold, with their setters, share the single getGold field.
         */
        public int getGetGoid() {
            return getGold;
        }

        public void setGetGoid(int getGoid) {
            this.getGold = getGoid;
        }

        public int getGetGold() {
            return getGold;
        }

        public void setGetGold(int getGold) {
            this.getGold = getGold;
        }

        public int getDiffReadMin() {
            return diffReadMin;
        }

        public void setDiffReadMin(int diffReadMin) {
            this.diffReadMin = diffReadMin;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTaskGold() {
            return taskGold;
        }

        public void setTaskGold(int taskGold) {
            this.taskGold = taskGold;
        }

        public int getTaskProgress() {
            return taskProgress;
        }

        public void setTaskProgress(int taskProgress) {
            this.taskProgress = taskProgress;
        }

        public String getTipMsg() {
            return tipMsg;
        }

        public void setTipMsg(String tipMsg) {
            this.tipMsg = tipMsg;
        }

        public List<ReadProgressListBean> getReadProgressList() {
            return readProgressList;
        }

        public void setReadProgressList(List<ReadProgressListBean> readProgressList) {
            this.readProgressList = readProgressList;
        }

        /**
         * An entry left without a status value reads as false, the primitive default, and its
         * missing numbers read as 0.
         */
        public static class ReadProgressListBean implements Serializable {

            private int readTime;
            private int rewardValue;
            private boolean status;

            public int getReadTime() {
                return readTime;
            }

            public void setReadTime(int readTime) {
                this.readTime = readTime;
            }

            public int getRewardValue() {
                return rewardValue;
            }

            public void setRewardValue(int rewardValue) {
                this.rewardValue = rewardValue;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }
        }
    }
}
