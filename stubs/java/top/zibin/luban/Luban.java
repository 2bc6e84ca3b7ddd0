// Stand-in for Luban (top.zibin.luban, not served): the image compressor the app calls, on a
// thread (launch) or on the caller's (get). Files over the ignore size are re-encoded as JPEG into
// the target dir, halving the sample size until they fit; smaller or filtered-out files are handed
// back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private final Context context;
    private String path;
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Each call replaces the single path kept here; Luban's builder adds every loaded path to a
     * list and calls onStart and onSuccess once per file.
     */
    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban load(File file) {
        return load(file.getPath());
    }

    public Luban ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        // A null listener throws here, whereas Luban skips its callbacks when none is set.
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File out = compress();
                main.post(() -> listener.onSuccess(out));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    /** Compresses on the caller's thread. */
    public File get() throws IOException {
        // One file comes back here, where Luban's get() returns a List<File>.
        return compress();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("no such file: " + path);
        }
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreKb * 1024L) {
            return source;
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        for (int sample = 1; sample <= 64; sample *= 2) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            if (out.length() <= ignoreKb * 1024L) {
                break;
            }
        }
        return out;
    }
}
