/*
 * Wraps PictureSelector so a caller opens the gallery or a full-screen preview with one call.
 * Every request passes the private Glide-backed engine, which draws thumbnails, covers and
 * previews. select builds the gallery request and hands the chosen LocalMedia list to the caller's
 * listener, and openGallery is select limited to one image with nothing preselected. Remote URLs
 * become LocalMedia through fromUrl or toPreviewList so they can be previewed.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picks images from the gallery and previews images, with PictureSelector and Glide. */
public final class ImageSelector {

    private ImageSelector() {
    }

    /** Up to {@code max} images; {@code selected} comes checked. */
    public static void select(Activity activity, int max, List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> listener) {
        // A null selection becomes a new empty list, so PictureSelector always receives a list. A
        // non-null list is handed on as given, and results arrive only through listener.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.INSTANCE)
                .setMaxSelectNum(max).setSelectedData(selected == null ? new ArrayList<>() : selected).forResult(listener);
    }

    /** One image. */
    public static void openGallery(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        select(activity, 1, null, listener);
    }

    /** Full-screen images, starting at {@code position}. */
    public static void preview(Activity activity, int position, List<LocalMedia> images) {
        // images is copied into a new ArrayList before it is handed over, so the picker never
        // holds the caller's list. A null list throws NullPointerException here.
        PictureSelector.create(activity).openPreview().setImageEngine(GlideEngine.INSTANCE)
                .startActivityPreview(position, false, new ArrayList<>(images));
    }

    /** The file path of a picked image. */
    public static String getPath(LocalMedia media) {
        return media.getAvailablePath();
    }

    public static LocalMedia fromUrl(String url) {
        return LocalMedia.generateHttpAsLocalMedia(url);
    }

    public static ArrayList<LocalMedia> toPreviewList(List<String> urls) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        // A null list gives an empty result rather than throwing. Each URL becomes one LocalMedia
        // in the same order, so two URLs give a two-item list.
        if (urls != null) for (String url : urls) list.add(fromUrl(url));
        return list;
    }

    public static ArrayList<LocalMedia> createMediaList(LocalMedia... media) {
        // The Arrays.asList view has a fixed size, so it is wrapped in a new ArrayList and the
        // result can grow or shrink.
        return new ArrayList<>(Arrays.asList(media));
    }

    /** Draws the picker's images with Glide. */
    private enum GlideEngine implements ImageEngine {
        /**
         * The single constant is one stateless engine that every picker and preview request
         * shares.
         */
        INSTANCE;

        @Override
        public void loadImage(Context context, String url, ImageView view) {
            Glide.with(context).load(url).into(view);
        }

        @Override
        public void loadImage(Context context, ImageView view, String url, int maxWidth, int maxHeight) {
            // override caps the decoded size at maxWidth by maxHeight, so large images are not
            // loaded at full resolution.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(view);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView view) {
            // Album covers and grid cells are centre-cropped to fill their views, while the plain
            // loadImage keeps Glide's default scaling.
            Glide.with(context).load(url).centerCrop().into(view);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView view) {
            Glide.with(context).load(url).centerCrop().into(view);
        }

        @Override
        public void pauseRequests(Context context) {
            // The picker calls these two methods to stop and restart all Glide requests tied to
            // context.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
