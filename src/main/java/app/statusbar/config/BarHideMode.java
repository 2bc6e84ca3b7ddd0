/*
 * FLAG_SHOW_BAR is StatusBarConfig's default and leaves the bar alone.
 */
package app.statusbar.config;

/** Which system bar StatusBarConfig hides. */
public enum BarHideMode {
    FLAG_SHOW_BAR,
    FLAG_HIDE_STATUS_BAR
}
