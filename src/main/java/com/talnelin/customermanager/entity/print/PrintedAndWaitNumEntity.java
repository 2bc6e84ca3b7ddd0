/*
 * A serializable set of four int counters, each exposed both as a public field and through a
 * getter and setter that read and write that same field, so either access path sees the same
 * value.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;

public class PrintedAndWaitNumEntity implements Serializable {

    /**
     * All counters default to 0, so an instance that was never filled reports zero for every count
     * instead of failing.
     */
    public int notPrintedCount;
    public int printedCount;
    public int sevenDayNotPrintNum;
    public int todayPrintedNum;

    public int getNotPrintedCount() {
        return notPrintedCount;
    }

    public void setNotPrintedCount(int notPrintedCount) {
        this.notPrintedCount = notPrintedCount;
    }

    public int getPrintedCount() {
        return printedCount;
    }

    public void setPrintedCount(int printedCount) {
        this.printedCount = printedCount;
    }

    public int getSevenDayNotPrintNum() {
        return sevenDayNotPrintNum;
    }

    public void setSevenDayNotPrintNum(int sevenDayNotPrintNum) {
        this.sevenDayNotPrintNum = sevenDayNotPrintNum;
    }

    public int getTodayPrintedNum() {
        return todayPrintedNum;
    }

    public void setTodayPrintedNum(int todayPrintedNum) {
        this.todayPrintedNum = todayPrintedNum;
    }
}
