/*
 * Splash screen that refreshes the app's cached data before opening the main screen. With a
 * network connection it hands itself to DataSyncTask. Without one, it opens MainActivity after two
 * seconds if FileHelper reports a ready database, and otherwise shows a dialog whose only action
 * is to exit. Each load* method asks the shared Client for one endpoint, passing a listener that
 * saves the JSON to a file under DATA_DIR and calls the matching store* method to copy it into a
 * table of basedata.db. The fetch* methods post directly and keep their results in static fields.
 */
package ir.zalnetia.air_quality.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import ir.zalnetia.air_quality.utils.Internet;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.zalnetia.air_quality.App;
import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.client.Client;
import ir.zalnetia.air_quality.client.ServerAddress;
import ir.zalnetia.air_quality.db.SQLiteDB;
import ir.zalnetia.air_quality.model.Banner;
import ir.zalnetia.air_quality.model.Bolton;
import ir.zalnetia.air_quality.model.Config;
import ir.zalnetia.air_quality.model.Item;
import ir.zalnetia.air_quality.model.ItemH;
import ir.zalnetia.air_quality.model.Message;
import ir.zalnetia.air_quality.utils.FileHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing AppCons lets its constants, such as TEXT_TYPEFACE, be used without qualification.
 */
public class SplashActivity extends Activity implements AppCons {
    /**
     * Weather values filled by fetchWeather and handed to MainActivity by MainStartRunnable. They
     * stay null until a reply is parsed.
     */
    public static String currentTemp;
    public static String currentWind;
    public static String forecastTempMin;
    public static String forecastTempMax;
    public static String forecastWind;
    /**
     * Set by IndexOnlineListener from the last element's "v" field. It is 0 until then.
     */
    public static int indexValue;
    /**
     * Filled by fetchForecast from entries 2 and 3 of the forecast array. They stay null when the
     * array is shorter or the request fails.
     */
    public static  String dayTwoMin = null;
    public static  String dayTwoMax = null;
    public static  String dayThreeMin = null;
    public static  String dayThreeMax= null;
    public static  String dayTwoAvg = null;
    public static  String dayThreeAvg= null;
    /**
     * The first element's "a" and "d" fields, as stored by fetchPsiOnline.
     */
    public  static String onlinePsi = null;
    public  static String onlineDate = null;
    /**
     * Private database opened in onCreate and closed in onDestroy. PsiListener rebuilds its getPsi
     * table.
     */
    SQLiteDatabase database;



    /**
     * Posts an empty JSON object to the weather endpoint with the monthly key and copies five
     * fields of the reply into the static weather fields. It always returns an empty string. Any
     * network or parse error is swallowed and leaves the fields as they were, and a missing field
     * stops the copying at that field, keeping the ones set before it.
     */
    public static String fetchWeather() {
        Calendar cal = Calendar.getInstance();
        int iyear = cal.get(Calendar.YEAR);
        int imonth = cal.get(Calendar.MONTH);
        imonth += 1;
        int iday = cal.get(Calendar.DAY_OF_MONTH);
        // the API key is derived from the current year and month
        int api = (int) (24211 + (8 * (iyear - 243)) + (7 * (Math.pow(imonth, 2))));

        try {
            HttpClient client = new DefaultHttpClient();
            // The key travels as a query parameter, while the request body is an empty JSON
            // object.
            String str = ServerAddress.of("http://203.0.113.10:8068/") + "GetWeather.ashx?apiKey=" + api;
            HttpPost postRequest = new HttpPost(str);
            JSONObject jsonObject = new JSONObject();
            StringEntity set = new StringEntity(jsonObject.toString());
            postRequest.setEntity(set);
            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json");
            HttpResponse response = client.execute(postRequest);
            InputStream in = response.getEntity().getContent();
            if (in != null) {
                String json = readStream(in);
                Log.i("s111788888888888888", String.valueOf(json));
                JSONObject jObject = new JSONObject(json);
                currentTemp = jObject.getString("CurrentTemp");
                currentWind= jObject.getString("CurrentWind");
                forecastTempMin = jObject.getString("ForeCastTempMin");
                forecastTempMax = jObject.getString("ForeCastTempMax");
                forecastWind = jObject.getString("ForecastWind");
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Joins the stream's lines with no separator and closes the stream even when reading throws. A
     * reply of "[", "1", "]" on three lines comes back as "[1]".
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        String total = "";
        try {
            while ((line = reader.readLine()) != null) {
                total += line;
            }
        } finally {
            is.close();
        }
        return total;
    }
    /**
     * Reads a whole file as one string with its line breaks removed. On an IOException it logs the
     * error and returns what was read so far, which is an empty string when the file could not be
     * opened.
     */
    private static String readFile(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Set by the listeners and the load* methods when a download or a file write fails. Nothing in
     * this class resets it once it is true.
     */
    boolean loadFailed = false;

    /**
     * Requests the reading history, which PsiHistoryListener saves and loads into psihistory. The
     * JSONException and SocketTimeoutException that loadData can throw are recorded in loadFailed,
     * the same way as in every load* method below.
     */
    public static void loadPsiHistory(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetPSIHistory.ashx", new PsiHistoryListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }
    /**
     * Posts to the forecast endpoint with the monthly key and keeps Min, Max and Avg from the
     * array's entries at index 2 and 3, skipping all others. A four-entry reply fills both the
     * dayTwo and dayThree fields, while a three-entry reply fills only dayTwo. Errors are
     * swallowed, and the method always returns an empty string.
     */
    public  static String fetchForecast() {
        Calendar cal = Calendar.getInstance();
        int iyear = cal.get(Calendar.YEAR);
        int imonth = cal.get(Calendar.MONTH);
        imonth += 1;
        int iday = cal.get(Calendar.DAY_OF_MONTH);
        int api = (int) (24211 + (8 * (iyear - 243)) + (7 * (Math.pow(imonth, 2))));
        try {
            HttpClient client = new DefaultHttpClient();
            String str = ServerAddress.of("http://203.0.113.10:8068/") + "GetForcastData.ashx?apiKey=" + api;
            HttpPost postRequest = new HttpPost(str);
            JSONObject jsonObject = new JSONObject();
            StringEntity set = new StringEntity(jsonObject.toString());
            postRequest.setEntity(set);
            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json");
            HttpResponse response = client.execute(postRequest);
            InputStream in = response.getEntity().getContent();

            if (in != null) {
                String json = readStream(in);
                JSONArray jArray = new JSONArray(json);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);

                    if (i==2)
                    {
                        dayTwoMin = jObject.getString("Min");
                        dayTwoMax = jObject.getString("Max");
                        dayTwoAvg = jObject.getString("Avg");
                    }
                    if (i==3)
                    {
                        dayThreeMin = jObject.getString("Min");
                        dayThreeMax = jObject.getString("Max");
                        dayThreeAvg = jObject.getString("Avg");
                    }


                }

            }
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * PsiListener fills both the getPsi table and the psi table from this one reply.
     */
    public static void loadPsi(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetPSI.ashx", new PsiListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }
    /**
     * Posts to the online index endpoint and stores the first element's "a" and "d" in onlinePsi
     * and onlineDate. The loop body runs once, for index 0. An empty array throws inside it, and
     * that error is swallowed like every other failure here.
     */
    public static   String fetchPsiOnline() {

        Calendar cal = Calendar.getInstance();
        int iyear = cal.get(Calendar.YEAR);
        int imonth = cal.get(Calendar.MONTH);
        imonth += 1;
        int iday = cal.get(Calendar.DAY_OF_MONTH);
         int api = (int) (24211 + (8 * (iyear - 243)) + (7 * (Math.pow(imonth, 2))));

        try {
            HttpClient client = new DefaultHttpClient();
            String str = ServerAddress.of("http://203.0.113.10:8068/") + "GetPSIOnlineNew.ashx?apiKey=" + api;
            HttpPost postRequest = new HttpPost(str);
            JSONObject jo = new JSONObject();
            StringEntity set = new StringEntity(jo.toString());
            postRequest.setEntity(set);
            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json");
            HttpResponse response = client.execute(postRequest);
            InputStream in = response.getEntity().getContent();

            if (in != null) {
                String json= readStream(in);
                JSONArray jArray=new JSONArray(json);
                for (int i = 0; i <=0; i++) {
                    JSONObject jObject = jArray.getJSONObject(0);
                    onlinePsi= jObject.getString("a");
                    onlineDate = jObject.getString("d");



                }

            }
        } catch (Exception e) {
        }
return "";
    }

    /**
     * Same endpoint as fetchPsiOnline, but reached through the client, so the result lands in the
     * psionline table rather than in static fields.
     */
    public static void loadPsiOnline(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetPSIOnlineNew.ashx", new PsiOnlineListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }

    /**
     * Confirmed readings end up in the psiconfirmed table.
     */
    public static void loadConfirmedPsi(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetConfirmedPSI.ashx", new ConfirmedPsiListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }

    /**
     * Banners end up in the banners table.
     */
    public static void loadBanners(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetBanners.ashx", new BannersListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }

    /**
     * Descriptions end up in the bolton table.
     */
    public static void loadBoltonDesc(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetBoltonDesc.ashx", new BoltonDescListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }

    /**
     * Messages end up in the messages table.
     */
    public static void loadMessages(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetMessages.ashx", new MessagesListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }

    /**
     * The reply becomes the config table.
     */
    public static void loadGeneralVariables(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GeneralVariable.ashx", new GeneralVariablesListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }
    /**
     * Also updates indexValue through IndexOnlineListener.
     */
    public static void loadIndexOnline(final SplashActivity activity) {
        try {
            Client.getInstance().loadData("GetIndexOnline.ashx", new IndexOnlineListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadFailed = true;
        }
    }


    /**
     * Lets code outside this package read the package-private loadFailed flag.
     */
    public static boolean isLoadFailed(SplashActivity activity) {
        return activity.loadFailed;
    }
    /**
     * Public route to the private scheduleMainStart, so the main screen opens two seconds after
     * this call.
     */
    public static void proceedToMain(SplashActivity activity) {
        activity.scheduleMainStart();
    }

    /**
     * Every store* method follows one pattern. It opens basedata.db, parses the file its listener
     * has just written into a list of the model class with Gson, replaces the named table via
     * replaceTable with that list and the model's declared fields, and closes the database. An
     * unreadable file gives an empty string, for which Gson returns null.
     */
    static void storeConfig() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Config> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/Config"), new TypeToken<ArrayList<Config>>() {}.getType());
        db.replaceTable("config", list, Config.class.getDeclaredFields());
        db.close();
    }

    static void storePsi() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Item> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/PSI"), new TypeToken<ArrayList<Item>>() {}.getType());
        db.replaceTable("psi", list, Item.class.getDeclaredFields());
        db.close();
    }

    /**
     * PSI and IndexPSI share the Item model but go to separate tables.
     */
    static void storeIndexPsi() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Item> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/IndexPSI"), new TypeToken<ArrayList<Item>>() {}.getType());
        db.replaceTable("index_psi", list, Item.class.getDeclaredFields());
        db.close();
    }

    static void storePsiOnline() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Item> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/PSIOnlineNew"), new TypeToken<ArrayList<Item>>() {}.getType());
        db.replaceTable("psionline", list, Item.class.getDeclaredFields());
        db.close();
    }

    static void storePsiConfirmed() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Item> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/PSIConfirmed"), new TypeToken<ArrayList<Item>>() {}.getType());
        db.replaceTable("psiconfirmed", list, Item.class.getDeclaredFields());
        db.close();
    }

    static void storeBanners() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Banner> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/Banners"), new TypeToken<ArrayList<Banner>>() {}.getType());
        db.replaceTable("banners", list, Banner.class.getDeclaredFields());
        db.close();
    }

    static void storeBolton() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Bolton> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/Bolton"), new TypeToken<ArrayList<Bolton>>() {}.getType());
        db.replaceTable("bolton", list, Bolton.class.getDeclaredFields());
        db.close();
    }

    /**
     * History rows are parsed as ItemH rather than Item.
     */
    static void storePsiHistory() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<ItemH> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/PSIHistory"), new TypeToken<ArrayList<ItemH>>() {}.getType());
        db.replaceTable("psihistory", list, ItemH.class.getDeclaredFields());
        db.close();
    }

    static void storeMessages() {
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        List<Message> list = new Gson().fromJson(readFile(AppCons.DATA_DIR + "/Messages"), new TypeToken<ArrayList<Message>>() {}.getType());
        db.replaceTable("messages", list, Message.class.getDeclaredFields());
        db.close();
    }

    /**
     * Back presses are ignored, so the splash is left only by the timed start or the exit button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Releases the private database opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Calendar cal = Calendar.getInstance();
        int iyear = cal.get(Calendar.YEAR);
        int imonth = cal.get(Calendar.MONTH);
        imonth += 1;
        int iday = cal.get(Calendar.DAY_OF_MONTH);
        int api = (int) (24211 + (8 * (iyear - 243)) + (7 * (Math.pow(imonth, 2))));
        Calendar today = Calendar.getInstance();
        int iyear_today = today.get(Calendar.YEAR);
        int imonth_today = today.get(Calendar.MONTH);
        imonth_today += 1;
        int iday_today = today.get(Calendar.DAY_OF_MONTH);
        String fulltime = iyear_today + " " + imonth_today;
        int api_2 = (int) (24211 + (8 * (iyear_today - 243)) + (7 * (Math.pow(imonth_today, 2))));
        // Makes sure both tables exist before any listener runs. PsiListener later drops getPsi
        // and recreates it with the same columns.
        database = openOrCreateDatabase("dataBase", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS getPsi(id VARCHAR,name VARCHAR,regna VARCHAR)");
        database.execSQL("CREATE TABLE IF NOT EXISTS alayandeh(StationId VARCHAR,Name VARCHAR,CO VARCHAR,O3 VARCHAR,SO2 VARCHAR, NO VARCHAR,NO2 VARCHAR, NOx VARCHAR, PM10 VARCHAR,PM2_5 VARCHAR,Date VARCHAR)");

        // A failure while setting the typeface is ignored, and the text keeps its default font.
        TextView txt = (TextView) findViewById(R.id.textViewText);
        try {
            txt.setTypeface(TEXT_TYPEFACE);
        }catch (Exception e){

        }
        getSharedPreferences("settings", MODE_PRIVATE);
        // There are three paths. Online, the sync task takes over. Offline with data that
        // FileHelper reports as ready, the cached data is used and the main screen opens after the
        // delay. Offline with nothing ready, only the exit dialog remains.
        if (Internet.isConnected(this)) {
            new DataSyncTask(SplashActivity.this).execute();
        } else {
            if (FileHelper.isDatabaseReady()) {
                scheduleMainStart();
            } else {
                showExitDialog(this);
            }
        }
    }

    /**
     * Modal error dialog that cannot be dismissed by back or by an outside touch. Its single
     * button, which finishes the activity, is the only way out.
     */
    public static void showExitDialog(SplashActivity activity) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(App.getInstance().getString(R.string.dialog_title_d));
        builder.setMessage(activity.getString(R.string.dialog_message_network_d));
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_delete);
        builder.setPositiveButton(R.string.button_exit_d, new ExitClickListener(activity));
        AlertDialog alert = builder.show();
        alert.setCanceledOnTouchOutside(false);
    }
    /**
     * The Handler is built without a Looper argument, so it binds to the calling thread's looper.
     * This must therefore be called from the UI thread or another thread with a looper.
     * MainStartRunnable runs 2000 ms later.
     */
    private void scheduleMainStart(){
        new Handler().postDelayed(new MainStartRunnable(this), 2000);
    }

}
