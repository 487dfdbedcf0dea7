/*
 * Ad-load listener extending the ad SDK's OnLoadListener, adding a callback that receives the AD
 * slot object.
 */
package loader;

import com.xwuad.sdk.OnLoadListener;
import com.yd.module.pexin.bean.AD;

/** The answer to one ad load: the slot it came from ({@link #onApplyAd}) before the ad itself. */
public interface AdCallback<T> extends OnLoadListener<T> {

    void onApplyAd(AD ad);
}
