/*
 * Reads and writes several data types as JSON files, and every public method hands off to one
 * private load or store routine. Both routines build a Gson instance with the polygon adapter
 * registered, so Polygon fields are written and read as WKT text. Loading reads the whole file
 * into memory before parsing it leniently, and a read error aborts with an unchecked exception.
 * Storing serializes the object before opening the file, and write errors are only printed.
 */
package com.graphhopper.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.graphhopper.alerts.datahandler.Cameras;
import com.graphhopper.alerts.datahandler.CamsAlertData;
import com.graphhopper.coll.SourceIdMapping;
import com.graphhopper.reader.osm.instruction.Instructions;
import com.graphhopper.restriction.Holiday;
import com.graphhopper.restriction.Holidays;
import com.graphhopper.restriction.access.AccessRestrictions;
import com.graphhopper.restriction.restriction.Restriction;
import com.graphhopper.restriction.restriction.Restrictions;
import com.graphhopper.restriction.turn.TurnRestrictions;
import com.vividsolutions.jts.geom.Polygon;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    public static AccessRestrictions loadAccessRestrictions(String name) {
        return load(name, AccessRestrictions.class);
    }

    public static Cameras loadCameras(String name) {
        // The anonymous TypeToken subclass keeps the element type of ArrayList<CamsAlertData>, so
        // Gson builds CamsAlertData objects instead of generic maps; the list is then copied into
        // a Cameras container.
        List<CamsAlertData> cameras
                = GsonUtil.<ArrayList<CamsAlertData>>load(name, new TypeToken<ArrayList<CamsAlertData>>(){}.getType());
        Cameras cams = new Cameras();
        // When Gson yields null, the caller gets an empty container rather than null; loadHolidays
        // and loadRestrictions follow the same pattern.
        if (cameras != null) cams.addAll(cameras);
        return cams;
    }

    public static Holidays loadHolidays(String name) {
        List<Holiday> holidayList
                = GsonUtil.<ArrayList<Holiday>>load(name, new TypeToken<ArrayList<Holiday>>(){}.getType());
        Holidays holidays = new Holidays();
        if (holidayList != null) holidays.addAll(holidayList);
        return holidays;
    }

    public static Instructions loadInstructions(String name) {
        return load(name, Instructions.class);
    }

    public static Restrictions loadRestrictions(String name) {
        List<Restriction> restrictionList
                = GsonUtil.<ArrayList<Restriction>>load(name, new TypeToken<ArrayList<Restriction>>(){}.getType());
        Restrictions restrictions = new Restrictions();
        if (restrictionList != null) restrictions.addAll(restrictionList);
        return restrictions;
    }

    public static SourceIdMapping loadSourceIdMapping(String name) {
        return load(name, SourceIdMapping.class);
    }

    public static TurnRestrictions loadTurnRestrictions(String name) {
        return load(name, TurnRestrictions.class);
    }

    private static <T extends Object> T load(String name, Type type) {
        // A new Gson is built on each call; it must register the same Polygon adapter as store, or
        // written files would not read back.
        Gson gson = new GsonBuilder().registerTypeAdapter(Polygon.class, new PolygonAdapter()).create();
        String json = "";
        // The Sentry factory wraps the file stream so the read is instrumented; a missing file
        // raises FileNotFoundException, which the catch below handles.
        try (InputStream fis = SentryFileInputStream.Factory.create(new FileInputStream(name), name)) {
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators and the lines are joined with no separator, so Gson
            // sees the JSON without newlines; bytes are decoded with the platform default charset.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            fis.close();
            json = sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure is printed and then rethrown as an unchecked IllegalStateException,
            // so no partial object is ever returned.
            throw new IllegalStateException("could'nt read from file");
        }
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        // Lenient mode lets Gson accept relaxed syntax such as unquoted names or single-quoted
        // strings.
        jsonReader.setLenient(true);
        return gson.fromJson(jsonReader, type);
    }

    public static void storeAccessRestrictions(String name, AccessRestrictions accessRestrictions) {
        store(name, accessRestrictions);
    }

    public static void storeCameras(String name, Cameras cameras) {
        store(name, cameras);
    }

    public static void storeHolidays(String name, Holidays holidays) {
        store(name, holidays);
    }

    public static void storeInstructions(String name, Instructions instructions) {
        store(name, instructions);
    }

    public static void storeRestrictions(String name, Restrictions restrictions) {
        store(name, restrictions);
    }

    public static void storeSourceIdMapping(String name, SourceIdMapping sourceIdMapping) {
        store(name, sourceIdMapping);
    }

    public static void storeTurnRestrictions(String name, TurnRestrictions turnRestrictions) {
        store(name, turnRestrictions);
    }

    private static void store(String name, Object object) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Polygon.class, new PolygonAdapter()).create();
        // The object is fully serialized before the file is opened, so a serialization error
        // leaves an existing file untouched.
        String json = gson.toJson(object);
        // Opening the FileOutputStream truncates an existing file; the writer uses the platform
        // default charset, as the reader in load does.
        try (FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(name), name);
             OutputStreamWriter osw = new OutputStreamWriter(fos)) {
            osw.write(json);
            osw.close();
        } catch (IOException e) {
            // Write errors are printed and swallowed, so the method returns normally even if the
            // file was not fully written.
            e.printStackTrace();
        }
    }
}
