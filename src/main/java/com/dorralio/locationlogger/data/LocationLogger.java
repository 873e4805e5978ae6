/*
 * Appends each location it is given as one CSV line to a file in the app's files directory. It
 * reads that file back to show a count, open the last points as a route in a maps app, share the
 * text, or delete the file. One instance holds the application context. The methods that touch the
 * file are synchronized on it, and display, map and send read through getLogs.
 */
package com.dorralio.locationlogger.data;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Debug log of device locations, kept in a file in the app's private storage, one location a line:
 * "time,provider,latitude,longitude,accuracy". The logs can be shown, mapped, sent or cleared.
 */
public class LocationLogger {

    private static final String LOG_FILE = "location_logs.csv";
    /**
     * mapLogs sends at most this many of the newest points to the maps app.
     */
    private static final int MAX_MAPPED_POINTS = 10;
    private static LocationLogger instance;

    private final Context context;

    /**
     * Keeps the application context so the singleton never holds on to an activity.
     */
    private LocationLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationLogger getInstance(Context context) {
        if (instance == null) {
            instance = new LocationLogger(context);
        }
        return instance;
    }

    private File logFile() {
        return new File(context.getFilesDir(), LOG_FILE);
    }

    public synchronized void log(Location location) {
        if (location == null) return;
        // Locale.US keeps '.' as the decimal separator, which mapLogs relies on when splitting on
        // commas. %f gives six decimals, e.g. "12345,gps,38.900000,-77.030000,5.000000".
        String line = String.format(Locale.US, "%d,%s,%f,%f,%f%n", location.getTime(), location.getProvider(),
                location.getLatitude(), location.getLongitude(), location.getAccuracy());
        // Opened in append mode, so each call adds a line after the existing ones and the last
        // line is the newest.
        try (FileWriter writer = new FileWriter(logFile(), true)) {
            writer.write(line);
        } catch (IOException e) {
            Timber.e(e, "Could not log location");
        }
    }

    public synchronized List<String> getLogs() {
        File file = logFile();
        if (!file.exists()) return Collections.emptyList();
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "Could not read location logs");
            return Collections.emptyList();
        }
    }

    public synchronized void clearLogs() {
        // No toast appears when the file was absent or could not be deleted.
        if (logFile().delete()) {
            Toast.makeText(context, "Location logs cleared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows how many locations are logged and the latest one.
     */
    public void displayLogs() {
        List<String> logs = getLogs();
        String text = logs.isEmpty() ? "No locations logged"
                : logs.size() + " locations logged, latest: " + logs.get(logs.size() - 1);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the latest logged locations (up to ten, oldest first) as a route in a maps app.
     */
    public void mapLogs() {
        List<String> logs = getLogs();
        if (logs.isEmpty()) {
            displayLogs();
            return;
        }
        List<String> points = new ArrayList<>();
        // For 25 lines this takes indices 15 to 24, oldest first. Fields 2 and 3 are latitude and
        // longitude, and lines with fewer than four fields are skipped.
        for (String line : logs.subList(Math.max(0, logs.size() - MAX_MAPPED_POINTS), logs.size())) {
            String[] parts = line.split(",");
            if (parts.length >= 4) points.add(parts[2] + "," + parts[3]);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/" + String.join("/", points)));
        // NEW_TASK is required to start an activity from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shares the whole log as text (e-mail or any other app).
     */
    public void sendLogs() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "Location logs");
        // An empty or unreadable log shares empty text.
        send.putExtra(Intent.EXTRA_TEXT, String.join("\n", getLogs()));
        Intent chooser = Intent.createChooser(send, "Send location logs");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
