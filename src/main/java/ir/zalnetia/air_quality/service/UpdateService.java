/*
 * On each intent it handles, checks Internet.isConnected and, if there is a connection, starts an
 * UpdateTask with this service. startIndexSync requests GetIndexOnline.ashx through Client, writes
 * the returned JSON array to IndexPSI under AppCons.DATA_DIR, reads it back, and replaces the
 * index_psi table in basedata.db with the parsed Item list. The failed field is the shared state:
 * startIndexSync sets it on errors and isFailed reads it. notifyWidget asks the box widgets to
 * redraw.
 */
package ir.zalnetia.air_quality.service;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import ir.zalnetia.air_quality.utils.Internet;

import com.google.gson.Gson;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.client.Client;
import ir.zalnetia.air_quality.db.SQLiteDB;
import ir.zalnetia.air_quality.model.Item;
import ir.zalnetia.air_quality.utils.FileHelper;
import ir.zalnetia.air_quality.widget.BoxWidget;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.reflect.TypeToken;

public class UpdateService extends IntentService {
    /**
     * Nothing in this class sets it back to false, so once true it stays true for this instance.
     */
    boolean failed = false;

    public UpdateService() {
        super("UpdateService");
    }

    /**
     * readLine drops line ends, so the lines are joined with no separator, which is harmless for
     * single-line JSON. On an IOException it prints the trace and returns whatever was read before
     * the error.
     */
    private static String readFile(String path) {
        StringBuilder contents = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = br.readLine()) != null) {
                contents.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contents.toString();
    }

    /**
     * Sets failed only on failure. A successful download leaves it false.
     */
    public static void startIndexSync(final UpdateService service) {
        try {
            Client.getInstance().loadData("GetIndexOnline.ashx", new ApiSync.ResultsListener() {

                @Override
                public void onSuccess(Object result) {

                    // The cast requires the listener to receive a JSONArray; any other type throws
                    // ClassCastException here.
                    JSONArray response = (JSONArray) result;

                    String path = AppCons.DATA_DIR + "/IndexPSI";

                    // A FileWriter opened without append already truncates the file, so the check
                    // below finds it existing and empty.
                    try (FileWriter fileWriter = new FileWriter(path)) {

                        if (FileHelper.fileExists(path)) {
                            FileHelper.deleteContents(path);
                        }
                        fileWriter.write(response.toString());
                        fileWriter.flush();


                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning skips the database step, so index_psi keeps its previous rows.
                        service.failed = true;
                        return;
                    }

                    // Rereads the file just written; a failed write ends the sync above.
                    SQLiteDB db = new SQLiteDB();
                    db.open("basedata.db");
                    // Gson builds an ArrayList<Item> from the text using Item's field names, and
                    // those declared fields go to replaceTable with the list.
                    db.replaceTable("index_psi", new Gson().fromJson(readFile(AppCons.DATA_DIR + "/IndexPSI"), new TypeToken<ArrayList<Item>>() {
                    }.getType()), Item.class.getDeclaredFields());
                    db.close();//close database
                }

                @Override
                public void onFailure() {
                    // Marks the failure without touching the file or the table, so both keep their
                    // last contents.
                    service.failed = true;
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onProgress(int total_size, int current_size) {
                }
            });
        } catch (JSONException e) {
            // Errors thrown while starting the request count as failure too.
            e.printStackTrace();
            service.failed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            service.failed = true;
        }
    }

    /**
     * Returns false both before any sync and after a successful one; only an error sets it.
     */
    public static boolean isFailed(UpdateService service){
        return service.failed;
    }

    public static void notifyWidget(UpdateService service) {
        // The explicit component means only BoxWidget receives this update.
        Intent intent = new Intent(service, BoxWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Sends the ids of the placed box widgets.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(service)
                .getAppWidgetIds(new ComponentName(service, BoxWidget.class)));
        service.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no connection the intent is dropped, and nothing retries until another intent
        // arrives.
        if (Internet.isConnected(this)) {
            // onHandleIntent runs on IntentService's worker thread, one intent at a time, and the
            // service stops itself once its queue is empty.
            new UpdateTask(this).execute();
        }
    }
}
