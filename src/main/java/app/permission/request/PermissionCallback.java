package app.permission.request;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface PermissionCallback {

    /**
     * @param granted the permissions given
     * @param all     whether every permission asked for was given
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * @param denied the permissions refused
     * @param never  whether the user chose not to be asked again
     */
    void noPermission(List<String> denied, boolean never);
}
