package com.talnelin.customermanager.print;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.print.ApplyOrderErrorEntity;
import com.talnelin.customermanager.ui.activity.PrintedErrorInforActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The list of orders a print run could not print, as the print result dialog hands it over. */
public class PrintedErrorsTest extends AppTestBase {

    @Test
    public void failedOrdersAreListedWithTheirReasons() {
        List<ApplyOrderErrorEntity> errors = new ArrayList<>();
        for (String order : new String[]{"LN202401001", "LN202401002"}) {
            ApplyOrderErrorEntity error = new ApplyOrderErrorEntity();
            error.setLogisticNo(order);
            error.setErrorMessage("电子面单账号未绑定");
            errors.add(error);
        }
        PrintedErrorInforActivity.setErrorOrders(errors);
        PrintedErrorInforActivity screen = Robolectric.buildActivity(PrintedErrorInforActivity.class).setup().get();
        RecyclerView rows = screen.recyclerView;
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        assertEquals("2  订单号：LN202401002", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_orderno)).getText().toString());
        assertEquals("电子面单账号未绑定", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_error)).getText().toString());
    }
}
