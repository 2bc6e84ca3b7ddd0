/*
 * A dialog that, on each window focus change, starts the frame animation set as its spinner
 * image's background.
 */
package printer.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.talnelin.printer.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The content view must already hold this id with an AnimationDrawable background, or the
        // cast or start call fails; hasFocus is ignored, so losing focus also calls start.
        ImageView imageView = (ImageView) this.findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();

        spinner.start();
    }

}
