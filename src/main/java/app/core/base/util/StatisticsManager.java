package app.core.base.util;

import com.talnelin.customermanager.CMApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 统计: hands each recorded event id to Umeng analytics.
 */
public class StatisticsManager {

    public static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void record(int eventId) {
        MobclickAgent.onEvent(CMApplication.getInstance(), String.valueOf(eventId));
    }
}
