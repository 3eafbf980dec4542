/*
 * Binds each station row of a cursor into a grid cell. newView only inflates the list_retroboard
 * cell. bindView fills it from the current row: the name and region, the reading in column a with
 * a background and status text for its band, the date on two lines, an icon for the own flag and a
 * text for the online flag. The owning StationsFragment supplies the activity used to load
 * strings.
 */
package ir.zalnetia.air_quality.fragment;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

final class StationsCursorAdapter extends SimpleCursorAdapter {
    private StationsFragment fragment;

    /**
     * The layout passed to the superclass is always list_retroboard and the resource argument is
     * not used; from and to are passed on, but bindView sets every view itself.
     */
    StationsCursorAdapter(StationsFragment fragment, Context context, int resource, Cursor c, String[] from, int[] to) {
        super(context, R.layout.list_retroboard, c, from, to);
        this.fragment = fragment;
    }

    @Override
    public final void bindView(View itemView, Context context, Cursor cursor) {
        int id = cursor.getColumnIndex("_id");
        long rowId = cursor.getLong(id);

        id = cursor.getColumnIndex("a");
        // Column a must hold an integer string; anything else, including null, makes
        // Integer.parseInt throw NumberFormatException.
        int num = Integer.parseInt(cursor.getString(id));

        TextView nameTextView = (TextView) itemView.findViewById(R.id.station_name);
        TextView statusTextView = (TextView) itemView.findViewById(R.id.pm25_status);
        TextView pm25TextView = (TextView) itemView.findViewById(R.id.pm25_level);
        TextView dateTextView = (TextView) itemView.findViewById(R.id.station_date);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.station_online_img);
        TextView onlineTextView = (TextView) itemView.findViewById(R.id.online_level);
        onlineTextView.setTypeface(AppCons.TEXT_TYPEFACE);
        pm25TextView.setTypeface(AppCons.NUMBER_TYPEFACE);

        nameTextView.setTypeface(AppCons.TEXT_TYPEFACE);
        statusTextView.setTypeface(AppCons.TEXT_TYPEFACE);
        dateTextView.setTypeface(AppCons.TEXT_TYPEFACE);

        id = cursor.getColumnIndex("regna");
        String str = cursor.getString(id);

        id = cursor.getColumnIndex("na");
        // Station name on the first line, region name on the second.
        str = cursor.getString(id) + "\n" + str;
        nameTextView.setText(str);

        id = cursor.getColumnIndex("a");
        pm25TextView.setText(cursor.getString(id));

        id = cursor.getColumnIndex("d");
        str = cursor.getString(id);
        // The first two space-separated parts of d go on separate lines and any further parts are
        // dropped; a value with no space has no second part and throws.
        str = str.split(" ")[0] + "\n" + str.split(" ")[1];
        dateTextView.setText(str);

        id = cursor.getColumnIndex("own");
        // An own value of 1 selects the yellow icon; any other value, including 0, gets the white
        // one.
        if (cursor.getInt(id) == 1) {
            imageView.setImageResource(R.drawable.airyellow);
        } else {
            imageView.setImageResource(R.drawable.ariwhite);
        }

        id = cursor.getColumnIndex("online");
        // An online value of 1 gives the on text; anything else gives the off text.
        if (cursor.getInt(id) == 1) {
            onlineTextView.setText(this.fragment.getActivity().getString(R.string.station_online_on));
        } else {
            onlineTextView.setText(this.fragment.getActivity().getString(R.string.station_online_off));
        }

        // Same inclusive upper edges as the bar colours; values outside 0 to 500 get no band
        // drawable and no status text, whatever a recycled view showed.
        pm25TextView.setBackgroundResource(0);
        statusTextView.setText("");
        // For example, num 150 gets the sensitive band and 151 the unhealthy one.
        if (num >= 0 && num <= 50) {
            pm25TextView.setBackgroundResource(R.drawable.ari_flat_healthy);
            statusTextView.setText(this.fragment.getActivity().getString(R.string.ir_ari_main_healthy));
        }
        if (num > 50 && num <= 100) {
            pm25TextView.setBackgroundResource(R.drawable.ari_flat_moderate);
            statusTextView.setText(this.fragment.getActivity().getString(R.string.ir_ari_main_moderate));
        }
        if (num > 100 && num <= 150) {
            pm25TextView.setBackgroundResource(R.drawable.ari_flat_sensitive);
            statusTextView.setText(this.fragment.getActivity().getString(R.string.ir_ari_main_sensitive));
        }
        if (num > 150 && num <= 200) {
            pm25TextView.setBackgroundResource(R.drawable.ari_flat_unhealthy);
            statusTextView.setText(this.fragment.getActivity().getString(R.string.ir_ari_main_unhealthy));
        }
        if (num > 200 && num <= 300) {
            pm25TextView.setBackgroundResource(R.drawable.ari_flat_very_unhealthy);
            statusTextView.setText(this.fragment.getActivity().getString(R.string.ir_ari_main_very_unhealthy));
        }
        if (num > 300 && num <= 500) {
            pm25TextView.setBackgroundResource(R.drawable.ari_flat_hazardous);
            statusTextView.setText(this.fragment.getActivity().getString(R.string.ir_ari_main_hazardous));
        }

        // Each cell view carries its row id as a tag.
        nameTextView.setTag(rowId);
        pm25TextView.setTag(rowId);
        imageView.setTag(rowId);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_retroboard, parent, false);
    }
}
