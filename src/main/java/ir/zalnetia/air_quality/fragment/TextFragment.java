/*
 * Shows a remote air-quality map page in a WebView and reads the description rows of the local
 * SQLite table bolton. When there is no network, the WebView stays hidden and a warning dialog
 * appears. onCreate opens the database handle. onDestroyView closes it, and loadDescriptions
 * reopens it when needed. Between onStart and onStop, a broadcast receiver reruns loadDescriptions
 * each time an update-completed action arrives.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import ir.zalnetia.air_quality.utils.Internet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ir.zalnetia.air_quality.App;
import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

public class TextFragment extends Fragment implements AppCons {
    private SQLiteDatabase database;
    private View rootView;
    private String databasePath;

    /**
     * Takes no arguments; all setup happens in onCreate and onCreateView.
     */
    public static TextFragment newInstance() {
        return new TextFragment();
    }

    void loadDescriptions() {
        // One handle: the one onCreate opened, or a new one once the view's end has closed it.
        if (!database.isOpen())
            database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

        Cursor mcursor = database.query("bolton", null, "", null, null,
                null, null);
        // Walks every row and joins each desc value with a blank line after it; on an empty table
        // moveToFirst is false and the loop never runs.
        if (mcursor.moveToFirst()) {
            String rep = "";
            do {
                rep += mcursor.getString(mcursor.getColumnIndex("desc")) + "\n\n";
            } while (mcursor.moveToNext());
        }
        // Closed after each read, since the receiver may repeat this call many times.
        mcursor.close();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps running onCreate only once across activity re-creation, so the
        // handle opened here is the one the first onDestroyView closes.
        setRetainInstance(true);
        // The app's default database folder; OPEN_READWRITE without the create flag makes
        // openDatabase fail if basedata.db is not already there.
        databasePath = Environment.getDataDirectory().toString() + "/data/"
                + getActivity().getApplicationInfo().packageName + "/databases/basedata.db";
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.map_fragment, container, false);

        WebView myWebView = (WebView) rootView.findViewById(R.id.webView);
        // Hidden until the connection check passes, so offline users see only the dialog.
        myWebView.setVisibility(View.GONE);

        if (!Internet.isConnected(getActivity())) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

            dialog.setTitle(App.getInstance().getString(R.string.warning));
            dialog.setMessage(getString(R.string.err_network_connection));

            // With both cancel paths off, only the agree button closes the dialog.
            dialog.setCancelable(false);
            dialog.setIcon(android.R.drawable.ic_delete);
            dialog.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.show();
            alert.setCanceledOnTouchOutside(false);

        } else {
            myWebView.setVisibility(View.VISIBLE);
        }
        // Scripts are enabled and the page is requested on both branches; offline, it loads into
        // the hidden view.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("http://apfs.tehran.ir/iframe.AQImap.app.php");

        loadDescriptions();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Closes the handle for this view's lifetime; the next loadDescriptions reopens it.
        if (database.isOpen()) {
            database.close();
        }
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent x) {
            loadDescriptions();
        }
    };

    @Override
    public void onStart() {
        // Registration here is paired with unregistration in onStop, so broadcasts reach the
        // fragment only while it is started.
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
        getActivity().registerReceiver(updateReceiver, updateIntentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {

        getActivity().unregisterReceiver(updateReceiver);
        super.onStop();
    }
}
