/*
 * Detects a shake from accelerometer readings, using one shared instance. start registers the
 * detector at SENSOR_DELAY_GAME, and isIdle keeps a second start from registering twice.
 * onSensorChanged drops samples closer than 70 ms apart and computes a speed from the change in x,
 * y and z since the last kept sample. If the speed reaches threshold and more than 3000 ms have
 * passed since the last shake, it notifies the listener and vibrates for 500 ms. stop unregisters
 * the detector and resets the motion state.
 */
package app.api2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * 摇一摇
 */
public class ShakeDetector implements SensorEventListener {
    // 单例模式
    public ShakeDetector() {
    }
    public static class SingletonHolder {
        public static final ShakeDetector INSTANCE = new ShakeDetector();
        public static ShakeDetector getInstance() {
            return INSTANCE;
        }
    }
    public static ShakeDetector getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final int MIN_INTERVAL_MS = 70;   //摇一摇阀值间隔毫秒间隔时间
    public SensorManager sensorManager;
    public Vibrator vibrator; //振动器
    public OnShakeListener listener;    //摇一摇接口
    public Context context;
    /**
     * True while not registered. start returns early when it is false.
     */
    public boolean isIdle = true;
    public float lastX, lastY, lastZ;// 上次的坐标
    /**
     * Starts at 3000, but stop sets it to 2000, so every session after the first uses the lower
     * threshold.
     */
    public int threshold = 3000;

    /**
     * Starts at 0, so the first event's interval is the whole epoch time and its speed is near
     * zero. The first sample can therefore never trigger.
     */
    public long lastSensorTime; //上次处理传感器数据的时间
    public long lastShakeTime = 0; //最新触发摇一摇时间

    //开启摇一摇
    public void start(Context context, OnShakeListener listener) {
        if (!isIdle) {
            return;
        }

        isIdle = false;
        this.context = context;
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (sensorManager == null) {
            // With no sensor service the detector goes back to idle, so a later start can try
            // again.
            isIdle = true;
            return;
        }
        Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, aSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    //关闭摇一摇
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        sensorManager = null;
        isIdle = true;
        context = null;

        // Zeroed coordinates make the first sample of the next session compare against the origin.
        lastX = lastY = lastZ = 0;
        // Resetting lastShakeTime to 0 lets the first shake after a restart fire without waiting
        // out the cooldown.
        threshold = 2000;
        lastShakeTime = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long nowTime = System.currentTimeMillis();
        //间隔不足时忽略本次数据
        long timeInterval = (nowTime - lastSensorTime);
        if (timeInterval < MIN_INTERVAL_MS) {
            return;
        }

        // Only kept samples move lastSensorTime, so dropped samples do not push the window
        // forward.
        lastSensorTime = nowTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Distance moved per elapsed millisecond, scaled by 10000. Example: a change of (3,4,0)
        // over 100 ms gives 5/100*10000 = 500. Reaching 3000 needs a change of magnitude 30 over
        // 100 ms.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        //达到速度阀值，时间阀值，触发摇一摇
        if (speed >= threshold && System.currentTimeMillis() - lastShakeTime > 3000) {
            if (listener != null) {
                listener.onShake();
            }
            if (null != vibrator) {
                vibrator.vibrate(500);
            }
            lastShakeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
