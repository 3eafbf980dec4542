/*
 * Runs the main screen of an air-quality app and the static fetch routines that refresh its local
 * data. Each fetch method asks Client for one server endpoint. On success it writes the returned
 * JSON array to a file under DATA_DIR, reads that file back, parses it with Gson into a list of
 * one model type and replaces one table of basedata.db with that list. Every failure path in those
 * fetches sets the shared hasError[0] flag. The refresh click clears that flag before starting
 * RefreshTask, and hasError(activity) exposes it. onCreate builds a five-tab ViewPager tied to
 * action bar tabs, alternates two clickable panels on a timer and broadcasts a widget update.
 * onClick handles refresh, share, info and details, and the share text is built from the psi and
 * messages tables.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import ir.zalnetia.air_quality.utils.Internet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import ir.zalnetia.air_quality.App;
import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.adapter.PageAdapter;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.client.Client;
import ir.zalnetia.air_quality.db.SQLiteDB;
import ir.zalnetia.air_quality.fragment.PieGuideFragment;
import ir.zalnetia.air_quality.model.Banner;
import ir.zalnetia.air_quality.model.Bolton;
import ir.zalnetia.air_quality.model.Config;
import ir.zalnetia.air_quality.model.Item;
import ir.zalnetia.air_quality.model.ItemH;
import ir.zalnetia.air_quality.model.Message;
import ir.zalnetia.air_quality.utils.DialogRunnable;
import ir.zalnetia.air_quality.utils.FileHelper;
import ir.zalnetia.air_quality.widget.BoxWidget;
import ir.zalnetia.air_quality.widget.Widget;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.reflect.TypeToken;

/**
 * Implements View.OnClickListener so that one switch on the view id serves every button. AppCons
 * supplies the constants used unqualified here, such as DATA_DIR and TEXT_TYPEFACE, since the
 * class declares no such fields and has no static imports.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, AppCons {
    /**
     * Taken once when the activity is constructed. It is the support fragment manager used each
     * time MyDialogFragment is shown.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Only buildShareText uses this handle. That method opens it and closes it again on both of
     * its return paths.
     */
    private SQLiteDatabase database;
    private PageAdapter pageAdapter;
    /**
     * These two panels are hidden at first and then shown in turn by the handler runnables set up
     * in onCreate. A click on either one opens MyDialogFragment.
     */
    LinearLayout firstPanel;
    LinearLayout secondPanel;


    /**
     * Refresh indicator. The refresh click starts blinkAnimation on it, and getIndicatorView hands
     * it out to code that only holds the activity.
     */
    private ImageView indicatorView;
    private Animation blinkAnimation;
    /**
     * Owns the two self-rescheduling panel runnables. onDestroy removes all of its callbacks, so
     * they stop firing once the activity is gone.
     */
    private Handler mHandler = new Handler();
    private ArrayList<Object> _points = new ArrayList<Object>();


    /**
     * A one-element final array holds the error flag. Listeners write activity.hasError[0] without
     * reassigning a field. One failed fetch leaves it true until the next refresh click resets it
     * to false.
     */
    final boolean[] hasError = {false};

    /**
     * Loads the PSI history endpoint into the PSIHistory file and then into the psihistory table
     * as ItemH rows. A JSONException or SocketTimeoutException thrown by loadData itself is caught
     * below and sets the error flag, just as onFailure does.
     */
    public static void fetchPsiHistory(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetPSIHistory.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    // The listener receives the parsed body as Object, and this cast expects the
                    // endpoint to return a JSON array.
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/PSIHistory";
                    // A FileWriter opened without append mode creates or truncates the file, so
                    // the array written next starts from an empty file.
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        // JSONArray.toString writes the whole array as one line of compact JSON,
                        // which is the form readFile later joins back together.
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning here on an I/O error skips the table update, so the previous
                        // psihistory rows stay in the database.
                        activity.hasError[0] = true;
                        return;
                    }
                    // The table is rebuilt from the file just written rather than from jArray
                    // directly. The file and the table therefore hold the same data once this
                    // succeeds.
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    // The anonymous TypeToken captures the full generic type ArrayList<ItemH> so
                    // the parser can build a typed list. The table's columns come from ItemH's
                    // declared fields, so adding a field to ItemH changes the stored table shape.
                    db.replaceTable("psihistory", new Gson().fromJson(readFile(DATA_DIR + "/PSIHistory"),
                            new TypeToken<ArrayList<ItemH>>() {
                            }.getType()), ItemH.class.getDeclaredFields());
                    db.close();
                }

                @Override
                public void onFailure() {
                    // A transport or server failure reported by Client sets the same flag as a
                    // local write error. onProgress and onFinish do nothing.
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {
                }


            });
        } catch (JSONException e) {
            // These catches cover exceptions thrown synchronously while loadData starts, not
            // failures reported later through the listener.
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }
    }

    /**
     * Joins the file's lines without adding line separators. For the one-line JSON written by the
     * fetch methods, this returns the text unchanged. On an IOException it prints the trace and
     * returns whatever was read before the error, which may be nothing.
     */
    private static String readFile(String file) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {

            String line = "";
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * Loads the current PSI endpoint into the PSI file and then the psi table as Item rows.
     * buildShareText reads the row with _id 1 from this table.
     */
    public static void fetchPsi(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetPSI.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    // Same cast, file write and table rebuild sequence as fetchPsiHistory, with
                    // the PSI file and the psi table.
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/PSI";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed write leaves the previous psi table in place, so the share text
                        // still uses the older reading.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    // Column names come from Item's declared fields. buildShareText depends on
                    // columns named a and d existing here.
                    db.replaceTable("psi", new Gson().fromJson(readFile(DATA_DIR + "/PSI"),
                            new TypeToken<ArrayList<Item>>() {
                            }.getType()), Item.class.getDeclaredFields());
                    db.close();

                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {
                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }
    }

    /**
     * Loads the banners endpoint into the Banners file and rebuilds the banners table from
     * Banner's fields. It follows the same failure handling as the other fetch methods.
     */
    public static void fetchBanners(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetBanners.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/Banners";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Marks failure and skips the banners table update, keeping the previous
                        // rows.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    db.replaceTable("banners", new Gson().fromJson(readFile(DATA_DIR + "/Banners"),
                            new TypeToken<ArrayList<Banner>>() {
                            }.getType()), Banner.class.getDeclaredFields());
                    db.close();
                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {
                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }

    }

    /**
     * Builds the text offered by the share button from the psi row with _id 1 and the messages
     * table. It expects column d to hold two space-separated parts, for example "date time", and
     * split(" ")[1] throws if there is no space. Returns null when the psi table has no row 1.
     */
    private String buildShareText() {
        String s_quality = null;

        // Opens basedata.db by an absolute path built from the system data directory and the
        // package name, that is /data/<package>/databases/basedata.db, in read-write mode.
        database = SQLiteDatabase.openDatabase(Environment.getDataDirectory().toString() + "/data/" + getApplicationInfo().packageName + "/databases/basedata.db",
                null, SQLiteDatabase.OPEN_READWRITE);
        // Only the row with _id 1 is read. Its a column gives the index value and its d column
        // gives the date text.
        Cursor c_psi = database.query("psi", null, "_id = 1", null,
                null, null, null);
        if (!c_psi.moveToFirst()) {
            c_psi.close();
            database.close();
            return null;
        }
        // getColumnIndex returns -1 when a column is absent, so the psi table must have been built
        // from a model with fields named a and d.
        int index = c_psi.getColumnIndex("a");
        int aqi = c_psi.getInt(index);
        index = c_psi.getColumnIndex("d");
        String date = c_psi.getString(index);
        try {
            // SplashActivity.indexValue is written by fetchIndexOnline. A value of 1 selects the
            // aghshaei string and any other value selects gheyrAghshaei.
            if (SplashActivity.indexValue==1)
                s_quality = getString(R.string.aghshaei);
            else
                s_quality = getString(R.string.gheyrAghshaei);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String text;
        text = getString(R.string.share_text) + "\n";
        // For d = "p1 p2", this line reads profile + "p1  p2 " + quality. The two parts are
        // separated by two spaces, and one space comes before the quality word.
        text = text + getString(R.string.profile) + date.split(" ")[0] + "  " + date.split(" ")[1] + " " + s_quality + "\n";
        text = text + getString(R.string.shakes_text) + aqi + "\n";

        // All rows of messages are read in query order. The index bracket below picks one row by
        // position.
        Cursor c_msg = database.query("messages", null, null, null,
                null, null, null);
        c_msg.moveToFirst();
        // txt is the column whose text is appended for the matching bracket.
        index = c_msg.getColumnIndex("txt");

        // The brackets map the index to a message row: 0–50 to row 0, 51–100 to row 1, 101–150 to
        // row 2, 151–200 to row 3, 201–300 to row 4 and 301–500 to row 5. For example, aqi 120
        // falls in the third bracket and appends row 2. A negative value or one above 500 appends
        // no message.
        if (aqi >= 0 && aqi <= 50) {
            // moveToPosition returns false when the table has fewer rows than the bracket needs,
            // and then nothing is appended for that bracket.
            if (c_msg.moveToPosition(0))
                text = text + c_msg.getString(index);
        }
        if (aqi > 50 && aqi <= 100) {
            if (c_msg.moveToPosition(1))
                text = text + c_msg.getString(index);
        }
        if (aqi > 100 && aqi <= 150) {
            if (c_msg.moveToPosition(2))
                text = text + c_msg.getString(index);
        }
        if (aqi > 150 && aqi <= 200) {
            if (c_msg.moveToPosition(3))
                text = text + c_msg.getString(index);
        }
        if (aqi > 200 && aqi <= 300) {
            if (c_msg.moveToPosition(4))
                text = text + c_msg.getString(index);
        }
        if (aqi > 300 && aqi <= 500) {
            if (c_msg.moveToPosition(5))
                text = text + c_msg.getString(index);
        }
        // The closing addressee line is added whatever the index value.
        text += "\n" + getString(R.string.share_addressee) + "\n";
        // Both cursors and the database are closed before returning, matching the early-return
        // path that closes c_psi and the database.
        c_psi.close();
        c_msg.close();
        database.close();

        return text;
    }

    /**
     * Loads the Bolton description endpoint into the Bolton file and rebuilds the bolton table
     * from Bolton's fields, with the same error flag handling.
     */
    public static void fetchBoltonDesc(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetBoltonDesc.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/Bolton";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Marks failure and leaves the bolton table untouched.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    db.replaceTable("bolton", new Gson().fromJson(readFile(DATA_DIR + "/Bolton"),
                            new TypeToken<ArrayList<Bolton>>() {
                            }.getType()), Bolton.class.getDeclaredFields());
                    db.close();
                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {

                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }

    }

    /**
     * Loads the messages endpoint into the Messages file and rebuilds the messages table.
     * buildShareText picks its rows by position 0 to 5, so the order of the returned array decides
     * which text goes with each index bracket.
     */
    public static void fetchMessages(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetMessages.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/Messages";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a write error the old messages table, and with it the old share
                        // texts, stays in use.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    db.replaceTable("messages", new Gson().fromJson(readFile(DATA_DIR + "/Messages"),
                            new TypeToken<ArrayList<Message>>() {
                            }.getType()), Message.class.getDeclaredFields());
                    db.close();
                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {

                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }
    }

    /**
     * Loads the online PSI endpoint into the PSIOnlineNew file and rebuilds the psionline table
     * from Item's fields. The row shape is shared with psi, psiconfirmed and index_psi.
     */
    public static void fetchPsiOnline(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetPSIOnlineNew.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/PSIOnlineNew";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Marks failure and keeps the previous psionline rows.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    db.replaceTable("psionline", new Gson().fromJson(readFile(DATA_DIR + "/PSIOnlineNew"),
                            new TypeToken<ArrayList<Item>>() {
                            }.getType()), Item.class.getDeclaredFields());
                    db.close();
                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {

                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }

    }

    /**
     * Loads the general variables endpoint into the Config file and rebuilds the config table from
     * Config's fields.
     */
    public static void fetchGeneralVariables(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GeneralVariable.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/Config";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Marks failure and keeps the previous config rows.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    db.replaceTable("config", new Gson().fromJson(readFile(DATA_DIR + "/Config"),
                            new TypeToken<ArrayList<Config>>() {
                            }.getType()), Config.class.getDeclaredFields());
                    db.close();
                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {

                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }

    }

    /**
     * Loads the index endpoint. Besides storing it in the index_psi table, this method also sets
     * SplashActivity.indexValue, which buildShareText uses to choose its quality word.
     */
    public static void fetchIndexOnline(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetIndexOnline.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    try {
                        // Each element overwrites indexValue, so the last element's v wins. For
                        // [{"v":"0"},{"v":"1"}] the result is 1. An empty array leaves the
                        // previous value unchanged.
                        for (int i = 0; i < jArray.length(); i++) {
                            SplashActivity.indexValue = Integer.parseInt(jArray.getJSONObject(i).getString("v"));
                        }
                    } catch (JSONException e) {
                        // A JSONException, for example an element without v, is only printed. The
                        // file and table are still written, and indexValue keeps whatever the
                        // earlier elements set.
                        e.printStackTrace();
                    }
                    String path = DATA_DIR + "/IndexPSI";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    // index_psi is built with Item's fields, like the other PSI tables.
                    db.replaceTable("index_psi", new Gson().fromJson(readFile(DATA_DIR + "/IndexPSI"),
                            new TypeToken<ArrayList<Item>>() {
                            }.getType()), Item.class.getDeclaredFields());
                    db.close();

                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {

                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }

    }

    /**
     * Loads the confirmed PSI endpoint into the PSIConfirmed file and rebuilds the psiconfirmed
     * table from Item's fields.
     */
    public static void fetchConfirmedPsi(final MainActivity activity) {
        try {
            Client.getInstance().loadData("GetConfirmedPSI.ashx", new ApiSync.ResultsListener() {
                @Override
                public void onSuccess(Object data) {
                    JSONArray jArray = (JSONArray) data;
                    String path = DATA_DIR + "/PSIConfirmed";
                    try (FileWriter fstream = new FileWriter(path)) {
                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fstream.write(jArray.toString());
                        fstream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Marks failure and keeps the previous psiconfirmed rows.
                        activity.hasError[0] = true;
                        return;
                    }
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    db.replaceTable("psiconfirmed", new Gson().fromJson(readFile(DATA_DIR + "/PSIConfirmed"),
                            new TypeToken<ArrayList<Item>>() {
                            }.getType()), Item.class.getDeclaredFields());
                    db.close();

                }

                @Override
                public void onFailure() {
                    activity.hasError[0] = true;
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onFinish() {

                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.hasError[0] = true;
        }

    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the two panel runnables. Without this they would
        // keep rescheduling themselves after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // Pairs with the registerReceiver call near the end of onCreate. The receiver must be
        // registered before it can be unregistered here.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Sets up the action bar, the full-screen window, the timed panels, the tabbed pager, the
     * refresh animation and the receiver. It then asks BoxWidget to update and shows
     * MyDialogFragment once at startup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Creates or opens the private database named dataBase. The returned handle is not kept.
        openOrCreateDatabase("dataBase", MODE_PRIVATE, null);


        // Day code derived from the current date; the result is not used further
        Calendar calendar = Calendar.getInstance();
        int Y = calendar.get(Calendar.YEAR);
        int M = calendar.get(Calendar.MONTH) + 1;
        int D = calendar.get(Calendar.DAY_OF_MONTH);
        double v = Math.pow(M, 2);
        int d = (int) ((Y - 243) * 8 + v * 7 + 24211);

        // Action bar styling: amber background, a custom view from the action_bar layout shown
        // together with the home area, and the header icon.
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.md_amber_800)));
        getActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM | android.app.ActionBar.DISPLAY_SHOW_HOME);
        getActionBar().setCustomView(R.layout.action_bar);
        getActionBar().setIcon(R.drawable.header);
        // Full-screen mode hides the status bar while this activity is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Both panels start hidden, so neither is visible until the first runnable fires.
        firstPanel = (LinearLayout) findViewById(R.id.linearLayout2);
        firstPanel.setVisibility(View.GONE);
        secondPanel = (LinearLayout) findViewById(R.id.linearLayout3);
        secondPanel.setVisibility(View.GONE);
        // Two runnables on one handler alternate the panels. Each reschedules itself every 3000
        // ms, and they start 1500 ms apart. The first panel shows at 1.5 s, 4.5 s, 7.5 s and so
        // on. The second shows at 3 s, 6 s, 9 s and so on. Each panel therefore stays up for 1.5
        // s. They run on mHandler, which onDestroy clears.
        final Handler handler = mHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstPanel.setVisibility(View.VISIBLE);
                secondPanel.setVisibility(View.GONE);
                handler.postDelayed(this, 3000);
            }
        }, 1500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                secondPanel.setVisibility(View.VISIBLE);
                firstPanel.setVisibility(View.GONE);
                handler.postDelayed(this, 3000);
            }
        }, 3000);

        firstPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogFragment f_dialog = new MyDialogFragment();
                // The window background is made transparent before the dialog is shown. This is
                // repeated in each place that shows MyDialogFragment.
                getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                f_dialog.show(fragmentManager, "DialogFragment");

            }
        });

        secondPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogFragment f_dialog = new MyDialogFragment();
                getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                f_dialog.show(fragmentManager, "DialogFragment");
            }
        });
        TextView text1 = (TextView) findViewById(R.id.activity_main_texts);
        // TEXT_TYPEFACE comes from AppCons and is applied to this text view only.
        text1.setTypeface(TEXT_TYPEFACE);


        // When FileHelper reports the database is not ready, this dialog offers only a close
        // button, which finishes the activity. show() does not block, so the rest of onCreate
        // still runs. Touching outside the dialog dismisses it without finishing.
        if (!FileHelper.isDatabaseReady()) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(MainActivity.this);

            dlgAlert.setTitle(App.getInstance().getString(R.string.app_name));
            dlgAlert.setIcon(android.R.drawable.ic_delete);
            dlgAlert.setMessage(MainActivity.this.getString(R.string.previous_installation));
            dlgAlert.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            dlgAlert.show().setCanceledOnTouchOutside(true);
        }


        try {
            // PageAdapter is given the framework fragment manager from getFragmentManager, not the
            // support one held in fragmentManager.
            this.pageAdapter = new PageAdapter(this.getFragmentManager());
            final ViewPager pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(this.pageAdapter);

            // When a tab is selected, the pager shows the matching page.
            final ActionBar.TabListener tabListener =
                    new ActionBar.TabListener() {
                        @Override
                        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                            pager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
                        }

                        @Override
                        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
                        }
                    };

            // Specify that we will be displaying tabs in the action bar.
            final ActionBar actionBar = getActionBar();
            // Tab navigation mode has to be set before tabs are added. The stacked background
            // colours the tab row.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.md_amber_900)));
            // Five tabs are added in this order, and tab positions 0 to 4 are passed straight to
            // setCurrentItem. The adapter's page order must therefore match: time, graph, map,
            // details, forecast.
            actionBar.addTab(actionBar.newTab().setTabListener(tabListener).setIcon(R.drawable.time_icon));
            actionBar.addTab(actionBar.newTab().setTabListener(tabListener).setIcon(R.drawable.graph_icon));
            actionBar.addTab(actionBar.newTab().setTabListener(tabListener).setIcon(R.drawable.map_icon));
            actionBar.addTab(actionBar.newTab().setTabListener(tabListener).setIcon(R.drawable.details_icon));
            actionBar.addTab(actionBar.newTab().setTabListener(tabListener).setIcon(R.drawable.forecast_icon));

            // Keep the selected tab in step with the page swiped to in the ViewPager
            pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                // Depth-first search that selects the given position in the first Spinner it meets
                // and stops there. It skips the subtree whose id is android.R.id.content. Started
                // from that view's parent, it therefore only reaches views outside the activity's
                // own layout, such as the action bar.
                private boolean setSelectionInViews(Object container, int position) {
                    boolean found = false;

                    if (container instanceof Spinner) {
                        ((Spinner) container).setSelection(position);
                        found = true;

                    } else if (container instanceof ViewGroup) {

                        ViewGroup viewGroup = (ViewGroup) container;

                        if (viewGroup.getId() != android.R.id.content) {

                            for (int i = 0; i < viewGroup.getChildCount(); i++) {

                                if (this.setSelectionInViews(viewGroup.getChildAt(i), position)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                    return found;
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Any exception from selecting the tab is ignored, so a page position
                        // without a tab still lets the spinner search run.
                        actionBar.getTabAt(position).select();
                    } catch (Exception nu) {
                    }
                    this.setSelectionInViews(findViewById(android.R.id.content).getParent(), position);
                }
            });
            // Starts on the first page, which also aligns the pager with the first tab.
            pager.setCurrentItem(0);
        } catch (Exception ex) {
        }


        // The blink animation repeats without end once started. The refresh click starts it on
        // indicatorView.
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        indicatorView = (ImageView) findViewById(R.id.imageView5);
        // Registers messageReceiver for a custom display-message action. It must stay registered
        // until onDestroy unregisters it.
        registerReceiver(messageReceiver, new IntentFilter("ir.zalnetia.air_quality.NotifyMeService.DISPLAY_MESSAGE"));
        // Asks BoxWidget to redraw its placed widgets at startup using an explicit
        // ACTION_APPWIDGET_UPDATE broadcast.
        Intent updateIntent = new Intent(this, BoxWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Ids of every placed BoxWidget instance, or an empty array if none are placed. They go in
        // EXTRA_APPWIDGET_IDS so the widget knows which instances to redraw.
        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, BoxWidget.class));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(updateIntent);
        // The same dialog the panels open is also shown once automatically at startup.
        MyDialogFragment f_dialog = new MyDialogFragment();
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        f_dialog.show(fragmentManager, "DialogFragment");

    }

    /**
     * Static accessors give code that holds only the activity reference access to its private
     * indicator view and error flag.
     */
    public static ImageView getIndicatorView(MainActivity activity) {
        return activity.indicatorView;
    }

    public static boolean hasError(MainActivity activity) {
        // Reports true if any fetch failed since the flag was last cleared by a refresh click.
        return activity.hasError[0];
    }

    /**
     * Sends the custom update-completed broadcast, then an ACTION_APPWIDGET_UPDATE aimed
     * explicitly at Widget. Unlike the BoxWidget update in onCreate, this intent carries no
     * EXTRA_APPWIDGET_IDS.
     */
    public static void sendUpdateBroadcasts(MainActivity activity) {
        activity.sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        Intent updateIntent = new Intent(activity, Widget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        activity.sendBroadcast(updateIntent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case (R.id.imageView5): {
                // The error flag is cleared before a refresh, so hasError afterwards reflects only
                // this run's fetches.
                hasError[0] = false;
                // With a connection, the indicator starts blinking and a RefreshTask is started
                // for this activity. Without one, a DialogRunnable showing the open_internet
                // message is run on the UI thread.
                if (Internet.isConnected(MainActivity.this)) {
                    if (!Internet.isConnected(MainActivity.this)) {
                        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(MainActivity.this);
                        dlgAlert.setTitle(App.getInstance().getString(R.string.app_name));
                        dlgAlert.setIcon(android.R.drawable.ic_dialog_info);
                        dlgAlert.setMessage(MainActivity.this.getString(R.string.open_internet));
                        dlgAlert.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        AlertDialog alert = dlgAlert.show();
                        alert.setCanceledOnTouchOutside(false);
                    } else {
                        indicatorView.startAnimation(blinkAnimation);
                        new RefreshTask(this).execute();
                    }

                } else {
                    final String text = MainActivity.this.getString(R.string.open_internet);
                    MainActivity.this.runOnUiThread(new DialogRunnable(MainActivity.this, false, text));
                }
                break;
            }
            case (R.id.activity_main_world_img):
                // Opens the air quality website in whatever app handles ACTION_VIEW for that
                // address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://air.tehran.ir/"));
                startActivity(browserIntent);
                break;
            case (R.id.btnShare):
                // Plain-text share intent. The site address is put first as EXTRA_TEXT.
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://air.tehran.ir/");
                // This second EXTRA_TEXT replaces the URL put on the line above, unless there is
                // no reading to share: then the URL alone is sent.
                String shareText = buildShareText();
                if (shareText != null)
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                // The chooser lets the user pick the target app, titled "Share ...".
                MainActivity.this.startActivity(Intent.createChooser(sendIntent, "Share ..."));
                break;
            case (R.id.btninfo):
                // Opens InfoActivity on top of this one.
                Intent intent2 = new Intent(MainActivity.this, InfoActivity.class);
                startActivity(intent2);
                break;
            case (R.id.btnDetail):
                // PieGuideFragment is shown through the framework fragment manager with the tag
                // details.
                PieGuideFragment f_dialog2 = new PieGuideFragment();
                f_dialog2.show(getFragmentManager(), "details");
                break;
            default:
                break;
        }

    }


    /**
     * Registered in onCreate and unregistered in onDestroy. Its onReceive body is empty, so
     * display-message broadcasts arrive here and are dropped.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
