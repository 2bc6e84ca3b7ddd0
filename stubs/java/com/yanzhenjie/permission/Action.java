// Stand-in for the AndPermission library (com.yanzhenjie:permission, not served by Maven Central):
// the callback of a permission request.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
