/*
 * Binds a list of drawable resource ids to a list or grid view: each item reuses or inflates the
 * given layout and shows the id at its position in the image view the constructor names.
 */
package lorberel.familyphotocollagemaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable id of the list in the image view imageViewId of the item layout.
 */
public class AdapterCustom extends ArrayAdapter<Integer> {
    private final int layout;
    private final int imageViewId;

    public AdapterCustom(Context context, int layout, int imageViewId, ArrayList<Integer> drawables) {
        super(context, layout, drawables);
        this.layout = layout;
        this.imageViewId = imageViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled items already carry the layout, so inflating only when convertView is null
        // avoids building a view per item; attachToRoot false leaves placement to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ((ImageView) convertView.findViewById(imageViewId)).setImageResource(getItem(position));
        return convertView;
    }
}
