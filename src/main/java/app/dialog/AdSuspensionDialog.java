/*
 * Callback that AdSuspensionDialog fires when its picture or its close button is clicked.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnelin.customermanager.entity.requestentity.DiagAndSuspensionAdMapEntity;

import app.util2.DisplayUtils;

/**
 * Shows one modal ad dialog at a time from a shared singleton. show first closes any earlier
 * dialog through dismiss2, then builds a non-cancelable Dialog sized to the screen width less 40
 * dp, and shows it before the picture arrives. Glide loads the picture asynchronously: the image
 * view is hidden if the load fails and sized to the bitmap's aspect ratio if it succeeds. Clicking
 * the picture reports complete to the AdListener, and clicking the close view reports cancel. The
 * public dialog field is state shared by show, dismiss2 and both click handlers.
 */
public class AdSuspensionDialog {

    public static final class AdDialogHolder {
        /**
         * The holder's static field is created when the holder class is first loaded, so every
         * getInstance call returns the same object.
         */
        public final static AdSuspensionDialog instance = new AdSuspensionDialog();

        public static AdSuspensionDialog getInstance() {
            return instance;
        }
    }

    public static AdSuspensionDialog getInstance() {
        return AdDialogHolder.getInstance();
    }

    /**
     * Holds the dialog on screen, if any. show replaces it and dismiss2 clears it. The click
     * handlers read it at click time, so they act on whatever dialog it holds when clicked.
     */
    public Dialog dialog = null;

    public void dismiss2(Activity activity) {
        // With a null or finishing activity nothing is dismissed, and the field keeps its old
        // value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(Activity activity, DiagAndSuspensionAdMapEntity dataEntity, AdListener listener) {
        // Closing the previous dialog first keeps only one ad dialog open.
        dismiss2(activity);
        dialog = new Dialog(activity, 2131886861);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is the screen width in pixels less 40 dp converted to pixels. The height wraps
        // the content.
        params.width = DisplayUtils.instance.getScreenWidth(activity) - DisplayUtils.instance.dp2px(activity, 40.0F);
        View dialogView = LayoutInflater.from(activity).inflate(2131493014, null);
        dialog.setContentView(dialogView, params);
        // Neither the back key nor a touch outside closes the dialog, so only the two click
        // handlers end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView suspensionImageView = dialogView.findViewById(2131296900);
        ImageView suspensionClose = dialogView.findViewById(2131296899);

        String advPicUrl = dataEntity.getPictureUrl();

        // The load is asynchronous, so dialog.show below runs before the bitmap is ready and the
        // image view is resized later.
        Glide.with(activity).asBitmap().load(advPicUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // After a failed load only the close view is left to end the dialog.
                suspensionImageView.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Example: a 1080×540 bitmap gives a ratio of 2.0. On a screen 1080 px wide, the
                // height becomes 1080 / 2.0 = 540 px.
                float ratio = (float) resource.getWidth() / resource.getHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) suspensionImageView.getLayoutParams();
                layoutParams.width = DisplayUtils.instance.getScreenWidth(activity) - DisplayUtils.instance.dp2px(activity, 40.0F);
                layoutParams.height = (int) (DisplayUtils.instance.getScreenWidth(activity) / ratio);
                suspensionImageView.setLayoutParams(layoutParams);
                suspensionImageView.setImageBitmap(resource);
                suspensionImageView.setVisibility(View.VISIBLE);
            }

            // Left empty, so the image view is not reset when Glide clears the request.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        suspensionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears complete before the dialog closes.
                listener.complete();
                dialog.cancel();
                dialog.dismiss();
            }
        });

        suspensionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the dialog is cancelled before listener.cancel runs, the reverse of the
                // order used for a picture click.
                dialog.cancel();
                listener.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }


}
