/*
 * Callback contract through which a print-list row reports user actions to its host, one method
 * per action, each given the row's RespNewPrintListItem.
 */
package app.home.menu.print;

import com.talnelin.customermanager.entity.print.RespNewPrintListItem;

public interface PrintOrderListener {
    void printOrder(RespNewPrintListItem mRespNewPrintListItem);
    void copyWaybillInfo(RespNewPrintListItem mRespNewPrintListItem);
    void logisticsQuery(RespNewPrintListItem mRespNewPrintListItem);
    void moreEvent(RespNewPrintListItem mRespNewPrintListItem);
    void clickOrder(RespNewPrintListItem mRespNewPrintListItem);
}
