/*
 * An EditText that adds itself as an input filter when the inputRegex attribute is set. From then
 * on it rejects any edit whose resulting whole text would fail the pattern. initialize reads the
 * attribute, compiles the pattern and appends the filter. filter splices the edit into the current
 * text and matches the result.
 */
package com.weldevan.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.weldevan.widget.R;

import java.util.regex.Pattern;

/**
 * 正则输入框：布局属性 inputRegex 给出时，只接受使整段文本仍匹配它的输入。
 */
public class RegexEditText extends AppCompatEditText implements InputFilter {

    public Pattern inputPattern;

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public void initialize(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        String regex = array.getString(R.styleable.RegexEditText_inputRegex);
        array.recycle();
        if (regex != null) {
            inputPattern = Pattern.compile(regex);
            // Appended after the filters already present, such as one made from maxLength, so
            // those keep working and run before this one.
            InputFilter[] filters = getFilters();
            InputFilter[] withRegex = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, withRegex, 0, filters.length);
            withRegex[filters.length] = this;
            setFilters(withRegex);
        }
    }

    /**
     * Deleting is always allowed; an insertion is dropped when the text it would make no longer
     * matches, e.g. with "^1\\d{0,10}$" the text "13" takes "8" but not "a".
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        // Splices the replacement into the current text: dest "13" with "8" inserted at 2..2 gives
        // "138".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Null keeps the input as typed, while "" drops the whole insertion, so a paste with one
        // bad character is dropped entirely.
        return inputPattern.matcher(result).matches() ? null : "";
    }
}
