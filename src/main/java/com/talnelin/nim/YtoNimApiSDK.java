/*
 * Keeps one host-supplied trigger per query and forwards each query to it; the module never
 * computes results itself. Registering again replaces the trigger, and passing null brings back
 * the failure path.
 */
package com.talnelin.nim;

import java.util.Map;

/**
 * 宿主 App 为云信模块提供的业务接口：客户信息、员工信息、联系人、KCODE 校验。
 * 模块在需要时调用登记的触发器，宿主处理后通过 BizApiResultCallback 回传 JSON。
 */
public class YtoNimApiSDK {
    public interface BizApiResultCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }

    public interface BizApiTrigger {
        /**
         * The trigger decides when, and on which thread, the callback is called.
         */
        void onTrigger(Map bizParam, BizApiResultCallback callback);
    }

    /**
     * Each slot starts null, so every query fails until the host registers its trigger.
     */
    private static BizApiTrigger customerCodeInfoTrigger;
    private static BizApiTrigger employeeInfoTrigger;
    private static BizApiTrigger imContactListInfoTrigger;
    private static BizApiTrigger teamApplyCallback;

    public static void registerCustomerCodeInfoTrigger(BizApiTrigger trigger) {
        customerCodeInfoTrigger = trigger;
    }

    public static void registerEmployeeInfoTrigger(BizApiTrigger trigger) {
        employeeInfoTrigger = trigger;
    }

    public static void registerIMContactListInfoTrigger(BizApiTrigger trigger) {
        imContactListInfoTrigger = trigger;
    }

    public static void registerTeamApplyCallback(BizApiTrigger trigger) {
        teamApplyCallback = trigger;
    }

    /** 调用登记的触发器；未登记时回调失败。 */
    private static void call(BizApiTrigger trigger, Map bizParam, BizApiResultCallback callback) {
        // The failure arrives synchronously on the caller's thread before this method returns, for
        // example when queryEmployeeInfo runs before registerEmployeeInfoTrigger.
        if (trigger == null) {
            callback.onFailure("{\"message\":\"未注册\"}");
        } else {
            trigger.onTrigger(bizParam, callback);
        }
    }

    public static void queryCustomerCodeInfo(Map bizParam, BizApiResultCallback callback) {
        call(customerCodeInfoTrigger, bizParam, callback);
    }

    public static void queryEmployeeInfo(Map bizParam, BizApiResultCallback callback) {
        call(employeeInfoTrigger, bizParam, callback);
    }

    public static void queryContactListInfo(Map bizParam, BizApiResultCallback callback) {
        call(imContactListInfoTrigger, bizParam, callback);
    }

    /**
     * Uses the trigger stored by registerTeamApplyCallback.
     */
    public static void checkTeamApply(Map bizParam, BizApiResultCallback callback) {
        call(teamApplyCallback, bizParam, callback);
    }
}
