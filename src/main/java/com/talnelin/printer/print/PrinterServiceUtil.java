/*
 * Starts PrinterService with one waybill in a one-element list, plus the label type and a
 * template. Both send overloads end in start(), which uses a foreground start from Android O on.
 */
package com.talnelin.printer.print;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

/**
 * Hands one waybill to PrinterService, which queues it. PrinterService reads the label template
 * from LABLE_TYPE_TEMPLATE, so a bare template code goes there too, as the template's id.
 */
public class PrinterServiceUtil {

    /**
     * The bare code goes out twice: as the label type and as the id of a new otherwise empty
     * template.
     */
    public static void send(Context context, PrintBean bean, String lableType) {
        PrintDevice.Template template = new PrintDevice.Template();
        template.setTempId(lableType);
        start(context, bean, lableType, template);
    }

    public static void send(Context context, PrintBean bean, PrintDevice.Template template) {
        // A null template sends null for both the label type and the template.
        start(context, bean, template == null ? null : template.getTempId(), template);
    }

    private static void start(Context context, PrintBean bean, String lableType, PrintDevice.Template template) {
        // The print-data extra carries a list, so even a single bean is wrapped in one.
        ArrayList<PrintBean> datas = new ArrayList<>();
        datas.add(bean);
        Intent intent = new Intent(context, PrinterService.class);
        intent.putExtra(PrintManager.PRINT_DATAS, datas);
        intent.putExtra(PrintManager.LABLE_TYPE, lableType);
        intent.putExtra(PrintManager.LABLE_TYPE_TEMPLATE, template);
        // From Android O a service started in the background must become a foreground service,
        // which PrinterService does in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
