package com.talnelin.customermanager.ui.widget.loadrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerRefreshLayoutTest {

    @Test
    public void reachingTheEndLoadsOnePageAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerRefreshLayout refreshLayout = new RecyclerRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        refreshLayout.addView(list);
        activity.setContentView(refreshLayout);
        int[] loads = new int[1];
        refreshLayout.setOnLoadListener(() -> loads[0]++);
        refreshLayout.setAutoLoad(true);
        refreshLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refreshLayout.layout(0, 0, 480, 800);

        list.scrollBy(0, 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not at the end yet", 0, loads[0]);
        list.scrollBy(0, 5000);
        list.scrollBy(0, 100);
        assertEquals("one load until the page came", 1, loads[0]);

        refreshLayout.setLoading(false);
        list.scrollBy(0, -200);
        list.scrollBy(0, 200);
        assertEquals(2, loads[0]);

        refreshLayout.setLoading(false);
        refreshLayout.setLoadEnable(false);
        list.scrollBy(0, -200);
        list.scrollBy(0, 200);
        assertEquals("no further page", 2, loads[0]);
    }
}
