package common.widget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.widget.R;

/**
 * Wheel adapter whose rows are the layout wheel_text_item, with getItemText in its item_text.
 */
public abstract class WheelTextAdapter {

    protected Context context;
    private LayoutInflater inflater;

    protected WheelTextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    /**
     * A null convertView inflates a new row.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The wheel always passes null, so every call inflates a fresh row.
        if (convertView == null) {
            // attachToRoot is false because WheelView adds the row itself with addViewInLayout.
            convertView = inflater.inflate(R.layout.wheel_text_item, parent, false);
        }
        // The layout must hold a TextView with id item_text, or the cast or setText fails.
        TextView textView = (TextView) convertView.findViewById(R.id.item_text);
        textView.setText(getItemText(index));
        return convertView;
    }

    /**
     * index runs from 0 to getItemsCount() - 1.
     */
    protected abstract CharSequence getItemText(int index);
}
