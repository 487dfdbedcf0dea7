/*
 * Collects an ad's display fields through chained setters, each of which returns the same
 * instance. report then writes those fields, the event code and the ad's slotCode in one Logger
 * line. Unset strings are logged as null and an unset duration as 0.
 */
package report;

import android.content.Context;

import com.yd.module.pexin.bean.AD;

import logging.Logger;

/**
 * One ad event (exposure, click, close, download, video end) of one slot. The endpoint it would
 * go to is not known to the app, so the event is logged.
 */
public final class AdEventReport {

    private final AD ad;
    private String title;
    private String description;
    private String materialUrl;
    private String actionText;
    private long duration;

    public AdEventReport(AD ad) {
        this.ad = ad;
    }

    /**
     * Returns this without storing context, so the call chains like the other setters.
     */
    public AdEventReport setContext(Context context) {
        return this;
    }

    public AdEventReport setTitle(String title) {
        this.title = title;
        return this;
    }

    public AdEventReport setDescription(String description) {
        this.description = description;
        return this;
    }

    public AdEventReport setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
        return this;
    }

    public AdEventReport setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    public AdEventReport setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * ad must be non-null because its slotCode is read here. report may be called several times,
     * once per event code, with the same fields.
     */
    public void report(String code) {
        Logger.log("ad event %s slot %s: %s %s %s %s %d", code, ad.slotCode, title, description, materialUrl, actionText, duration);
    }
}
