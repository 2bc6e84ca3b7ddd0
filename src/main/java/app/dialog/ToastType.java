package app.dialog;

/**
 * desc   : 弹窗类型枚举
 */
public enum ToastType {

    /** 完成类型 */
    FINISH,
    /** 错误类型 */
    ERROR,
    /** 警告类型 */
    WARN

}
