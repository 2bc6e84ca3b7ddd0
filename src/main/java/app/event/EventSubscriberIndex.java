/*
 * Builds a fixed EventBus subscriber index. A static block records, for each subscriber class, the
 * names, event types and thread modes of its handler methods. getSubscriberInfo then answers
 * EventBus lookups from that map. A handler added to a listed class must also be added here, with
 * the exact method name and parameter type, or the index will not describe it. Each entry passes
 * true as the second SimpleSubscriberInfo argument, which asks EventBus to also check the class's
 * superclasses.
 */
package app.event;

import com.netease.nim.uikit.business.event.YtopushEvent;
import com.talnelin.customermanager.entity.MessageEvent;
import com.talnelin.customermanager.entity.YDMsgRoutRsp;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.customermanager.ui.activity.PrintedOrderActivity;
import com.talnelin.customermanager.ui.activity.WaitToPrintOrderActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.fragment.HomeFragment;
import com.talnelin.customermanager.ui.fragment.PrintFragment;
import com.talnelin.nim.entity.event.YuanDingMainEvent;
import com.talnelin.nim.entity.event.YunXinMainEvent;

import app.event.entity.BusEvent;
import app.event.entity.CustomButtonClickEvent;
import app.print.event.PrintEvent;
import app.bus.event.ActionEvent;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; filled once in the static block and through putIndex, and read on
     * every lookup.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfoMap;

    static {
        // Must be created before the putIndex calls below, since putIndex writes straight into
        // this map.
        subscriberInfoMap = new HashMap<>();

        // HomeActivity handles five different event types, each delivered on the main thread in
        // the posting order.
        putIndex(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getYunxinMessageEvent", YunXinMainEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getYtopushEvent", YtopushEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("customBtnClickEvent", CustomButtonClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("yDMsgClickEvent", YDMsgRoutRsp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("singForPackage", ActionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PrintedOrderActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", PrintEvent.class, ThreadMode.MAIN)
        }));

        putIndex(new SimpleSubscriberInfo(WaitToPrintOrderActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", PrintEvent.class, ThreadMode.MAIN)
        }));

        // BusEvent is listed as a subscriber of its own type, so a registered BusEvent instance
        // receives posted BusEvents through onEventBus.
        putIndex(new SimpleSubscriberInfo(BusEvent.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventBus", BusEvent.class, ThreadMode.MAIN)
        }));

        // MAIN_ORDERED queues delivery on the main thread even when the post comes from the main
        // thread. The poster, such as HttpClient's 401 branch, therefore returns before
        // readMessage runs.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("readMessage", MessageEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // All four handlers take PrintEvent, so EventBus calls every one of them for each posted
        // PrintEvent; any choice by event content must happen inside the methods.
        putIndex(new SimpleSubscriberInfo(PrintFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("lookPrintAdapter", PrintEvent.class, ThreadMode.MAIN_ORDERED),
                new SubscriberMethodInfo("addPrint", PrintEvent.class, ThreadMode.MAIN_ORDERED),
                new SubscriberMethodInfo("updatePrintList", PrintEvent.class, ThreadMode.MAIN_ORDERED),
                new SubscriberMethodInfo("deletePrintList", PrintEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // needLogin and changedOrganize both take MessageEvent, so each receives both the
        // "needLogin" and the "changedOrganize" events that HttpClient posts.
        putIndex(new SimpleSubscriberInfo(CommonActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("setPlayer", YuanDingMainEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("needLogin", MessageEvent.class, ThreadMode.MAIN_ORDERED),
                new SubscriberMethodInfo("changedOrganize", MessageEvent.class, ThreadMode.MAIN_ORDERED),
        }));

    }

    /**
     * A second entry for the same subscriber class replaces the first, because the map key is the
     * class.
     */
    public static void putIndex(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Yields null for a class that was never indexed; EventBus then finds that class's
        // handlers without the index.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
