/*
 * Walks the picker's album path from end to end. The source dialog's album row starts a gallery
 * pick, cropImage hands a file to UCrop, and compressImage turns the cropped file into a JPEG. One
 * picker and one activity carry the whole sequence, and each stage's result feeds the next.
 */
package app.media.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    @Test
    public void picksFromTheAlbumCropsAndCompresses() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaPicker picker = new MediaPicker(activity);

        picker.showSourceDialog(1);
        // The rows are scanned for the one labelled 相册 instead of relying on its position in the
        // list.
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(com.netease.nim.avchatkit.R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof android.widget.TextView
                    && "相册".contentEquals(((android.widget.TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        // Idling the main looper lets any work queued by the click run before the started activity
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The gallery pick uses request code 4 and targets the external images collection.
        assertEquals(4, pick.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // An 800 by 600 blank PNG is written to the cache directory for cropImage to use.
        File photo = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.cropImage(Uri.fromFile(photo));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Launching UCropActivity with the captured intent runs the crop; its result code and
        // output file are then read from its shadow.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropScreen).getResultCode());
        File cropped = new File(UCrop.getOutput(Shadows.shadowOf(cropScreen).getResultIntent()).getPath());
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        // The expected 600 by 600 output is a square whose side is the source's shorter edge:
        // cropping 800 by 600 keeps 600.
        assertEquals(600, square.getWidth());
        assertEquals(600, square.getHeight());

        List<File> ready = new ArrayList<>();
        // onFailed throws, so a failed compression fails the test.
        picker.compressImage(cropped.getPath(), new MediaPicker.ResultCallback() {
            @Override
            public void onFileReady(File file) {
                ready.add(file);
            }

            @Override
            public void onFailed() {
                throw new AssertionError("compression failed");
            }
        });
        // ready.get(0) assumes compressImage has called onFileReady before returning; otherwise
        // the list is empty and get throws.
        assertTrue(ready.get(0).getName().endsWith(".jpg"));
    }
}
