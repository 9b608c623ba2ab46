// Stand-in for fr.ganfra.materialspinner.MaterialSpinner (not served by any registry): a Spinner that keeps the error
// text it is given. The library adds a hint row at position 0 only when a hint is set; the app sets none, so the
// adapter's items start at 0.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class MaterialSpinner extends Spinner {
    private CharSequence error;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setError(CharSequence error) {
        this.error = error;
    }

    public CharSequence getError() {
        return error;
    }
}
