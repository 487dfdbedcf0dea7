/*
 * Reports a finished reading task and describes the reply. The outer class is the request: it
 * holds taskType, deviceId and userId, its setters return this for chaining, and getApi gives the
 * endpoint path. The nested DataBean holds the reply's gold, progress and tip fields. It also
 * holds a list of ReadProgressListBean entries, each a read time with its reward value and a
 * status flag.
 */
package io.legado.app.easyhttp.apis;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.config.IRequestApi;

import user.UserManager;

public final class BookReadTaskApi implements IRequestApi, Serializable {

    /**
     * Defaults to 2, so a caller that sets only userId still sends taskType 2; setTaskType
     * overrides it.
     */
    private int taskType = 2;
    /**
     * Read once from the UserManager singleton when the object is constructed and never changed
     * afterwards, since it is final and has no setter. Because the class is Serializable, a
     * deserialized copy keeps the stored value instead of reading it again.
     */
    private final String deviceId = UserManager.getInstance().getDeviceId();
    private int userId;

    public BookReadTaskApi setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public BookReadTaskApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "v2/book/task/shulu/finishReadTask";
    }

    public static class DataBean implements Serializable {

        /**
         * getGold and sumGold, together with randomGold below, are the fields this reply has
         * beyond the reply shape in BookReadTaskQueryApi.
         */
        private int getGold;
        private int sumGold;

        private int gold;
        private int progress;
        private int taskGold;
        private int taskProgress;
        private String tipMsg;
        private int diffReadMin;

        private List<ReadProgressListBean> readProgressList;

        private int randomGold;

        /**
         * getGetGoid/setGetGoid and getGetGold/setGetGold all read or write the same getGold
         * field, so a value set through either spelling can be read through both.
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

        public int getSumGold() {
            return sumGold;
        }

        public void setSumGold(int sumGold) {
            this.sumGold = sumGold;
        }

        public int getRandomGold() {
            return randomGold;
        }

        public void setRandomGold(int randomGold) {
            this.randomGold = randomGold;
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
         * One entry of readProgressList: readTime paired with rewardValue, plus a boolean status
         * exposed through isStatus.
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
