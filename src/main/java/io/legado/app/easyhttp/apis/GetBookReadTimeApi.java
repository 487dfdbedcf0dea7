/*
 * Fetches reading-time task info and describes the reply. The request holds taskType, which starts
 * at 2, and userId, both set through setters that return this. getApi returns the same path as
 * BookReadTaskQueryApi. DataBean maps a smaller part of that reply: gold, progress, taskProgress,
 * tipMsg and a list of ReadProgressListBean entries.
 */
package io.legado.app.easyhttp.apis;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.config.IRequestApi;

public final class GetBookReadTimeApi implements IRequestApi, Serializable {

    private int taskType = 2;
    private int userId;

    public GetBookReadTimeApi setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public GetBookReadTimeApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "v2/book/task/readTimeInfo";
    }

    /**
     * Reply values with no matching field here, such as taskGold or diffReadMin from
     * BookReadTaskQueryApi.DataBean, have nowhere to be stored in this class. Values missing from
     * the reply leave gold, progress and taskProgress at 0, and tipMsg and readProgressList at
     * null.
     */
    public static class DataBean implements Serializable {

        private int gold;
        private int progress;
        private int taskProgress;
        private String tipMsg;
        private List<ReadProgressListBean> readProgressList;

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
         * Entry pairing readTime with rewardValue; it has no status flag, unlike the entries in
         * the other two read-task replies.
         */
        public static class ReadProgressListBean implements Serializable {

            private int readTime;
            private int rewardValue;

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
        }
    }
}
