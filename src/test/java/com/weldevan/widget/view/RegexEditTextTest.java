package com.weldevan.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weldevan.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegexEditTextTest {

    @Test
    public void onlyInputThatKeepsTheTextMatchingIsTaken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RegexEditText phone = new RegexEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.inputRegex, "^1\\d{0,3}$").build());
        phone.getText().append("1");
        phone.getText().append("3");
        phone.getText().append("a");
        phone.getText().append("999");
        assertEquals("13", phone.getText().toString());
        phone.getText().append("88");
        phone.getText().insert(0, "2");
        assertEquals("1388", phone.getText().toString());
        // Deleting is always allowed, even where the rest no longer matches.
        phone.getText().delete(0, 1);
        assertEquals("388", phone.getText().toString());
    }
}
