/*
 * Stores the app's data in one private SQLite database named weatherdb. The data covers a
 * two-level city table with cached weather text, the user's saved locations, notifications, a
 * single purchase record, air-alert station ids and an eq table of per-state alert flags.
 * createDatabase builds the schema and inserts the fixed rows, then calls seedEqStates to create
 * and fill the eq table. Every other method opens its own handle with openOrCreateDatabase, runs
 * its statements and closes the handle before returning. Most methods synchronize on the instance,
 * and a few also take the static dbLock, which all instances share. The list getters append to
 * instance fields and return those same objects, so results build up on a helper that is reused.
 */
package com.app.weatherclock;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps no connection open between calls: each method needs a Context only to open weatherdb by
 * name in MODE_PRIVATE, so one instance can serve many callers. The ArrayList fields are the
 * return values of the getters. A caller holding one of them sees later appends made through the
 * same instance.
 */
public class DatabaseHelper {
    // Lock for DB access
    public static Lock dbLock = new ReentrantLock(false);
    public AppPreferences helper;
    public ArrayList<String> cityForecast = new ArrayList<String>();
    /**
     * Filled by getLocationIds, which appends on every call without clearing. A second call on the
     * same instance therefore returns each saved city id twice.
     */
    public ArrayList<String> locationIds = new ArrayList<String>();
    /**
     * Filled by getRootCityIds. Appends accumulate across calls on the same instance, so two calls
     * give up to 62 entries.
     */
    public ArrayList<String> rootCityIds = new ArrayList<String>();
    /**
     * Filled by getEqStates with one AlertItem per eq row. It is never cleared, so a second call
     * on the same instance holds every state twice.
     */
    public ArrayList<AlertItem> eqStates = new ArrayList<AlertItem>();
    /**
     * Filled by getChildCityIds. Calls for different parent ids mix their children into this one
     * list, because nothing clears it between calls.
     */
    public ArrayList<String> childCityIds = new ArrayList<String>();
    /**
     * Filled by getTextNotifIds in descending nid order per call. Later calls append another
     * descending run after the earlier one.
     */
    public ArrayList<String> textNotifIds = new ArrayList<String>();
    /**
     * Filled by getPurchaseFields. It is cleared before each refill, but only when the purchase
     * table has a row, so with an empty table it keeps its previous contents.
     */
    public ArrayList<String> purchaseFields = new ArrayList<String>();
    public String cachedWeather;

    /**
     * Creates the preference helper eagerly. No database is touched until a method is called with
     * a Context, and every list starts empty.
     */
    public DatabaseHelper() {
        helper = new AppPreferences();
    }

    /**
     * Builds the five base tables, inserts the fixed rows, and has seedEqStates add the eq table.
     * CREATE uses IF NOT EXISTS, but every INSERT runs unconditionally, so each call adds another
     * copy of every row. After a second call each city id has two rows, and hasCity, which wants a
     * count of exactly one, reports false for them. There is no transaction: if a statement
     * throws, the rows inserted before it stay, and finally still closes the handle.
     */
    public void createDatabase(Context context) {
        SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        try {
            // city.id is TEXT with no primary key. By SQLite type affinity the integer literals in
            // the inserts below are stored as text, which the id=? lookups elsewhere match with
            // string arguments. latitude and longitude are TEXT too, offset is REAL, parent 0
            // marks a top-level row, and weather stays NULL until updateCityWeather writes it.
            weatherDb.execSQL("CREATE TABLE IF NOT EXISTS city(id TEXT ,parent INTEGER,wupdate INTEGER, latitude TEXT,longitude TEXT,offset REAL,weather TEXT,cityname TEXT);");
            // id INTEGER PRIMARY KEY is an alias of the rowid, so addLocation supplies only cityid
            // and SQLite assigns id. cityid is not constrained to exist in the city table, and
            // uniqueness comes only from the check in addLocation.
            weatherDb.execSQL("CREATE TABLE IF NOT EXISTS locations(id INTEGER PRIMARY KEY,cityid TEXT);");
            // nid has no uniqueness constraint and comes from the caller of addNotif. Lookups by
            // nid (title, description, visited flag) read whichever matching row the cursor
            // returns first. nvisited holds 0 when a row is inserted, and markNotifVisited sets it
            // to 1.
            weatherDb.execSQL("CREATE TABLE IF NOT EXISTS notifs(nid INTEGER,ntype text,nvisited INTEGER,ntitle text,ndesc text);");
            // Meant to hold exactly one row. updatePurchase and clearPurchaseCompleted update
            // without a WHERE clause, and hasCompletedPurchase needs exactly one completed row, so
            // all three act on the single row inserted just below.
            weatherDb.execSQL("CREATE TABLE IF NOT EXISTS purchase(email text,phone text,sku text,time text,orderid text,token text,arg1 text,arg2 text,arg3 text, completed int);");
            // Holds only station ids. hasAirAlertStation runs the same CREATE IF NOT EXISTS before
            // querying, so the add, has and remove paths work even on a database where this
            // statement never ran.
            weatherDb.execSQL("CREATE TABLE IF NOT EXISTS airalert(stationid int);");
            // Inserts the single purchase row with empty strings and completed '0'. Through the
            // int column's affinity the text '0' is stored as integer 0, so hasCompletedPurchase
            // stays false until updatePurchase sets completed to 1.
            weatherDb.execSQL("INSERT INTO purchase(email,phone,sku,time,orderid,token,arg1,arg2,arg3,completed) VALUES('','','','','','','','','','0');");
            // Inserts a first notification with nid 0, type text and nvisited 0. On a fresh
            // database countNotifs is therefore 1, getLastNotifId reads 0 and getTextNotifIds
            // returns ["0"].
            weatherDb.execSQL("INSERT INTO notifs(nid,ntype,nvisited,ntitle,ndesc) VALUES(0,'text',0,'\u0633\u0644\u0627\u0645!','\u0633\u0644\u0627\u0645\u060c \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f. \u0627\u0645\u06cc\u062f\u0648\u0627\u0631\u06cc\u0645 \u0628\u062a\u0648\u0627\u0646\u06cc\u0645 \u0628\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0628\u0627\u0632\u062e\u0648\u0631\u062f\u0647\u0627\u06cc \u0634\u0645\u0627 \u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0631\u0627 \u0631\u0648\u0632 \u0628\u0647 \u0631\u0648\u0632 \u0628\u0647\u0628\u0648\u062f \u0628\u0628\u062e\u0634\u06cc\u0645 \u0648 \u0628\u0627\u0639\u062b \u0631\u0636\u0627\u06cc\u062a \u0634\u0645\u0627 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0627\u0631\u062c\u0645\u0646\u062f \u0634\u0648\u06cc\u0645. \u0644\u0627\u0632\u0645 \u0628\u0647 \u0630\u06a9\u0631 \u0627\u0633\u062a \u06a9\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a \u062a\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0622\u0628 \u0648 \u0647\u0648\u0627 \u0631\u0627 \u0645\u0631\u062a\u0628 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f \u062a\u0627 \u062a\u062c\u0631\u0628\u0647 \u062e\u0648\u0628\u06cc \u0647\u0646\u06af\u0627\u0645 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0622\u0646 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f. \u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u0628\u0647 \u0635\u0648\u0631\u062a \u0627\u062a\u0648\u0645\u0627\u062a\u06cc\u06a9 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062c\u062f\u06cc\u062f \u0622\u0628 \u0648 \u0647\u0648\u0627 \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u062e\u0648\u0627\u0647\u062f \u06a9\u0631\u062f \u0648 \u0627\u06cc\u0646 \u0639\u0645\u0644\u06cc\u0627\u062a \u062f\u0631 \u067e\u0634\u062a \u0635\u062d\u0646\u0647 \u0648 \u062d\u062a\u06cc \u0628\u062f\u0648\u0646 \u0628\u0627\u0632 \u0628\u0648\u062f\u0646 \u067e\u0646\u062c\u0631\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u062a\u0641\u0627\u0642 \u062e\u0648\u0627\u0647\u062f \u0627\u0641\u062a\u0627\u062f. \u0627\u0645\u0627 \u0627\u06af\u0631 \u0628\u0647 \u0647\u0631 \u062f\u0644\u06cc\u0644\u06cc \u0627\u06cc\u0646 \u0639\u0645\u0644\u06cc\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0647 \u0635\u0648\u0631\u062a \u062f\u0633\u062a\u06cc \u0627\u06cc\u0646\u06a9\u0627\u0631 \u0631\u0627 \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0645\u0646\u0648\u06cc \u06a9\u0634\u0648\u06cc\u06cc \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f. \u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u062f\u0627\u0631\u0627\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0645\u062a\u0639\u062f\u062f\u06cc \u0627\u0633\u062a \u06a9\u0647 \u0628\u0631\u062e\u06cc \u0627\u0632 \u0622\u0646\u0627\u0646 \u0631\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0631 \u0628\u062e\u0634 \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0644\u0637\u0641\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0628\u0631\u0648\u0632 \u0647\u0631 \u06af\u0648\u0646\u0647 \u0645\u0634\u06a9\u0644\u06cc \u0641\u0642\u0637 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0641\u0631\u0645 \u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0627\u06cc \u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f \u0648 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f \u06a9\u0647 \u0628\u0647 \u0632\u0648\u062f\u06cc \u0628\u0627 \u0634\u0645\u0627 \u062a\u0645\u0627\u0633 \u062e\u0648\u0627\u0647\u06cc\u0645 \u06af\u0631\u0641\u062a.');");
            // Ids 1 to 31 are inserted with parent 0; these are the top-level rows. getRootCityIds
            // selects parent=0 with LIMIT 31, which matches this count after a single call to
            // createDatabase. Like every seeded row these get wupdate 0 here and offset 4.5.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(1,0,0,'38.0797','46.3002',4.5,'\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u0634\u0631\u0642\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2,0,0,'37.5370','45.0716',4.5,'\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u063a\u0631\u0628\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3,0,0,'38.2445','48.2955',4.5,'\u0627\u0631\u062f\u0628\u06cc\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(4,0,0,'32.6509','51.6839',4.5,'\u0627\u0635\u0641\u0647\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(5,0,0,'35.7153','51.1117',4.5,'\u0627\u0644\u0628\u0631\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(6,0,0,'33.0529','46.9462',4.5,'\u0627\u06cc\u0644\u0627\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(7,0,0,'28.9702','50.8429',4.5,'\u0628\u0648\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(8,0,0,'34.6440','50.8910',4.5,'\u062a\u0647\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(9,0,0,'32.3311','50.8502',4.5,'\u0686\u0647\u0627\u0631\u0645\u062d\u0627\u0644 \u0648 \u0628\u062e\u062a\u06cc\u0627\u0631\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(10,0,0,'32.8833','59.2116',4.5,'\u062e\u0631\u0627\u0633\u0627\u0646 \u062c\u0646\u0648\u0628\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(11,0,0,'32.8833','59.2116',4.5,'\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(12,0,0,'37.1111','58.4981',4.5,'\u062e\u0631\u0627\u0633\u0627\u0646 \u0634\u0645\u0627\u0644\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(13,0,0,'31.3369','48.6752',4.5,'\u062e\u0648\u0632\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(14,0,0,'36.6681','48.4845',4.5,'\u0632\u0646\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(15,0,0,'35.8550','54.4593',4.5,'\u0633\u0645\u0646\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(16,0,0,'30.9667','61.6833',4.5,'\u0633\u06cc\u0633\u062a\u0627\u0646 \u0648 \u0628\u0644\u0648\u0686\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(17,0,0,'29.5910','52.5306',4.5,'\u0641\u0627\u0631\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(18,0,0,'36.2732','50.0061',4.5,'\u0642\u0632\u0648\u06cc\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(19,0,0,'34.6165','51.0068',4.5,'\u0642\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(20,0,0,'35.3177','46.9959',4.5,'\u06a9\u0631\u062f\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(21,0,0,'30.2766','57.0636',4.5,'\u06a9\u0631\u0645\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(22,0,0,'34.3094','47.0545',4.5,'\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(23,0,0,'30.2100','50.9050',4.5,'\u06a9\u0647\u06af\u06cc\u0644\u0648\u06cc\u0647 \u0648 \u0628\u0648\u06cc\u0631\u0627\u062d\u0645\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(24,0,0,'36.8281','54.4392',4.5,'\u06af\u0644\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(25,0,0,'37.2725','49.5931',4.5,'\u06af\u06cc\u0644\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(26,0,0,'33.4837','48.3493',4.5,'\u0644\u0631\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(27,0,0,'36.5634','53.0537',4.5,'\u0645\u0627\u0632\u0646\u062f\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(28,0,0,'34.0879','49.6836',4.5,'\u0645\u0631\u06a9\u0632\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(29,0,0,'27.1890','56.2835',4.5,'\u0647\u0631\u0645\u0632\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(30,0,0,'34.7896','48.5126',4.5,'\u0647\u0645\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(31,0,0,'31.9054','54.3512',4.5,'\u06cc\u0632\u062f');");
            // From here on each row's parent is one of the top-level ids 1 to 31. The rows under
            // parent 1 are ids 32 to 43 plus 391, 392, 321 and 322, so getChildCityIds(context, 1)
            // returns 16 ids. Ids are not consecutive, and no query orders by them.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(32,1,0,'38.0797','46.3002',4.5,'\u062a\u0628\u0631\u06cc\u0632');");
            // A non-zero wupdate here holds 32, an id under the same parent, and this row repeats
            // 32's latitude and longitude. No method in this class reads or writes wupdate after
            // insertion.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(33,1,32,'38.0797','46.3002',4.5,'\u0627\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(34,1,0,'37.3808','46.2426',4.5,'\u0628\u0646\u0627\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(35,1,0,'37.4546','47.6867',4.5,'\u0628\u0633\u062a\u0627\u0646 \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(36,1,32,'38.0797','46.3002',4.5,'\u0647\u0631\u06cc\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(37,1,34,'37.3808','46.2426',4.5,'\u0647\u0634\u062a\u0631\u0648\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(38,1,32,'38.0797','46.3002',4.5,'\u06a9\u0644\u06cc\u0628\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(39,1,32,'38.0797','46.3002',4.5,'\u0645\u0631\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(40,1,35,'37.4546','47.6867',4.5,'\u0645\u06cc\u0627\u0646\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(41,1,34,'37.3808','46.2426',4.5,'\u0645\u0631\u0627\u063a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(42,1,35,'37.4546','47.6867',4.5,'\u0633\u0631\u0627\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(43,1,32,'38.0797','46.3002',4.5,'\u0634\u0628\u0633\u062a\u0631');");
            // 391 and 392, like 321 and 322 below, follow 43 in insertion order but still belong
            // to parent 1. Since the queries filter on parent or id, where a row appears in this
            // list does not change which rows they match.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(391,1,32,'38.0797','46.3002',4.5,'\u062c\u0644\u0641\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(392,1,32,'38.0797','46.3002',4.5,'\u0648\u0631\u0632\u0642\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(321,1,32,'38.0797','46.3002',4.5,'\u0627\u0633\u06a9\u0648');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(322,1,32,'38.0797','46.3002',4.5,'\u0622\u0630\u0631\u0634\u0647\u0631');");
            // Parent 2's rows start at 44, which 45, 47, 52, 56 and 57 name in wupdate. 46 and 49
            // lead their own groups the same way, each repeated with identical coordinates.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(44,2,0,'37.5370','45.0716',4.5,'\u0627\u0631\u0648\u0645\u064a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(45,2,44,'37.5370','45.0716',4.5,'\u0627\u0634\u0646\u0648\u064a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(46,2,0,'36.5219','46.2150',4.5,'\u0628\u0648\u06a9\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(47,2,44,'37.5370','45.0716',4.5,'\u067e\u064a\u0631\u0627\u0646\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(48,2,46,'36.5219','46.2150',4.5,'\u062a\u06a9\u0627\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(49,2,0,'38.5620','45.0442',4.5,'\u0686\u0627\u0644\u062f\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(50,2,49,'38.5620','45.0442',4.5,'\u062e\u0648\u064a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(51,2,46,'36.5219','46.2150',4.5,'\u0633\u0631\u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(52,2,44,'37.5370','45.0716',4.5,'\u0633\u0644\u0645\u0627\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(53,2,46,'36.5219','46.2150',4.5,'\u0634\u0627\u0647\u064a\u0646 \u062f\u0698');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(54,2,49,'38.5620','45.0442',4.5,'\u0645\u0627\u06a9\u0648');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(55,2,46,'36.5219','46.2150',4.5,'\u0645\u0647\u0627\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(56,2,44,'37.5370','45.0716',4.5,'\u0645\u064a\u0627\u0646\u062f\u0648\u0622\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(57,2,44,'37.5370','45.0716',4.5,'\u0646\u0642\u062f\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(58,3,0,'38.2445','48.2955',4.5,'\u0627\u0631\u062f\u0628\u064a\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(59,3,0,'39.3706','48.3674',4.5,'\u0628\u064a\u0644\u0647 \u0633\u0648\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(60,3,0,'39.6402','47.9202',4.5,'\u067e\u0627\u0631\u0633 \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(61,3,58,'38.2445','48.2955',4.5,'\u062e\u0644\u062e\u0627\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(62,3,58,'38.2445','48.2955',4.5,'\u06a9\u0648\u062b\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(63,3,59,'38.2445','48.2955',4.5,'\u06af\u0631\u0645\u064a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(64,3,58,'38.2445','47.7361',4.5,'\u0645\u0634\u06af\u064a\u0646 \u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(65,3,58,'38.2445','48.2955',4.5,'\u0646\u0645\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(66,3,0,'38.0065','47.8981',4.5,'\u0646\u064a\u0631');");
            // Under parent 4, two groups are led through wupdate by 67 and 68. A third is led by
            // 78, which 77 names before 78 itself is inserted.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(67,4,0,'32.6509','51.6839',4.5,'\u0627\u0635\u0641\u0647\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(68,4,0,'34.0602','51.4872',4.5,'\u0622\u0631\u0627\u0646 \u0648 \u0628\u064a\u062f \u06af\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(69,4,68,'34.0602','51.4872',4.5,'\u0627\u0631\u062f\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(70,4,67,'32.6509','51.6839',4.5,'\u0628\u0631\u062e\u0648\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(71,4,67,'32.6509','51.6839',4.5,'\u0634\u0627\u0647\u06cc\u0646\u200c\u0634\u0647\u0631 \u0648 \u0645\u06cc\u0645\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(73,4,67,'32.6509','51.6839',4.5,' \u062a\u064a\u0631\u0627\u0646 \u0648 \u06a9\u0631\u0648\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(74,4,67,'32.6509','51.6839',4.5,'\u0686\u0627\u062f\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(75,4,0,'32.7123','51.5669',4.5,'\u062e\u0645\u064a\u0646\u064a \u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(76,4,0,'33.2138','50.3143',4.5,'\u062e\u0648\u0627\u0646\u0633\u0627\u0631');");
            // wupdate 78 refers to a row inserted by the next statement. With no foreign keys the
            // insert order does not matter. This row's latitude and longitude differ from those
            // given to id 78.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(77,4,78,'32.6509','51.6839',4.5,'\u0633\u0645\u064a\u0631\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(78,4,0,'32.0098','51.8636',4.5,'\u0634\u0647\u0631\u0636\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(79,4,67,'32.6509','51.6839',4.5,'\u062f\u0647\u0627\u0642\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(80,4,67,'32.6509','51.6839',4.5,'\u0641\u0631\u064a\u062f\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(81,4,0,'32.9401','50.1425',4.5,'\u0641\u0631\u064a\u062f\u0648\u0646\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(82,4,67,'32.6509','51.6839',4.5,'\u0641\u0644\u0627\u0648\u0631\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(83,4,0,'33.9836','51.4475',4.5,'\u06a9\u0627\u0634\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(84,4,0,'33.4572','50.2843',4.5,'\u06af\u0644\u067e\u0627\u064a\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(85,4,67,'32.6509','51.6839',4.5,'\u0644\u0646\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(86,4,67,'32.6509','51.6839',4.5,'\u0645\u0628\u0627\u0631\u06a9\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(87,4,67,'32.6509','51.6839',4.5,'\u0646\u0627\u0626\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(881,4,67,'32.6509','51.6839',4.5,'\u0646\u062c\u0641 \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(882,4,68,'34.0602','51.4872',4.5,'\u0646\u0637\u0646\u0632');");
            // Parent 5 has a single row with wupdate 0, id 89. Five rows point at 89 with the same
            // coordinates.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(89,5,0,'35.7153','51.1117',4.5,'\u06a9\u0631\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(90,5,89,'35.7153','51.1117',4.5,'\u0633\u0627\u0648\u062c\u0628\u0644\u0627\u063a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(91,5,89,'35.7153','51.1117',4.5,'\u0646\u0638\u0631\u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(92,5,89,'35.7153','51.1117',4.5,'\u0637\u0627\u0644\u0642\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(93,5,89,'35.7153','51.1117',4.5,'\u0627\u0634\u062a\u0647\u0627\u0631\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(94,5,89,'35.7153','51.1117',4.5,'\u0641\u0631\u062f\u06cc\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(95,6,0,'33.0529','46.9462',4.5,'\u0627\u064a\u0644\u0627\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(96,6,0,'32.9266','47.4975',4.5,'\u0622\u0628\u062f\u0627\u0646\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(97,6,95,'33.0529','46.9462',4.5,'\u0627\u064a\u0648\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(98,6,96,'32.9266','47.4975',4.5,'\u062f\u0631\u0647 \u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(99,6,96,'32.9266','47.4975',4.5,'\u062f\u0647\u0644\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(100,6,95,'33.0529','46.9462',4.5,'\u0633\u0631\u0627\u0628\u0644\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(101,6,95,'33.0529','46.9462',4.5,'\u0645\u0647\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(102,7,0,'28.9702','50.8429',4.5,'\u0628\u0648\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(103,7,0,'30.2100','50.9050',4.5,'\u0628\u0646\u062f\u0631 \u062f\u06cc\u0644\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(104,7,103,'30.2100','50.9050',4.5,'\u0628\u0646\u062f\u0631 \u06af\u0646\u0627\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(105,7,102,'28.9702','50.8429',4.5,'\u0628\u0646\u062f\u0631 \u0631\u06cc\u06af');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(106,7,102,'28.9702','50.8429',4.5,'\u0628\u0646\u062f\u0631 \u062f\u06cc\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(107,7,0,'28.5048','53.5620',4.5,'\u0628\u0646\u062f\u0631 \u06a9\u0646\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(108,7,102,'28.9702','50.8429',4.5,'\u0628\u0631\u0627\u0632\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(109,7,107,'28.5048','53.5620',4.5,'\u062c\u0645 \u062a\u0648\u062d\u06cc\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(110,7,102,'28.9702','50.8429',4.5,'\u062c\u0632\u06cc\u0631\u0647 \u062e\u0627\u0631\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(111,7,102,'28.9702','50.8429',4.5,'\u0627\u0647\u0631\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(112,7,102,'28.9702','50.8429',4.5,'\u062e\u0648\u0631 \u0645\u0648\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(113,8,0,'34.6440','50.8910',4.5,'\u062a\u0647\u0631\u0627\u0646');");
            // Coordinates are not unique per city: this row under parent 8 carries the same
            // latitude and longitude as id 102 under parent 7. Lookups therefore always go by id,
            // never by position.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(114,8,0,'28.9702','50.8429',4.5,'\u0627\u0633\u0644\u0627\u0645\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(115,8,0,'35.7153','51.1117',4.5,'\u0634\u0647\u0631\u06cc\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(116,8,115,'35.7153','51.1117',4.5,'\u0631\u0628\u0627\u0637 \u06a9\u0631\u06cc\u0645');");
            // Four-digit ids such as 1131 sit beside three-digit ones under the same parent and
            // can themselves be wupdate targets. Under parent 21, 2441 is the target of 241, 244,
            // 248 and 249.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(1131,8,113,'34.6440','50.8910',4.5,'\u0631\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(117,8,114,'28.9702','50.8429',4.5,'\u0648\u0631\u0627\u0645\u06cc\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(118,8,114,'28.9702','50.8429',4.5,'\u067e\u0627\u06a9\u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(119,8,0,'35.8550','54.4593',4.5,'\u062f\u0645\u0627\u0648\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(120,8,119,'35.8550','54.4593',4.5,'\u0641\u06cc\u0631\u0648\u0632 \u06a9\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(121,9,0,'32.3311','50.8502',4.5,'\u0634\u0647\u0631\u06a9\u0631\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(122,9,0,'30.7891','50.5517',4.5,'\u0627\u0631\u062f\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(123,9,0,'32.0098','51.8636',4.5,'\u0628\u0631\u0648\u062c\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(124,9,121,'32.3311','50.8502',4.5,'\u0641\u0627\u0631\u0633\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(125,9,0,'32.3796','48.4032',4.5,'\u06a9\u0648\u0647\u0631\u0646\u06af');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(126,9,122,'30.7891','50.5517',4.5,'\u0644\u0631\u062f\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(127,10,0,'32.8833','59.2116',4.5,'\u0628\u064a\u0631\u062c\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(128,10,127,'32.8833','59.2116',4.5,'\u062f\u0631\u0645\u064a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(129,10,127,'32.8833','59.2116',4.5,'\u0633\u0631\u0628\u064a\u0634\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(130,10,127,'32.8833','59.2116',4.5,'\u0646\u0647\u0628\u0646\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(131,10,127,'32.8833','59.2116',4.5,'\u0642\u0627\u0626\u0646\u0627\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(132,10,127,'32.8833','59.2116',4.5,'\u0633\u0631\u0627\u064a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(133,11,0,'32.8833','59.2116',4.5,'\u0645\u0634\u0647\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(134,11,0,'36.2163','57.6651',4.5,'\u0628\u0631\u062f\u0633\u06a9\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(135,11,133,'32.8833','59.2116',4.5,'\u062a\u0627\u064a\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(136,11,133,'32.8833','59.2116',4.5,'\u062a\u0631\u0628\u062a \u062c\u0627\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(137,11,133,'32.8833','59.2116',4.5,'\u062a\u0631\u0628\u062a \u062d\u064a\u062f\u0631\u064a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(138,11,133,'32.8833','59.2116',4.5,'\u0645\u0647 \u0648\u0644\u0627\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(139,11,0,'37.1111','58.4981',4.5,'\u0686\u0646\u0627\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(140,11,133,'32.8833','59.2116',4.5,'\u062e\u0648\u0627\u0641');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(141,11,139,'37.1111','58.4981',4.5,'\u062f\u0631\u06af\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(142,11,133,'32.8833','59.2116',4.5,'\u0631\u0634\u062a\u062e\u0648\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(143,11,134,'36.2163','57.6651',4.5,'\u0633\u0628\u0632\u0648\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(144,11,133,'32.8833','59.2116',4.5,'\u0633\u0631\u062e\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(145,11,133,'32.8833','59.2116',4.5,'\u0641\u0631\u062f\u0648\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(146,11,133,'32.8833','59.2116',4.5,'\u0641\u0631\u064a\u0645\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(147,11,139,'37.1111','58.4981',4.5,'\u0642\u0648\u0686\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(148,11,134,'36.2163','57.6651',4.5,'\u06a9\u0627\u0634\u0645\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(149,11,133,'32.8833','59.2116',4.5,'\u062e\u0644\u064a\u0644 \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(150,11,133,'32.8833','59.2116',4.5,'\u06af\u0646\u0627\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(151,11,133,'32.8833','59.2116',4.5,'\u06a9\u0644\u0627\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(152,11,133,'32.8833','59.2116',4.5,'\u0646\u064a\u0634\u0627\u0628\u0648\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(153,12,0,'37.1111','58.4981',4.5,'\u0628\u062c\u0646\u0648\u0631\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(154,12,0,'36.2163','57.6651',4.5,'\u062c\u0627\u062c\u0631\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(155,12,0,'37.4780','57.3238',4.5,'\u0634\u064a\u0631\u0648\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(156,12,154,'36.2163','57.6651',4.5,'\u0627\u0633\u0641\u0631\u0627\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(157,12,155,'37.4780','57.3238',4.5,'\u0645\u0627\u0646\u0647 \u0648\u0633\u0645\u0644\u0642\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(158,12,154,'36.2163','57.6651',4.5,'\u0641\u0627\u0631\u0648\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(159,13,0,'31.3369','48.6752',4.5,'\u0627\u0647\u0648\u0627\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(160,13,0,'30.3272','48.3093',4.5,'\u0622\u0628\u0627\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(161,13,159,'31.3369','48.6752',4.5,'\u0627\u0645\u064a\u062f\u064a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(162,13,0,'32.3796','48.4032',4.5,'\u0627\u0646\u062f\u064a\u0645\u0634\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(163,13,159,'31.3369','48.6752',4.5,'\u0627\u064a\u0630\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(164,13,159,'31.3369','48.6752',4.5,'\u0628\u0627\u063a \u0645\u0644\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(165,13,0,'30.2100','50.9050',4.5,'\u0628\u0647\u0628\u0647\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(166,13,159,'31.3369','48.6752',4.5,'\u0628\u0646\u062f\u0631\u0645\u0627\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(167,13,160,'30.3272','48.3093',4.5,'\u062e\u0631\u0645\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(168,13,162,'32.3796','48.4032',4.5,'\u062f\u0632\u0641\u0648\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(169,13,159,'31.3369','48.6752',4.5,'\u062f\u0634\u062a \u0622\u0632\u0627\u062f\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(170,13,159,'31.3369','48.6752',4.5,'\u0631\u0627\u0645\u0647\u0631\u0645\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(171,13,159,'31.3369','48.6752',4.5,'\u0631\u0627\u0645\u0634\u064a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(172,13,160,'30.3272','48.3093',4.5,'\u0634\u0627\u062f\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(173,13,162,'32.3796','48.4032',4.5,'\u0634\u0648\u0634');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(174,13,162,'32.3796','48.4032',4.5,'\u0634\u0648\u0634\u062a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(175,13,159,'31.3369','48.6752',4.5,'\u06af\u062a\u0648\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(176,13,159,'31.3369','48.6752',4.5,'\u0645\u0633\u062c\u062f \u0633\u0644\u064a\u0645\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(177,13,159,'31.3369','48.6752',4.5,'\u0644\u0627\u0644\u064a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(178,13,160,'30.3272','48.3093',4.5,'\u0647\u0646\u062f\u064a\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(179,14,0,'36.6681','48.4845',4.5,'\u0632\u0646\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(180,14,179,'36.6681','48.4845',4.5,'\u0627\u0628\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(181,14,179,'36.6681','48.4845',4.5,'\u0627\u064a\u062c\u0631\u0648\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(182,14,179,'36.6681','48.4845',4.5,'\u062e\u062f\u0627\u0628\u0646\u062f\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(183,14,179,'36.6681','48.4845',4.5,'\u062e\u0631\u0645\u062f\u0631\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(184,14,179,'36.6681','48.4845',4.5,'\u0637\u0627\u0631\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(185,14,0,'35.9708','45.9126',4.5,'\u0645\u0627\u0647 \u0646\u0634\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(186,15,0,'35.8550','54.4593',4.5,'\u0633\u0645\u0646\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(187,15,0,'36.4212','54.9622',4.5,'\u062f\u0627\u0645\u063a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(188,15,187,'36.4212','54.9622',4.5,'\u0634\u0627\u0647\u0631\u0648\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(189,15,186,'35.8550','54.4593',4.5,'\u06af\u0631\u0645\u0633\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(190,16,0,'30.9667','61.6833',4.5,'\u0632\u0627\u0647\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(191,16,190,'30.9667','61.6833',4.5,'\u0627\u064a\u0631\u0627\u0646\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(192,16,0,'25.2981','60.6297',4.5,'\u0686\u0627\u0628\u0647\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(193,16,190,'30.9667','61.6833',4.5,'\u06a9\u0646\u0627\u0631\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(194,16,0,'27.3590','62.3424',4.5,'\u062e\u0627\u0634');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(195,16,0,'31.0590','61.5919',4.5,'\u0632\u0627\u0628\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(196,16,190,'30.9667','61.6833',4.5,'\u0632\u0647\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(197,16,194,'27.3590','62.3424',4.5,'\u0633\u0631\u0627\u0648\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(198,16,190,'30.9667','61.6833',4.5,'\u0633\u0631\u0628\u0627\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(199,16,194,'27.3590','62.3424',4.5,'\u0646\u064a\u06a9 \u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(200,17,0,'29.5910','52.5306',4.5,'\u0634\u064a\u0631\u0627\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(201,17,200,'29.5910','52.5306',4.5,'\u0622\u0628\u0627\u062f\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(202,17,200,'29.5910','52.5306',4.5,'\u0627\u0631\u0633\u0646\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(203,17,0,'28.5048','53.5620',4.5,'\u0627\u0633\u062a\u0647\u0628\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(204,17,200,'29.5910','52.5306',4.5,'\u0627\u0642\u0644\u064a\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(205,17,200,'29.5910','52.5306',4.5,'\u0628\u0648\u0627\u0646\u0627\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(206,17,203,'28.5048','53.5620',4.5,'\u062c\u0647\u0631\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(207,17,200,'29.5910','52.5306',4.5,'\u062e\u0631\u0645 \u0628\u064a\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(208,17,0,'28.6272','54.7042',4.5,'\u062f\u0627\u0631\u0627\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(209,17,208,'28.6272','54.7042',4.5,'\u0632\u0631\u064a\u0646 \u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(210,17,200,'29.5910','52.5306',4.5,'\u0633\u067e\u064a\u062f\u0627\u0646');");
            // 2001 belongs to parent 17 and points at 200. It is stored as the text "2001", so
            // hasCity(context, "2001") finds it while "02001" would not.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2001,17,200,'29.5910','52.5306',4.5,'\u0633\u0631\u0648\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(211,17,200,'29.5910','52.5306',4.5,'\u0641\u0631\u0627\u0634\u0628\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(212,17,203,'28.5048','53.5620',4.5,'\u0641\u0633\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(213,17,200,'29.5910','52.5306',4.5,'\u0641\u064a\u0631\u0648\u0632\u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(214,17,203,'28.5048','53.5620',4.5,'\u0642\u064a\u0631 \u0648 \u06a9\u0627\u0631\u0632\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(215,17,0,'29.6261','51.6692',4.5,'\u06a9\u0627\u0632\u0631\u0648\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(216,17,203,'28.5048','53.5620',4.5,'\u0644\u0627\u0631\u0633\u062a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(217,17,203,'28.5048','53.5620',4.5,'\u062e\u0646\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(218,17,203,'28.5048','53.5620',4.5,'\u0644\u0627\u0645\u0631\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(219,17,203,'28.5048','53.5620',4.5,'\u0645\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(220,17,200,'29.5910','52.5306',4.5,'\u0645\u0631\u0648\u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(221,17,200,'29.5910','52.5306',4.5,'\u067e\u0627\u0633\u0627\u0631\u06af\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(222,17,200,'29.5910','52.5306',4.5,'\u0645\u0645\u0633\u0646\u064a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(223,17,208,'28.6272','54.7042',4.5,'\u0646\u064a \u0631\u064a\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(224,18,0,'36.2732','50.0061',4.5,'\u0642\u0632\u0648\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(225,18,224,'36.2732','50.0061',4.5,'\u0622\u0628\u064a\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(226,18,224,'36.2732','50.0061',4.5,'\u0628\u0648\u0626\u064a\u0646 \u0632\u0647\u0631\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(227,18,0,'36.0010','49.7293',4.5,'\u062a\u0627\u06a9\u0633\u062a\u0627\u0646');");
            // Parent 19 has this single row. Ids are not contiguous: 72, 88, 228, 288 and 324 are
            // never inserted, so the highest id says nothing about the row count.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(229,19,0,'34.6165','51.0068',4.5,'\u0642\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(230,20,0,'35.3177','46.9959',4.5,'\u0633\u0646\u0646\u062f\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(231,20,0,'35.9708','45.9126',4.5,'\u0628\u0627\u0646\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(232,20,230,'35.3177','46.9959',4.5,'\u0628\u064a\u062c\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(233,20,231,'35.9708','45.9126',4.5,'\u062f\u064a\u0648\u0627\u0646\u062f\u0631\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(234,20,230,'35.3177','46.9959',4.5,'\u0633\u0631\u0648\u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(235,20,231,'35.9708','45.9126',4.5,'\u0633\u0642\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(236,20,230,'35.3177','46.9959',4.5,'\u0642\u0631\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(237,20,230,'35.3177','46.9959',4.5,'\u06a9\u0627\u0645\u064a\u0627\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(238,20,230,'35.3177','46.9959',4.5,'\u0645\u0631\u064a\u0648\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(239,21,0,'30.2766','57.0636',4.5,'\u06a9\u0631\u0645\u0627\u0646');");
            // 2441 is inserted before 241, which names it in wupdate. It is itself a parent-21 row
            // with wupdate 0, like the other group leaders.
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2441,21,0,'29.4536','55.6789',4.5,'\u0627\u0646\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(240,21,0,'28.6653','57.7383',4.5,'\u0628\u0627\u0641\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(241,21,2441,'29.4536','55.6789',4.5,'\u0628\u0631\u062f\u0633\u064a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(242,21,0,'29.1110','58.3583',4.5,'\u0628\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(243,21,240,'28.6653','57.7383',4.5,'\u062c\u064a\u0631\u0641\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(244,21,2441,'29.4536','55.6789',4.5,'\u0631\u0641\u0633\u0646\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(245,21,239,'30.2766','57.0636',4.5,'\u0631\u0627\u0648\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(246,21,239,'30.2766','57.0636',4.5,'\u0632\u0631\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(247,21,239,'30.2766','57.0636',4.5,'\u06a9\u0648\u0647\u0628\u0646\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(248,21,2441,'29.4536','55.6789',4.5,'\u0633\u064a\u0631\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(249,21,2441,'29.4536','55.6789',4.5,'\u0634\u0647\u0631\u0628\u0627\u0628\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(250,21,240,'28.6653','57.7383',4.5,'\u0639\u0646\u0628\u0631\u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(251,21,240,'28.6653','57.7383',4.5,'\u06a9\u0647\u0646\u0648\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(252,21,240,'28.6653','57.7383',4.5,'\u0631\u0648\u062f\u0628\u0627\u0631\u062c\u0646\u0648\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(253,21,240,'28.6653','57.7383',4.5,'\u0642\u0644\u0639\u0647 \u06af\u0646\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2421,21,242,'29.1110','58.3583',4.5,'\u0641\u0647\u0631\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2422,21,242,'29.1110','58.3583',4.5,'\u0631\u06cc\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(254,21,240,'28.6653','57.7383',4.5,'\u0645\u0646\u0648\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(255,22,0,'34.3094','47.0545',4.5,'\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(256,22,0,'31.1627','52.6525',4.5,'\u0627\u0633\u0644\u0627\u0645 \u0622\u0628\u0627\u062f \u063a\u0631\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(257,22,255,'34.3094','47.0545',4.5,'\u062f\u0627\u0644\u0627\u0647\u0648');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(258,22,0,'30.8977','52.0047',4.5,'\u067e\u0627\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2581,22,258,'30.8977','52.0047',4.5,'\u062a\u0627\u0632\u0647 \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(259,22,255,'34.3094','47.0545',4.5,'\u062b\u0644\u0627\u062b \u0628\u0627\u0628\u0627\u062c\u0627\u0646\u064a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(260,22,255,'34.3094','47.0545',4.5,'\u062c\u0648\u0627\u0646\u0631\u0648\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(261,22,255,'34.3094','47.0545',4.5,'\u0631\u0648\u0627\u0646\u0633\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(262,22,258,'30.8977','52.0047',4.5,'\u0633\u0631\u067e\u0644 \u0630\u0647\u0627\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(263,22,255,'34.3094','47.0545',4.5,'\u0633\u0646\u0642\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(264,22,255,'34.3094','47.0545',4.5,'\u0635\u062d\u0646\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(265,22,258,'30.8977','52.0047',4.5,'\u0642\u0635\u0631\u0634\u064a\u0631\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(266,22,255,'34.3094','47.0545',4.5,'\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(267,22,255,'34.3094','47.0545',4.5,'\u06a9\u0646\u06af\u0627\u0648\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(268,22,258,'30.8977','52.0047',4.5,'\u06af\u064a\u0644\u0627\u0646\u063a\u0631\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(269,22,255,'34.3094','47.0545',4.5,'\u0647\u0631\u0633\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(270,23,0,'30.2100','50.9050',4.5,'\u06cc\u0627\u0633\u0648\u062c');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(271,23,0,'30.7891','50.5517',4.5,'\u062f\u0647\u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(272,23,270,'30.2100','50.9050',4.5,'\u06af\u0686\u0633\u0627\u0631\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(273,23,270,'30.2100','50.9050',4.5,'\u0628\u0647\u0645\u0626\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(274,23,0,'32.4207','53.6824',4.5,'\u062f\u0646\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2721,23,270,'30.2100','50.9050',4.5,'\u062f\u0648\u06af\u0646\u0628\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(275,23,270,'30.2100','50.9050',4.5,'\u0628\u0648\u064a\u0631\u0627\u062d\u0645\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(276,24,0,'36.8281','54.4392',4.5,'\u06af\u0631\u06af\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(277,24,276,'36.8281','54.4392',4.5,'\u0622\u0632\u0627\u062f\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(278,24,276,'36.8281','54.4392',4.5,'\u0622\u0642 \u0642\u0644\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(279,24,0,'36.7944','53.9840',4.5,'\u0628\u0646\u062f\u0631\u06af\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(280,24,279,'36.7944','53.9840',4.5,'\u0628\u0646\u062f\u0631 \u062a\u0631\u06a9\u0645\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(281,24,276,'36.8281','54.4392',4.5,'\u0631\u0627\u0645\u064a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(282,24,276,'36.8281','54.4392',4.5,'\u0639\u0644\u064a \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(283,24,0,'36.3833','54.1900',4.5,'\u06a9\u0631\u062f\u06a9\u0648\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(284,24,0,'37.2235','55.3706',4.5,'\u06a9\u0644\u0627\u0644\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(285,24,284,'37.2235','55.3706',4.5,'\u06af\u0646\u0628\u062f \u06a9\u0627\u0648\u0648\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(286,24,284,'37.2235','55.3706',4.5,'\u0645\u064a\u0646\u0648\u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2861,24,0,'37.4780','57.3238',4.5,'\u0645\u0631\u0627\u0648\u0647 \u062a\u067e\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(287,25,0,'37.2725','49.5931',4.5,'\u0631\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(289,25,0,'38.4342','48.7846',4.5,'\u0622\u0633\u062a\u0627\u0631\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(290,25,287,'37.2725','49.5931',4.5,'\u0622\u0633\u062a\u0627\u0646\u0647 \u0627\u0634\u0631\u0641\u064a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(291,25,287,'37.2725','49.5931',4.5,'\u0627\u0645\u0644\u0634');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(292,25,289,'38.4342','48.7846',4.5,'\u0628\u0646\u062f\u0631\u0627\u0646\u0632\u0644\u064a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(293,25,289,'38.4342','48.7846',4.5,'\u0631\u0636\u0648\u0627\u0646\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(294,25,287,'37.2725','49.5931',4.5,'\u0631\u0648\u062f\u0628\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(295,25,287,'37.2725','49.5931',4.5,'\u0631\u0648\u062f\u0633\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(296,25,287,'37.2725','49.5931',4.5,'\u0633\u064a\u0627\u0647\u06a9\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(297,25,287,'37.2725','49.5931',4.5,'\u0634\u0641\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(298,25,289,'38.4342','48.7846',4.5,'\u0635\u0648\u0645\u0639\u0647 \u0633\u0631\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(299,25,287,'37.2725','49.5931',4.5,'\u0641\u0648\u0645\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(300,25,289,'38.4342','48.7846',4.5,'\u0637\u0627\u0644\u0634');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(301,25,287,'37.2725','49.5931',4.5,'\u0644\u0646\u06af\u0631\u0648\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(302,25,287,'37.2725','49.5931',4.5,'\u0644\u0627\u0647\u064a\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(303,25,289,'38.4342','48.7846',4.5,'\u0645\u0627\u0633\u0627\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(2871,25,287,'37.2725','49.5931',4.5,'\u0645\u0646\u062c\u06cc\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(304,26,0,'33.4837','48.3493',4.5,'\u062e\u0631\u0645 \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(305,26,0,'33.3980','49.6948',4.5,'\u0627\u0632\u0646\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3051,26,304,'33.4837','48.3493',4.5,'\u0627\u0644\u0634\u062a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(306,26,305,'33.3980','49.6948',4.5,'\u0627\u0644\u064a\u06af\u0648\u062f\u0631\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(307,26,0,'32.4207','53.6824',4.5,'\u0628\u0631\u0648\u062c\u0631\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(308,26,305,'33.0180','47.3344',4.5,'\u067e\u0644\u062f\u062e\u062a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(309,26,305,'33.3980','49.6948',4.5,'\u062f\u0648\u0631\u0648\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(310,26,304,'33.4837','48.3493',4.5,'\u062f\u0644\u0641\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(311,26,304,'33.4837','48.3493',4.5,'\u0633\u0644\u0633\u0644\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(312,26,305,'33.0180','47.3344',4.5,'\u06a9\u0648\u0647\u062f\u0634\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3121,26,0,'34.3094','47.0545',4.5,'\u0646\u0648\u0631\u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(313,27,0,'36.5634','53.0537',4.5,'\u0633\u0627\u0631\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(314,27,0,'36.4696','52.3640',4.5,'\u0622\u0645\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(315,27,0,'36.5458','52.6763',4.5,'\u0628\u0627\u0628\u0644');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(316,27,315,'36.5458','52.6763',4.5,'\u0628\u0627\u0628\u0644\u0633\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(317,27,313,'36.5634','53.0537',4.5,'\u0628\u0647\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(318,27,313,'36.5634','53.0537',4.5,'\u06af\u0644\u0648\u06af\u0627\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(319,27,0,'36.8195','50.8719',4.5,'\u062a\u0646\u06a9\u0627\u0628\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(320,27,313,'36.5634','53.0537',4.5,'\u062c\u0648\u064a\u0628\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3211,27,314,'36.4696','52.3640',4.5,'\u0686\u0627\u0644\u0648\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3221,27,0,'36.9086','50.6647',4.5,'\u0631\u0627\u0645\u0633\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(323,27,313,'36.5634','53.0537',4.5,'\u0633\u0648\u0627\u062f\u06a9\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(325,27,315,'36.5458','52.6763',4.5,'\u0642\u0627\u0626\u0645 \u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(326,27,315,'36.5458','52.6763',4.5,'\u0645\u062d\u0645\u0648\u062f \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(327,27,313,'36.5634','53.0537',4.5,'\u0646\u06a9\u0627');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(328,27,314,'36.4696','52.3640',4.5,'\u0646\u0648\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(329,27,314,'36.4696','52.3640',4.5,'\u0646\u0648\u0634\u0647\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(330,28,0,'34.0879','49.6836',4.5,'\u0627\u0631\u0627\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(331,28,330,'34.0879','49.6836',4.5,'\u0622\u0634\u062a\u064a\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(332,28,330,'34.0879','49.6836',4.5,'\u062a\u0641\u0631\u0634');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(333,28,0,'33.9836','51.4475',4.5,'\u062e\u0645\u064a\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(334,28,333,'33.9836','51.4475',4.5,'\u062f\u0644\u064a\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(335,28,0,'35.7153','51.1117',4.5,'\u0632\u0631\u0646\u062f\u064a\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(336,28,0,'35.7153','51.1117',4.5,'\u0633\u0627\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(337,28,330,'34.0879','49.6836',4.5,'\u0634\u0627\u0632\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(338,28,330,'34.0879','49.6836',4.5,'\u06a9\u0645\u064a\u062c\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(339,28,333,'33.9836','51.4475',4.5,'\u0645\u062d\u0644\u0627\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(340,29,0,'27.1890','56.2835',4.5,'\u0628\u0646\u062f\u0631\u0639\u0628\u0627\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(341,29,0,'25.8879','55.0352',4.5,'\u0627\u0628\u0648\u0645\u0648\u0633\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(342,29,340,'27.1890','56.2835',4.5,'\u0628\u0646\u062f\u0631 \u062e\u0645\u064a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(343,29,340,'27.1890','56.2835',4.5,'\u0628\u0633\u062a\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(344,29,340,'27.1890','56.2835',4.5,'\u0628\u0646\u062f\u0631\u0644\u0646\u06af\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(345,29,340,'27.1890','56.2835',4.5,'\u06af\u0627\u0648\u0628\u0646\u062f\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(346,29,340,'27.1890','56.2835',4.5,'\u0628\u0646\u062f\u0631 \u062c\u0627\u0633\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3411,29,341,'25.8879','55.0352',4.5,'\u062a\u0646\u0628 \u0628\u0632\u0631\u06af');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3412,29,341,'25.8879','55.0352',4.5,'\u062a\u0646\u0628 \u06a9\u0648\u0686\u06a9');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(347,29,0,'28.4428','52.6678',4.5,'\u062d\u0627\u062c\u06cc \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(348,29,340,'27.1890','56.2835',4.5,'\u0631\u0648\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(349,29,340,'27.1890','56.2835',4.5,'\u0642\u0634\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(350,29,340,'27.1890','56.2835',4.5,'\u0645\u064a\u0646\u0627\u0628');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(351,29,0,'25.9092','54.5464',4.5,'\u06a9\u06cc\u0634');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(352,29,340,'27.1890','56.2835',4.5,'\u0644\u0627\u0648\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(353,29,340,'27.1890','56.2835',4.5,'\u0647\u0646\u062f\u0648\u0631\u0627\u0628\u06cc');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(354,29,340,'27.1890','56.2835',4.5,'\u067e\u0627\u0631\u0633\u06cc\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(355,30,0,'34.7896','48.5126',4.5,'\u0647\u0645\u062f\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(356,30,355,'34.7896','48.5126',4.5,'\u0627\u0633\u062f \u0622\u0628\u0627\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(357,30,355,'34.7896','48.5126',4.5,'\u0628\u0647\u0627\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(358,30,0,'34.2888','48.8213',4.5,'\u062a\u0648\u064a\u0633\u0631\u06a9\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(359,30,355,'34.7896','48.5126',4.5,'\u0631\u0632\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(360,30,355,'34.7896','48.5126',4.5,'\u06a9\u0628\u0648\u062f\u0631\u0622\u0647\u0646\u06af');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(361,30,358,'34.2888','48.8213',4.5,'\u0645\u0644\u0627\u064a\u0631');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(362,30,358,'34.2888','48.8213',4.5,'\u0646\u0647\u0627\u0648\u0646\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(363,31,0,'31.9054','54.3512',4.5,'\u06cc\u0632\u062f');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(3631,31,363,'31.9054','54.3512',4.5,'\u0627\u0628\u0631\u06a9\u0648\u0647');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(364,31,363,'31.9054','54.3512',4.5,'\u0627\u0631\u062f\u06a9\u0627\u0646');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(365,31,363,'31.9054','54.3512',4.5,'\u0628\u0627\u0641\u0642');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(366,31,363,'31.9054','54.3512',4.5,'\u062a\u0641\u062a');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(367,31,363,'31.9054','54.3512',4.5,'\u062e\u0627\u062a\u0645');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(368,31,0,'33.5958','56.9244',4.5,'\u0637\u0628\u0633');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(369,31,363,'31.9054','54.3512',4.5,'\u0635\u062f\u0648\u0642');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(370,31,363,'31.9054','54.3512',4.5,'\u0645\u0647\u0631\u064a\u0632');");
            weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(371,31,363,'31.9054','54.3512',4.5,'\u0645\u064a\u0628\u062f');");
            // Passes the open handle, but seedEqStates ignores it and opens and closes its own. On
            // both its success and failure paths it calls helper.setEqDatabase(context, 1), and on
            // failure the exception propagates out of this method.
            seedEqStates(context, weatherDb);
        } finally {
            // Runs after normal completion and after any exception from the inserts or from
            // seedEqStates, so the handle opened here is closed in both cases.
            weatherDb.close();
        }
    }

    /**
     * Replaces the cached weather text of every city row whose id equals cityID. A null
     * weatherData or cityID skips the database entirely. Disk I/O and storage-full errors are
     * printed and swallowed, and storage-full also shows a long Toast with the escaped message
     * literal. Any other SQLiteException propagates after finally closes the handle.
     */
    public void updateCityWeather(Context context, String cityID, String weatherData) {
        synchronized (this) {
            if (weatherData != null && cityID != null) {
                final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                try {
                    // Both values are bound rather than concatenated, so quotes inside the weather
                    // text cannot end the SQL string. An id that matches no row updates nothing
                    // and raises no error. Duplicated ids would all receive the same text.
                    weatherDb.execSQL("UPDATE city SET weather=? WHERE id=?", new Object[]{weatherData, cityID});
                } catch (SQLiteDiskIOException e) {
                    e.printStackTrace();
                    weatherDb.close();
                } catch (SQLiteFullException e) {
                    Toast.makeText(context, "\u062e\u0637\u0627: \u062d\u0627\u0641\u0638\u0647 \u067e\u0631 \u0627\u0633\u062a", Toast.LENGTH_LONG)
                            .show();
                    e.printStackTrace();
                    weatherDb.close();
                } finally {
                    weatherDb.close();
                }
            }
        }
    }


    /**
     * Inserts cityId into locations unless hasLocation already finds it, which keeps one row per
     * id as long as every insert goes through here. hasLocation opens a second handle and
     * re-enters this instance's monitor; that works because Java monitors are reentrant for the
     * owning thread. The id is not checked against the city table.
     */
    public void addLocation(Context context, String cityId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            // Check and insert run under the same monitor, so two calls on one instance cannot
            // both pass the check. Calls through two different instances are not ordered by this
            // monitor.
            if (!hasLocation(context, cityId)) {
                weatherDb.execSQL("INSERT INTO locations(cityid) VALUES(?);", new Object[]{cityId});
                weatherDb.close();

            } else {
                weatherDb.close();
            }
        }
    }


    /**
     * Same check-then-insert pattern as addLocation, against airalert. stationid has int affinity,
     * so a numeric string such as "12" is stored as integer 12, and the string lookups later match
     * it through numeric comparison affinity.
     */
    public void addAirAlertStation(Context context, String stationId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            if (!hasAirAlertStation(context, stationId)) {
                weatherDb.execSQL("INSERT INTO airalert(stationid) VALUES(?);", new Object[]{stationId});
                weatherDb.close();
            } else {
                weatherDb.close();
            }
        }
    }


    /**
     * Adds a user-chosen city only when no row with this id exists. The row gets parent 1111222,
     * which no inserted row uses as an id, so getRootCityIds never returns it and getChildCityIds
     * does only when asked for that exact parent. Latitude, longitude and offset are fixed
     * literals equal to top-level row 1, and wupdate is 0. After inserting, it calls
     * Havashenas.getInstance().trackEvent and may subscribe to a messaging topic named by cityId.
     */
    public void addCity(Context context, String cityId, String cityName) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            if (!hasCity(context, cityId)) {
                // Names longer than 17 characters are cut to their first 17 plus "...". A
                // 25-character name becomes 17 + 3 = 20 characters, while one of exactly 17 stays
                // unchanged. A null cityName throws NullPointerException here.
                if (cityName.length() > 17) cityName = cityName.substring(0, 17) + "...";
                // Only cityId and cityName are bound; every other column is a literal, so all
                // added cities share the same coordinates and offset regardless of where they are.
                weatherDb.execSQL("INSERT INTO city(id,parent,wupdate,latitude,longitude,offset,cityname) VALUES(?,1111222,0,'38.0797','46.3002',4.5,?);", new Object[]{cityId, cityName});
                weatherDb.close();
                Havashenas.getInstance().trackEvent("Places_Activity", "New City Added", "");

                // Topic subscription happens only when Play services report SUCCESS. On other
                // devices it is skipped silently, while the row and the tracked event remain.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext()) ==
                        ConnectionResult.SUCCESS) {
                    FirebaseMessaging.getInstance().subscribeToTopic(cityId);
                }
            } else {
                weatherDb.close();
            }
        }
    }


    /**
     * Not synchronized on the instance, unlike most writers here. nId is concatenated as a Java
     * int, so only its decimal digits and sign enter the SQL; type, title and description are
     * bound. A new row always starts with nvisited 0. Duplicate nids are not rejected, and
     * hasNotif, which wants exactly one match, then reports false for that id.
     */
    public void addNotif(Context context, int nId, String nType, String nTitle, String nDescription) {
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        try {
            // With nId 7, the statement text becomes VALUES(7,?,0,?,?). The three placeholders
            // take nType, nTitle and nDescription in that order.
            weatherDb.execSQL("INSERT INTO notifs(nid,ntype,nvisited,ntitle,ndesc) VALUES(" + nId + ",?,0,?,?)", new Object[]{nType, nTitle, nDescription});
        } finally {
            weatherDb.close();
        }
    }


    /**
     * True only when exactly one airalert row matches. Zero matches, or two or more, give false.
     * The CREATE IF NOT EXISTS lets this query run on databases where the table was never created.
     */
    public boolean hasAirAlertStation(Context context, String stationId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            weatherDb.execSQL("CREATE TABLE IF NOT EXISTS airalert(stationid int);");
            final Cursor c = weatherDb.rawQuery("SELECT stationid FROM airalert WHERE stationid=?", new String[]{stationId});
            // The result of moveToFirst is not used; the decision rests on getCount, which runs
            // the query and counts every matching row.
            c.moveToFirst();
            if (c.getCount() == 1) //station found
            {
                weatherDb.close();
                c.close();
                return true;
            } else {
                weatherDb.close();
                c.close();
                return false;
            }
        }
    }


    /**
     * Applies the same exactly-one rule to locations. addLocation prevents a second row, so a
     * saved id normally counts 1. Besides the instance monitor it takes the static dbLock, so a
     * different DatabaseHelper instance running hasCity, hasNotif or removeLocation waits while
     * this query is prepared.
     */
    public boolean hasLocation(Context context, String cityId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c;
            // The lock is released in finally, so an exception from rawQuery cannot leave it held.
            // The cursor is read only after the lock is released.
            dbLock.lock();
            try {
                c = weatherDb.rawQuery("SELECT cityid FROM locations WHERE cityid=?", new String[]{cityId});
            } finally {
                dbLock.unlock();
            }
            c.moveToFirst();
            if (c.getCount() == 1) //location found
            {
                weatherDb.close();
                c.close();
                return true;
            } else {
                weatherDb.close();
                c.close();
                return false;
            }
        }
    }


    /**
     * Used by addCity to avoid inserting an id twice. city.id is TEXT and cityId is bound as text,
     * so "32" matches the row inserted as 32 while "032" does not. A city duplicated by a repeated
     * createDatabase counts 2 and reports false.
     */
    public boolean hasCity(Context context, String cityId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c;
            dbLock.lock();
            try {
                c = weatherDb.rawQuery("SELECT id FROM city WHERE id=?", new String[]{cityId});
            } finally {
                dbLock.unlock();
            }
            c.moveToFirst();
            if (c.getCount() == 1) //city found
            {
                weatherDb.close();
                c.close();
                return true;
            } else {
                weatherDb.close();
                c.close();
                return false;
            }
        }
    }


    /**
     * First asks tableExists, which opens and closes its own handle, and returns false without
     * querying when notifs is absent. nid is INTEGER, so a numeric string such as "0" matches the
     * row with nid 0 through numeric comparison affinity.
     */
    public boolean hasNotif(Context context, String notifId) {
        synchronized (this) {
            // Starts false, so a missing table and a non-matching or duplicated id all end in the
            // same false result.
            boolean notifFound = false;
            if (tableExists(context, "notifs")) {
                final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                final Cursor c;
                dbLock.lock();
                try {
                    c = weatherDb.rawQuery("SELECT nid FROM notifs WHERE nid=?", new String[]{notifId});
                } finally {
                    dbLock.unlock();
                }
                c.moveToFirst();
                if (c.getCount() == 1) //notification found
                {
                    weatherDb.close();
                    c.close();
                    notifFound = true;
                } else {
                    weatherDb.close();
                    c.close();
                }
            }
            return notifFound;
        }
    }


    /**
     * Creates the eq table and inserts 38 rows, eq_state_1 to eq_state_38, each with hasalert 0,
     * then calls helper.setEqDatabase(context, 1). The weatherDb parameter is immediately replaced
     * by a newly opened handle, so a caller's handle is neither used nor closed here. The inserts
     * are unconditional: a second call doubles every state, after which isEqAlerted, which wants
     * exactly one row per id, returns false.
     */
    public void seedEqStates(Context context, SQLiteDatabase weatherDb) {
        synchronized (this) {
            try {
                weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                if (weatherDb != null) {
                    try {
                        // IF NOT EXISTS keeps a repeated call from failing on the table itself;
                        // only the inserts repeat.
                        weatherDb.execSQL("CREATE TABLE IF NOT EXISTS eq(stateid TEXT, statename TEXT, hasalert INTEGER);");
                        // The names given to eq_state_1 through eq_state_31 are the same strings
                        // as the cityname of top-level city ids 1 through 31. The numeric suffix
                        // matches that city id; for example, eq_state_8 shares its name with city
                        // row 8.
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_1',0, '\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u0634\u0631\u0642\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_2',0, '\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u063a\u0631\u0628\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_3',0, '\u0627\u0631\u062f\u0628\u06cc\u0644');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_4',0, '\u0627\u0635\u0641\u0647\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_5',0, '\u0627\u0644\u0628\u0631\u0632');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_6',0, '\u0627\u06cc\u0644\u0627\u0645');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_7',0, '\u0628\u0648\u0634\u0647\u0631');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_8',0, '\u062a\u0647\u0631\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_9',0, '\u0686\u0647\u0627\u0631\u0645\u062d\u0627\u0644 \u0648 \u0628\u062e\u062a\u06cc\u0627\u0631\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_10',0, '\u062e\u0631\u0627\u0633\u0627\u0646 \u062c\u0646\u0648\u0628\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_11',0, '\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_12',0, '\u062e\u0631\u0627\u0633\u0627\u0646 \u0634\u0645\u0627\u0644\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_13',0, '\u062e\u0648\u0632\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_14',0, '\u0632\u0646\u062c\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_15',0, '\u0633\u0645\u0646\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_16',0, '\u0633\u06cc\u0633\u062a\u0627\u0646 \u0648 \u0628\u0644\u0648\u0686\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_17',0, '\u0641\u0627\u0631\u0633');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_18',0, '\u0642\u0632\u0648\u06cc\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_19',0, '\u0642\u0645');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_20',0, '\u06a9\u0631\u062f\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_21',0, '\u06a9\u0631\u0645\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_22',0, '\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_23',0, '\u06a9\u0647\u06af\u06cc\u0644\u0648\u06cc\u0647 \u0648 \u0628\u0648\u06cc\u0631\u0627\u062d\u0645\u062f');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_24',0, '\u06af\u0644\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_25',0, '\u06af\u06cc\u0644\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_26',0, '\u0644\u0631\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_27',0, '\u0645\u0627\u0632\u0646\u062f\u0631\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_28',0, '\u0645\u0631\u06a9\u0632\u06cc');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_29',0, '\u0647\u0631\u0645\u0632\u06af\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_30',0, '\u0647\u0645\u062f\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_31',0, '\u06cc\u0632\u062f');");
                        // eq_state_32 to eq_state_38 have no matching top-level city row, so code
                        // that pairs state ids with city ids finds nothing for these seven.
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_32',0, '\u0627\u0631\u0645\u0646\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_33',0, '\u062c\u0645\u0647\u0648\u0631\u06cc \u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_34',0, '\u067e\u0627\u06a9\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_35',0, '\u062a\u0631\u06a9\u06cc\u0647');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_36',0, '\u062a\u0631\u06a9\u0645\u0646\u0633\u062a\u0627\u0646');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_37',0, '\u0639\u0631\u0627\u0642');");
                        weatherDb.execSQL("INSERT INTO eq(stateid,hasalert,statename) VALUES('eq_state_38',0, '\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646');");
                    } catch (Throwable e) {
                        weatherDb.close();
                        helper.setEqDatabase(context, 1);
                        throw e;
                    }
                }
                // Reached only when all 38 inserts succeed. The flag is set after the last row is
                // written, and this path closes the handle before finally runs.
                if (weatherDb != null) {
                    weatherDb.close();
                    helper.setEqDatabase(context, 1);
                }
            } finally {
                weatherDb.close();
            }
        }
    }


    /**
     * Deletes only after hasAirAlertStation reports exactly one match. When the id is absent, or
     * present more than once, nothing is deleted. The caller gets no result either way.
     */
    public void removeAirAlertStation(Context context, String stationId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            if (hasAirAlertStation(context, stationId)) {
                // Removes every row with this id, although the check above has just required that
                // there be exactly one.
                weatherDb.execSQL("DELETE FROM airalert Where stationid=?", new Object[]{stationId});
                weatherDb.close();
            } else {
                weatherDb.close();
            }
        }
    }


    /**
     * Refuses to remove the city the preferences mark as current: it returns false and leaves the
     * table unchanged. Otherwise it deletes every locations row with this cityid, calls
     * trackEvent, and unsubscribes from the topic named by cityId when Play services are
     * available. It then returns true, even when no row matched.
     */
    public Boolean removeLocation(Context context, String cityId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);

            dbLock.lock();
            final String currentCity;
            try {
                // String.valueOf makes the comparison textual, whatever getCurrentCity returns.
                // With a current city of 113, removeLocation(ctx, "113") returns false and keeps
                // the row, while removeLocation(ctx, "200") deletes and returns true.
                currentCity = String.valueOf(helper.getCurrentCity(context));
            } finally {
                dbLock.unlock();
            }

            // String.valueOf(cityId) turns a null cityId into "null". A null id therefore matches
            // only when the current city also renders as "null"; otherwise the DELETE runs with a
            // null argument.
            if (currentCity.equals(String.valueOf(cityId))) {
                weatherDb.close();
                return false;
            } else {
                // Unlike removeAirAlertStation, there is no existence check here; the DELETE
                // simply affects zero rows when the id is not saved.
                weatherDb.execSQL("DELETE FROM locations Where cityid=?", new Object[]{cityId});
                weatherDb.close();
                Havashenas.getInstance().trackEvent("Places_Activity", "City Deleted", "");

                // Unsubscribe from the city's topic if Play services are available
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext()) ==
                        ConnectionResult.SUCCESS) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(cityId);
                }
                return true;
            }
        }
    }


    /**
     * Returns the nid of the row at position count-1 in notifs scan order. With only the first row
     * present, count is 1, the offset is 0 and the result is 0. With four rows, offset 3 picks the
     * fourth. With an empty table the offset is -1, which SQLite treats as 0; no row is found, so
     * the default 0 stays. Without ORDER BY, the chosen row is the last one scanned, not
     * necessarily the highest nid.
     */
    public int getLastNotifId(Context context) {
        synchronized (this) {
            // countNotifs opens and closes its own handle before this method opens one. A row
            // added between the two steps by an unsynchronized addNotif call changes which row the
            // offset lands on.
            final Long last = countNotifs(context) - 1;
            int tempId = 0;
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            // last is a Long concatenated as decimal text, so a count of 4 gives "limit 1 offset
            // 3".
            final Cursor c = weatherDb.rawQuery("Select nid from notifs limit 1 offset " + last, null);
            try {
                c.moveToFirst();
                /* Keep 0 when no row is found at that offset. */
                if (c.getCount() != 0) {
                    // On a fresh database this reads nid 0, the same value as the not-found
                    // default, so a 0 result alone does not show whether a row existed.
                    tempId = c.getInt(c.getColumnIndex("nid"));
                }
            } finally {
                c.close();
                weatherDb.close();
            }
            return tempId;
        }
    }


    /**
     * Returns ntitle for the given nid, with the int concatenated into the query. A matching row
     * is required: when none exists, the cursor is not on a row and getString throws, so the ""
     * default is never what comes back. hasNotif can confirm the id first. With duplicate nids,
     * the first row scanned supplies the title.
     */
    public String getNotifTitle(Context context, int notifId) {
        String tempTitle = "";
        String selectQuery = "Select ntitle from notifs where nid=" + notifId;
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        final Cursor c = weatherDb.rawQuery(selectQuery, null);
        try {
            c.moveToFirst();
            tempTitle = c.getString(c.getColumnIndex("ntitle"));
        } finally {
            c.close();
            weatherDb.close();
        }

        return tempTitle;
    }


    /**
     * Same lookup as getNotifTitle but for ndesc. Both read the same row for a unique nid, so a
     * title and description fetched with one id belong together. A missing nid throws from
     * getString in the same way.
     */
    public String getNotifDesc(Context context, int notifId) {
        String tempDesc = "";
        String selectQuery = "Select ndesc from notifs where nid=" + notifId;
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        final Cursor c = weatherDb.rawQuery(selectQuery, null);
        try {
            c.moveToFirst();
            tempDesc = c.getString(c.getColumnIndex("ndesc"));
        } finally {
            c.close();
            weatherDb.close();
        }
        return tempDesc;
    }


    /**
     * Sets nvisited to 1 on every row with this nid; an unknown id updates nothing. Not
     * synchronized, and it does not check that notifs exists.
     */
    public void markNotifVisited(Context context, int notifId) {

        String updateQuery = "UPDATE notifs SET nvisited=1 WHERE nid=" + notifId;
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        weatherDb.execSQL(updateQuery);
        weatherDb.close();
    }


    /**
     * Reads nvisited as text and returns false only when it is exactly "0"; any other stored
     * value, including the 1 that markNotifVisited writes, counts as visited. A missing nid leaves
     * the cursor off any row, so getString throws.
     */
    public boolean isNotifVisited(Context context, int notifId) {
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        final Cursor c = weatherDb.rawQuery("SELECT nvisited FROM notifs WHERE nid=" + notifId, null);
        c.moveToFirst();
        // getString on an INTEGER column returns its decimal text, so the 0 written by addNotif
        // compares equal to "0" here.
        if (c.getString(c.getColumnIndex("nvisited")).equals("0")) {
            c.close();
            weatherDb.close();
            return false;
        } else {
            c.close();
            weatherDb.close();
            return true;
        }
    }


    /**
     * Counts every notification, visited or not, with a compiled statement; simpleQueryForLong
     * returns the single COUNT(*) value, or 0 for an empty table. getLastNotifId subtracts one
     * from it to get its offset. A missing notifs table makes compileStatement throw, and finally
     * still closes the handle.
     */
    public long countNotifs(Context context) {
        final long tempCount;
        SQLiteDatabase weatherDb;
        String selectQuery = "SELECT COUNT(*) FROM notifs";
        weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        try {
            SQLiteStatement statement = weatherDb.compileStatement(selectQuery);
            tempCount = statement.simpleQueryForLong();
        } finally {
            weatherDb.close();
        }

        return tempCount;
    }


    /**
     * Writes all nine purchase fields and sets completed to 1 in one statement without a WHERE
     * clause, so every purchase row is overwritten. With the single row inserted by
     * createDatabase, that row is what getPurchaseFields reads and what hasCompletedPurchase sees.
     * Values are bound: a null argument is stored as NULL and read back by getPurchaseFields as
     * the string "null".
     */
    public void updatePurchase(final Context context, final String email, final String phone, final String sku, final String purchaseTime, final String purchaseOrderId, final String purchaseToken, final String arg1, final String arg2, final String arg3) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            try {
                weatherDb.execSQL("UPDATE purchase SET email=?, phone=?, sku=?, time=?, orderid=? ,token=?,arg1=?,arg2=?,arg3=?,completed=1 ",
                        new Object[]{email, phone, sku, purchaseTime, purchaseOrderId, purchaseToken, arg1, arg2, arg3});
            } finally {
                weatherDb.close();
            }
        }
    }


    /**
     * Sets completed to 0 on every row and keeps email, sku, token and the other stored fields.
     * Afterwards getPurchaseFields still returns them while hasCompletedPurchase turns false. Not
     * synchronized on the instance.
     */
    public void clearPurchaseCompleted(final Context context) {
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        weatherDb.execSQL("UPDATE purchase SET completed=0");
        weatherDb.close();
    }


    /**
     * True only when exactly one row has completed=1. With the single purchase row, this follows
     * the last call to updatePurchase or clearPurchaseCompleted. If the table held two rows,
     * updatePurchase would mark both, and this would return false.
     */
    public boolean hasCompletedPurchase(Context context) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("SELECT email FROM purchase WHERE completed=1", null);
            c.moveToFirst();
            if (c.getCount() == 1) //a completed purchase exists
            {
                weatherDb.close();
                c.close();
                return true;
            } else {
                weatherDb.close();
                c.close();
                return false;
            }
        }
    }


    /**
     * Marks one state as alerted. It checks sqlite_master first and does nothing when eq has never
     * been created. SQLite errors from the update are printed and swallowed, and an unknown state
     * id matches no row.
     */
    public void setEqHasAlert(Context context, String eqStateId) {
        synchronized (this) {
            if (tableExists(context, "eq")) {
                final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                try {
                    // The id is bound, e.g. "eq_state_8". Any string that is not one of the 38 ids
                    // inserted by seedEqStates changes nothing.
                    weatherDb.execSQL("UPDATE eq SET hasalert=1 WHERE stateid=?", new Object[]{eqStateId});
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    weatherDb.close();
                }
            }
        }
    }


    /**
     * Counterpart of setEqHasAlert that writes 0. The two toggle the flag that isEqAlerted tests
     * and getEqStates copies into AlertItem.count. The same table check and error swallowing
     * apply.
     */
    public void clearEqHasAlert(Context context, String eqStateId) {
        synchronized (this) {
            if (tableExists(context, "eq")) {
                final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                try {
                    weatherDb.execSQL("UPDATE eq SET hasalert=0 WHERE stateid=?", new Object[]{eqStateId});
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    weatherDb.close();
                }
            }
        }
    }

    /**
     * True only when exactly one eq row has this id and its hasalert is 1. No row, duplicated rows
     * from a repeated seed, or hasalert 0 all give false. Unlike set and clear, it does not call
     * tableExists, so a missing eq table makes rawQuery throw SQLiteException.
     */
    public boolean isEqAlerted(Context context, String eqStateId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("SELECT hasalert FROM eq WHERE stateid=?", new String[]{eqStateId});
            c.moveToFirst();
            if (c.getCount() == 1) //results found, check alert status
            {
                // 1 is what setEqHasAlert writes. The 0 written by seeding and by clearEqHasAlert
                // takes the false branch.
                if (c.getInt(c.getColumnIndex("hasalert")) == 1) {
                    weatherDb.close();
                    c.close();
                    return true;
                } else {
                    weatherDb.close();
                    c.close();
                    return false;
                }
            } else {
                weatherDb.close();
                c.close();
                return false;
            }
        }
    }


    /**
     * Looks in sqlite_master for any entry whose tbl_name equals tableName. DISTINCT folds a table
     * together with its indexes or triggers, and any count above zero means found. The =
     * comparison uses SQLite's default binary collation, so "Notifs" does not match "notifs".
     * SQLite errors are printed and reported as false.
     */
    public boolean tableExists(Context context, String tableName) {
        boolean tableFound = false;
        final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
        try {
            final Cursor c = weatherDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                    new String[]{tableName});

            if (c != null) {
                if (c.getCount() > 0) {
                    tableFound = true;
                }
                c.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            weatherDb.close();
        }
        return tableFound;
    }


    /**
     * Copies each eq row into a new AlertItem: id from stateid, name from statename, and count
     * from hasalert, so count holds 0 or 1 rather than a tally. Items are appended to the eqStates
     * field, which nothing here clears, so two calls after one seed return 76 items. No
     * tableExists check guards this query.
     */
    public ArrayList<AlertItem> getEqStates(final Context context) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("SELECT * FROM eq", null);
            try {
                c.moveToFirst();
                // On an empty result, isAfterLast is already true after moveToFirst, so the loop
                // body never runs and the list is returned as it was.
                while (!c.isAfterLast()) {
                    final AlertItem tempEq = new AlertItem();
                    tempEq.id = c.getString(c.getColumnIndex("stateid"));
                    tempEq.count = c.getInt(c.getColumnIndex("hasalert"));
                    tempEq.name = c.getString(c.getColumnIndex("statename"));
                    eqStates.add(tempEq);
                    c.moveToNext();
                }
            } finally {
                c.close();
                weatherDb.close();
            }
            return eqStates;
        }
    }


    public String getCityWeather(Context context, String cityId) {

        synchronized (this) {
            if (hasLocation(context, cityId)) {
                final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                final Cursor c = weatherDb.rawQuery("Select weather from city where id=?", new String[]{cityId});
                try {
                    c.moveToFirst();
                    // With duplicated city ids, the first row scanned supplies the text;
                    // updateCityWeather writes the same value to all of them.
                    cachedWeather = c.getString(c.getColumnIndex("weather"));
                } finally {
                    c.close();
                    weatherDb.close();
                }

                cachedWeather = helper.toDoubleQuotes(cachedWeather);
                return cachedWeather;
            } else {
                return null;
            }
        }
    }


    /**
     * Returns the stored name, or "" when opening the database or running the query fails; those
     * failures are printed and leave c null. A query that runs but finds no row still throws from
     * getString, because the result of moveToFirst is not checked. Names from addCity are at most
     * 20 characters, while the inserted names are stored as written.
     */
    public String getCityName(final Context context, final String cityId) {
        synchronized (this) {
            SQLiteDatabase weatherDb = null;
            String tempResult = "";
            Cursor c = null;
            final String selectQuery = "Select cityname from city where id=?";


            try {
                weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
                c = weatherDb.rawQuery(selectQuery, new String[]{cityId});
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (c != null) {
                    c.moveToFirst();
                    tempResult = c.getString(c.getColumnIndex("cityname"));
                }
            } finally {
                if (c != null && weatherDb != null) {
                    c.close();
                    weatherDb.close();
                }
            }

            return tempResult;
        }
    }


    /**
     * Appends every saved city id, as text, to the locationIds field in scan order and returns
     * that same list object. The field is never cleared, so results accumulate across calls on one
     * instance, and a caller holding the list sees later appends.
     */
    public ArrayList<String> getLocationIds(final Context context) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("Select cityid from locations", null);
            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    locationIds.add(c.getString(c.getColumnIndex("cityid")));
                    c.moveToNext();
                }
            } finally {
                c.close();
                weatherDb.close();
            }

            return locationIds;
        }
    }


    /**
     * Collects the nids of text-type notifications, highest first, as strings; getString renders
     * INTEGER 12 as "12". On a fresh database the list is just "0", from the row createDatabase
     * inserts. Like the other list getters it appends to its field without clearing.
     */
    public ArrayList<String> getTextNotifIds(final Context context) {

        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("Select nid from notifs WHERE ntype='text' order by nid DESC", null);
            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    textNotifIds.add(c.getString(c.getColumnIndex("nid")));
                    c.moveToNext();
                }
            } finally {
                c.close();
                weatherDb.close();
            }

            return textNotifIds;
        }
    }


    /**
     * Selects top-level rows (parent 0) and caps the result at 31, the number of such rows
     * createDatabase inserts. After a repeated seed there would be 62 such rows, and the cap keeps
     * 31 of them in scan order, since there is no ORDER BY. The differently named handle opens the
     * same weatherdb file.
     */
    public ArrayList<String> getRootCityIds(final Context context) {
        synchronized (this) {
            final SQLiteDatabase weatherLocation = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherLocation.rawQuery("SELECT id FROM city WHERE parent=0 LIMIT 31", null);
            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    rootCityIds.add(c.getString(c.getColumnIndex("id")));
                    c.moveToNext();
                }
            } finally {
                c.close();
                weatherLocation.close();
            }

            return rootCityIds;
        }
    }


    /**
     * Returns every city id whose parent equals parentId, concatenated into the query as an int.
     * Parent 1 yields 16 ids (32 to 43, 391, 392, 321, 322), parent 0 yields the top-level ids
     * with no cap, and 1111222 yields the cities added through addCity. The results are appended
     * to childCityIds, so two calls for different parents return both sets of children in one
     * list.
     */
    public ArrayList<String> getChildCityIds(final Context context, final int parentId) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("Select id from city WHERE parent=" + parentId, null);
            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    childCityIds.add(c.getString(c.getColumnIndex("id")));
                    c.moveToNext();
                }
            } finally {
                c.close();
                weatherDb.close();
            }

            return childCityIds;
        }
    }


    /**
     * Returns nine strings from the first purchase row in a fixed order: email, phone, sku, time,
     * orderid, token, arg1, arg2, arg3. completed is not included. The list is cleared before it
     * is refilled, so repeated calls do not grow it. An empty purchase table skips both the clear
     * and the fill, and whatever the field held before is returned. On a fresh database every
     * entry is the empty string.
     */
    public ArrayList<String> getPurchaseFields(Context context) {
        synchronized (this) {
            final SQLiteDatabase weatherDb = context.openOrCreateDatabase("weatherdb", Context.MODE_PRIVATE, null);
            final Cursor c = weatherDb.rawQuery("Select * from purchase", null);
            try {
                c.moveToFirst();
                // getCount sees every row, but only the first row's values are copied; the cursor
                // never moves past it.
                if (c.getCount() != 0) {
                    purchaseFields.clear();
                    // String.valueOf turns a NULL column, such as one written by updatePurchase
                    // with a null argument, into the four-character string "null" rather than a
                    // Java null.
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("email"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("phone"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("sku"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("time"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("orderid"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("token"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("arg1"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("arg2"))));
                    purchaseFields.add(String.valueOf(c.getString(c.getColumnIndex("arg3"))));
                }
            } finally {
                c.close();
                weatherDb.close();
            }

            return purchaseFields;
        }
    }
}
