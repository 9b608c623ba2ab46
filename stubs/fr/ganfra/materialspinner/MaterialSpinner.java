// Stand-in for fr.ganfra.materialspinner.MaterialSpinner (not served by any registry): a Spinner whose position 0 is
// the (empty) hint row, so the adapter's items start at 1, and which keeps the error text it is given.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class MaterialSpinner extends Spinner {
    private static final Object HINT = new Object();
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

    @Override
    public void setAdapter(final SpinnerAdapter adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override public int getCount() {
                return adapter.getCount() + 1;
            }
            @Override public Object getItem(int position) {
                return position == 0 ? null : adapter.getItem(position - 1);
            }
            @Override public long getItemId(int position) {
                return position == 0 ? -1 : adapter.getItemId(position - 1);
            }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                return row(position, convertView, parent, false);
            }
            @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return row(position, convertView, parent, true);
            }
            private View row(int position, View convertView, ViewGroup parent, boolean dropDown) {
                if (position == 0) {
                    TextView hint = new TextView(parent.getContext());
                    hint.setTag(HINT);
                    return hint;
                }
                View reuse = convertView != null && convertView.getTag() == HINT ? null : convertView;
                return dropDown ? adapter.getDropDownView(position - 1, reuse, parent) : adapter.getView(position - 1, reuse, parent);
            }
        });
    }
}
