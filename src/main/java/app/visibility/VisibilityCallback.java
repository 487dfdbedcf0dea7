package app.visibility;

/**
 * item可见状态变化的监听器
 */
public interface VisibilityCallback {

    /**
     * item可见状态变化的监听器
     *
     * @param visible true表示item可见，否则表示item不可见
     */
    void onItemVisibilityChanged(boolean visible, int currentPosition);

}
