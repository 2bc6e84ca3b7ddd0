/*
 * Gives BaseDialogFragment's builder ButterKnife view binding, so a subclass's annotated fields
 * and listeners are wired to whatever layout it passes to setContentView.
 */
package app.media.picker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldevan.base.BaseDialogFragment;

public class BindingDialogBuilder<B extends BindingDialogBuilder> extends BaseDialogFragment.Builder<B> {

    public BindingDialogBuilder(FragmentActivity context) {
        super(context);
    }

    @Override
    public B setContentView(@NonNull View view) {
        // Binding runs before the parent stores the view, so bound fields are already set when the
        // superclass handles it.
        ButterKnife.bind(this, view);
        return super.setContentView(view);
    }
}
