package app.dialog;

public interface AdListener {
    /**
     * complete runs on image tap, cancel on close tap, both before dismissal.
     */
    void complete();

    void cancel();
}
