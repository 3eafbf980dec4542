/*
 * Lists the same six titles as a plain list, each with its own icon, and opens WebViewActivity for
 * whichever row is tapped. onCreate hides two panels, sets the fonts, and attaches the nested
 * CustomListAdapter with this activity as the row click listener. onItemClick then passes the
 * tapped row's position as the "page" extra. The adapter pairs row i with iconIds[i], so the order
 * of the title list and the icon array must match.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

import java.util.ArrayList;
import java.util.List;

public class AlayandehInfoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private LinearLayout extraPanel, detailPanel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alayandeh2);
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.actionbar_general);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init vars
        TextView title = (TextView) findViewById(R.id.pattern1);
        title.setTypeface(AppCons.TEXT_TYPEFACE);
        listView = (ListView) findViewById(R.id.listView);
        TextView tvTitle = (TextView) findViewById(R.id.tvInfoTitle);
        tvTitle.setTypeface(AppCons.TEXT_TYPEFACE);
        detailPanel = (LinearLayout) findViewById(R.id.panelDetail);
        // Both panels start as GONE, so only the list takes up space when the screen opens.
        detailPanel.setVisibility(View.GONE);
        extraPanel = (LinearLayout) findViewById(R.id.extraPanel);
        extraPanel.setVisibility(View.GONE);
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.alayandeh1));
        list.add(getString(R.string.alayandeh2));
        list.add(getString(R.string.alayandeh3));
        list.add(getString(R.string.alayandeh4));
        list.add(getString(R.string.alayandeh5));
        list.add(getString(R.string.alayandeh6));
        CustomListAdapter adapter = new CustomListAdapter(this, this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, WebViewActivity.class);
        // The row index is the only data sent; for example, tapping the third row sends page 2, so
        // the value depends on the order of the list built in onCreate.
        i.putExtra("page", position);
        startActivity(i);
    }

    public static final class CustomListAdapter extends BaseAdapter {

        private Activity context;
        private List<String> items;
        private LayoutInflater inflater;
        /**
         * Holds one icon per row, indexed by position, with six entries to match the six titles; a
         * list longer than this would make getView throw ArrayIndexOutOfBoundsException.
         */
        private int[] iconIds = new int[]{R.drawable.ic_alayandeh2, R.drawable.ic_alayandeh7,
                R.drawable.ic_alayandeh3, R.drawable.ic_alayandeh4, R.drawable.ic_alayandeh6,
                R.drawable.ic_alayandeh5
        };

        public CustomListAdapter(AlayandehInfoActivity activity, Activity context, List<String> items) {
            // Only the context and the item list are stored; the inflater is created later, on the
            // first getView call.
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Ids equal row positions, so the id that onItemClick receives matches its position
            // argument.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Fetched once on the first call and then reused for every row.
            if (inflater == null)
                inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A recycled row still shows the text and icon of an earlier position, so both are
            // reset on every call below rather than only when inflating.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.template_alayandeh, null);
            }
            String item = items.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
            // This bold style is replaced by the next setTypeface call, so the row ends up in
            // AppCons.TEXT_TYPEFACE with that typeface's default style.
            textView.setTypeface(null, Typeface.BOLD);
            textView.setText(item);
            textView.setTypeface(AppCons.TEXT_TYPEFACE);
            // For example, position 1 gets ic_alayandeh7, because the array is not in name order.
            imageView.setImageResource(iconIds[position]);
            return convertView;
        }
    }
}
