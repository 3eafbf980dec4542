/*
 * Adapts a list of strings to spinner rows, using one row layout for both the closed spinner and
 * its drop-down. Both view methods delegate to a helper that inflates a fresh row and writes the
 * string at the given position into its text view.
 */
package ir.zalnetia.air_quality.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.zalnetia.air_quality.R;

import java.util.ArrayList;

public final class SpinnerAdapter2 extends ArrayAdapter<String> {
	
	private Context context;
	/**
	 * Read by position in inflateItemView, so every position the spinner asks for must be below
	 * this list's size.
	 */
	private ArrayList<String> items;

	public SpinnerAdapter2(final Context context,
			final ArrayList<String> objects,final Integer[] i) {
		super(context, R.layout.spinner_row_view,R.id.textView1, objects);

		this.context = context;
		this.items = objects;
	}

	@Override
	public final View getDropDownView(int position, final View convertView,
			final ViewGroup parent) {
		return inflateItemView(position, parent);
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		return inflateItemView(position, parent);
	}

	/**
	 * convertView is not reused, so every call inflates a new row; passing false for attachToRoot
	 * leaves attaching the row to the spinner.
	 */
	private View inflateItemView(final int position, final ViewGroup parent) {

		// inflate layout
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View row = inflater.inflate(R.layout.spinner_row_view, parent,
				false);

		final TextView tv = (TextView) row.findViewById(R.id.textView1);
		tv.setText(items.get(position));

		return row;
	}
}
