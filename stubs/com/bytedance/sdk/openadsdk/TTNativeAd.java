// Stand-in for the TT (Pangle) ad SDK's native ad: plain placeholder so the project's code runs.
// Its one image is the app's own drawable tt_native_ad_image, so it loads with no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    private final Context context;
    private final AdSlot slot;
    private List<TTImage> images;
    private Activity downloadActivity;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * Always exactly one image, an android.resource URL to the app's own drawable, so nothing is
     * fetched; in the real SDK the image list comes from the ad the server returned.
     */
    public List<TTImage> getImageList() {
        if (images == null) {
            // The size is the drawable's own; the slot's accepted size only if it cannot be decoded.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            bounds.inScaled = false;
            BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_native_ad_image, bounds);
            boolean decoded = bounds.outWidth > 0 && bounds.outHeight > 0;
            String url = "android.resource://" + context.getPackageName() + "/" + R.drawable.tt_native_ad_image;
            images = Collections.singletonList(new TTImage(decoded ? bounds.outWidth : slot.imageWidth,
                    decoded ? bounds.outHeight : slot.imageHeight, url));
        }
        return images;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           View dislikeView, AdInteractionListener listener) {
        Placeholder.log("TTNativeAd", "registerViewForInteraction", container, imageViews, clickViews, dislikeView);
        Placeholder.onceShown(container, () -> Placeholder.tell(listener, l -> l.onAdShow(this)));
        for (View click : clickViews) {
            click.setOnClickListener(v -> Placeholder.tell(listener, l -> l.onAdClicked(v, this)));
        }
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.downloadActivity = activity;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }
}
