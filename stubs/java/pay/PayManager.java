// Plain stand-in for the payment SDK (no billing service here): every payment answers unpaid
// (paymentFailed). Only a test's own call to setPaid makes a payment succeed.
package pay;

import android.app.Activity;
import android.util.Log;

public class PayManager {

    private static boolean paid;

    private final PayCallback callback;

    public PayManager(Activity activity, PayCallback callback) {
        this.callback = callback;
    }

    public PayManager(Activity activity, PayCallback callback, String pageName, String dialogName) {
        this(activity, callback);
    }

    /** For tests only: whether payments succeed from now on. */
    public static void setPaid(boolean paid) {
        PayManager.paid = paid;
    }

    public PayManager init() {
        return this;
    }

    public PayManager register() {
        return this;
    }

    public PayManager setPayTitle(String title) {
        return this;
    }

    public PayManager setPrice(String price) {
        return this;
    }

    public PayManager setPageName(String pageName) {
        return this;
    }

    public PayManager setOrderType(String orderType) {
        return this;
    }

    public PayManager setTitle(String title) {
        return this;
    }

    public PayManager setAmount(String amount) {
        return this;
    }

    public PayManager setDesc(String desc) {
        return this;
    }

    public PayManager setBookInfo(Object bookInfo) {
        return this;
    }

    public PayManager setReferer(String referer) {
        return this;
    }

    public void startPay(int payType, Object order) {
        if (paid) {
            callback.paymentSucceed();
        } else {
            callback.paymentFailed();
        }
    }

    public void showResult(String title, String message) {
        Log.i("PayManager", title + ": " + message);
    }

    public void reportFail(String title, String message) {
        Log.i("PayManager", title + ": " + message);
    }

    public void release() {
    }

    public interface PayCallback {
        void paymentCanceled();

        void paymentFailed();

        void paymentSucceed();
    }
}
