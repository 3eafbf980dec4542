/*
 * Lists stations from the app's basedata.db in a grid and switches between the psiconfirmed and
 * psionline tables with two toggle buttons. Every table change goes through loadTable:
 * onCreateView loads psiconfirmed, onClick loads whichever toggle was pressed, and UpdateReceiver
 * reloads when an update-completed broadcast arrives while the fragment is started. Tapping a cell
 * opens StationDialogFragment for that row, using the table that matches the checked toggle.
 * loadTable replaces the cursor and database fields, and onDestroyView closes them.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

public class StationsFragment extends Fragment implements View.OnClickListener
        , AdapterView.OnItemClickListener, AppCons{

    private View rootView;
    /**
     * Package-private so UpdateReceiver can pass it to onClick.
     */
    ToggleButton confirm_btn;
    private ToggleButton online_btn;
    private SQLiteDatabase database;
    private GridView data;
    private SimpleCursorAdapter adapter;
    private Cursor cursor;
    /**
     * Passed to the adapter, whose bindView fills the cell views directly.
     */
    private String[] main_from = {"na", "a"};
    private int[] to = {R.id.station_name, R.id.pm25_level};
    private String dbPath;

    /**
     * Created with the fragment and kept while views are rebuilt; it is registered only between
     * onStart and onStop.
     */
    private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

    public static StationsFragment newInstance() {
        return new StationsFragment();
    }

    public StationsFragment() {
    }


    /**
     * Closes the previous cursor and queries again on the one database handle, opened once per
     * view, then swaps in a fresh adapter.
     */
    final void loadTable(String tableName) {
        if (this.cursor != null) {
            this.cursor.close();
        }
        // Reopens the handle after onDestroyView has closed it, so a rebuilt view gets an open
        // database.
        if (this.database == null || !this.database.isOpen()) {
            database = SQLiteDatabase.openDatabase(this.dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        // Rows whose a column is 0 are left out of the grid.
        this.cursor = this.database.query(tableName, null, " a != 0 ", null, null, null, null);
        this.adapter = new StationsCursorAdapter(this, getActivity(), R.layout.list_retroboard, this.cursor, this.main_from, this.to);
        this.data.setAdapter(this.adapter);
        // Set on every load; the listener is the same fragment each time.
        this.data.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The checked toggle gets 12sp text and the other gets 10sp; for example, pressing online
        // unchecks confirm, enlarges online and loads psionline. Other view ids do nothing.
        switch (view.getId()) {
            default:
                return;
            case R.id.confirm_station_btn:
                this.confirm_btn.setChecked(true);
                this.confirm_btn.setTextSize(12f);
                this.online_btn.setChecked(false);
                this.online_btn.setTextSize(10f);
                loadTable("psiconfirmed");
                return;
            case R.id.online_station_btn:
                this.online_btn.setChecked(true);
                this.online_btn.setTextSize(12f);
                this.confirm_btn.setChecked(false);
                this.confirm_btn.setTextSize(10f);
                loadTable("psionline");
                return;
        }
    }

    @Override
    public void onCreate(Bundle LoadBundle) {
        super.onCreate(LoadBundle);
        // The fragment is retained across configuration changes, so onCreate and the dbPath set-up
        // run once while views come and go.
        setRetainInstance(true);
        dbPath = Environment.getDataDirectory().toString() + "/data/" + getActivity().getApplicationInfo().packageName + "/databases/basedata.db";
        Log.i("***************", dbPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_stations, container, false);
        this.data = ((GridView) this.rootView.findViewById(R.id.simpleGridView));
        TextView header = (TextView) this.rootView.findViewById(R.id.station_header);
        header.setTypeface(AppCons.TEXT_TYPEFACE);
        this.confirm_btn = ((ToggleButton) this.rootView.findViewById(R.id.confirm_station_btn));
        this.confirm_btn.setTypeface(AppCons.TEXT_TYPEFACE);
        this.confirm_btn.setOnClickListener(this);
        this.online_btn = ((ToggleButton) this.rootView.findViewById(R.id.online_station_btn));
        this.online_btn.setTypeface(AppCons.TEXT_TYPEFACE);
        this.online_btn.setOnClickListener(this);
        // Confirmed stations are shown first whenever the view is built.
        loadTable("psiconfirmed");
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Both are set once onCreateView has run loadTable.
        this.cursor.close();
        if (this.database.isOpen()) {
            this.database.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StationDialogFragment stationDialogFragment = new StationDialogFragment();
        Bundle bundle = new Bundle();
        // Reads _id from the cursor's current position: the grid has just asked the adapter for
        // the tapped position's id, which moved the cursor there.
        bundle.putInt("_id", this.cursor.getInt(this.cursor.getColumnIndex("_id")));
        // The checked toggle decides which table the dialog queries, so it must agree with the
        // table currently loaded.
        if (this.confirm_btn.isChecked()) {
            bundle.putString("table", "psiconfirmed");
        } else {
            bundle.putString("table", "psionline");
        }
        stationDialogFragment.setArguments(bundle);
        stationDialogFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onStart() {
        // Listens for the UPDATE_COMPLETED action only while started; onStop unregisters the same
        // receiver object.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
        getActivity().registerReceiver(this.updateReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(this.updateReceiver);
        super.onStop();
    }
}
