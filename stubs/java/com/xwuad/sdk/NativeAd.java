// Plain stand-in for the ad SDK's native ad type (no ad service here: none is ever loaded).
package com.xwuad.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public interface NativeAd extends IDestroy {
    String getTitle();

    String getDesc();

    String getMainImage();

    String getIcon();

    int getMaterialType();

    int getMaterialWidth();

    int getMaterialHeight();

    String getMark();

    int getAdType();

    int getAdvertiserType();

    View applyMediaView(Context context);

    void applyContainer(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams logoParams);

    void pauseVideo();

    void resumeVideo();

    void setOnStatusChangedListener(OnStatusChangedListener listener);
}
