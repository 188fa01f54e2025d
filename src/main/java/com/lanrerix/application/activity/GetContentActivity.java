/*
 * Fetches one player's layout as JSON, builds a Player of sections, playlists and content items,
 * and stores it in the shared global list and as JSON in private preferences. It then downloads
 * each item's file one at a time before opening the main screen. loadData sends the request
 * through Volley and, on a good reply, parses the tree, saves it and starts the first download.
 * The int fields section, playlist and content form a cursor over that tree, shared by loadData
 * and every ImageDownloadingTask; each task's onPostExecute moves the cursor on and starts the
 * next task. Empty playlists and sections without playlists are passed over by calling
 * onPostExecute again, and when the cursor runs past the last section the activity opens
 * MainActivity and finishes.
 */
package com.lanrerix.application.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lanrerix.application.R;
import com.lanrerix.application.model.Content;
import com.lanrerix.application.model.Player;
import com.lanrerix.application.model.Playlist;
import com.lanrerix.application.model.Section;
import com.lanrerix.application.utils.Constant;
import com.lanrerix.application.utils.Global;
import com.lanrerix.application.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetContentActivity extends Activity {

    private static final String TAG = GetContentActivity.class.getSimpleName();

    /**
     * Process-wide holder from Global.getGlobal(); its playerArrayList is cleared and refilled
     * here, and every walk below reads only element 0.
     */
    private Global global = Global.getGlobal();
    private TextView textView,textProgress;
    private ProgressBar progressBar;
    private SharedPreferences sharedPreferences;
    /**
     * Values read from the UserData preferences; a missing key yields the string "null". playerId
     * is appended to Constant.PLAYER_URL to form playerUrl.
     */
    private String code, pin, playerId, playerUrl;
    /**
     * Cursor into the player tree: an index into the section list, into that section's playlist
     * list and into that playlist's content list. All start at 0, so the first walk begins at the
     * very first item, and each task's onPostExecute moves them forward.
     */
    private int section = 0, playlist = 0, content = 0;
    /**
     * Count of failed player requests, raised in the error listener and not reset anywhere in this
     * class, so the three-request limit covers the activity's whole life.
     */
    private int failureCount;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status and navigation bars while the downloads run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_get_content);
        sharedPreferences = getSharedPreferences("UserData", MODE_PRIVATE);
        code = sharedPreferences.getString("code", "null");
        pin = sharedPreferences.getString("pin", "null");
        playerId = sharedPreferences.getString("playerId", "null");
        textView = findViewById(R.id.textView);
        textProgress = findViewById(R.id.textProgress);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Emptied before the request so that the fetched player lands at index 0, which every walk
        // below assumes.
        global.playerArrayList.clear();
        playerUrl = Constant.PLAYER_URL + playerId;
        progressBar.setVisibility(View.VISIBLE);
        // Starts the fetch; everything after it, including the downloads, runs from the Volley
        // callbacks.
        loadData(playerUrl);
    }


    /**
     * Sends a GET for url on the activity's request queue. On success the reply is parsed into a
     * Player, saved, and the download walk starts from the current cursor. On a network error the
     * player URL is rebuilt from playerId and requested again, up to three requests in all.
     */
    private void loadData(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Any getString, getJSONArray or getJSONObject on a missing key throws
                            // JSONException, so one absent field abandons the whole reply and
                            // lands in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply carrying a response key is taken to mean the player has
                            // nothing to show: the list stays empty and no download starts.
                            if (jsonObject.has("response")) {
                                Log.e(TAG, "    1");
                                global.playerArrayList.clear();
                                Toast.makeText(GetContentActivity.this, "No content available", Toast.LENGTH_SHORT).show();

                            } else {
                                Player player = new Player();
                                player.setPlayerId(jsonObject.getString("player_id"));
                                player.setPlayerCode(jsonObject.getString("player_code"));
                                player.setPlayerPin(jsonObject.getString("player_pin"));
                                // Built bottom-up: each content list is filled before it is set on
                                // its playlist, each playlist before its section, and each section
                                // before the player. An empty JSON array skips its loop and leaves
                                // an empty list rather than null.
                                ArrayList<Section> sectionArrayList = new ArrayList<>();
                                JSONArray sectionArray = jsonObject.getJSONArray("Section");
                                if (sectionArray.length() != 0) {
                                    for (int i = 0; i < sectionArray.length(); i++) {
                                        JSONObject sectionObject = sectionArray.getJSONObject(i);
                                        Section section = new Section();
                                        section.setSectionId(sectionObject.getString("section_id"));
                                        section.setHorizontalSize(sectionObject.getString("horizontal"));
                                        section.setVerticalSize(sectionObject.getString("Vertical"));
                                        ArrayList<Playlist> playlistArrayList = new ArrayList<>();
                                        JSONArray playlistArray = sectionObject.getJSONArray("playlist_content");
                                        if (playlistArray.length() != 0) {
                                            for (int j = 0; j < playlistArray.length(); j++) {
                                                JSONObject playlistObject = playlistArray.getJSONObject(j);
                                                Playlist playlist = new Playlist();
                                                playlist.setPlaylistId(playlistObject.getString("playlist_id"));
                                                playlist.setPlaylistName(playlistObject.getString("name"));
                                                playlist.setFromTime(playlistObject.getString("from_time"));
                                                playlist.setToTime(playlistObject.getString("to_time"));
                                                ArrayList<Content> contentArrayList = new ArrayList<>();
                                                JSONArray contentArray = playlistObject.getJSONArray("playlist_screen");
                                                if (contentArray.length() != 0) {
                                                    for (int k = 0; k < contentArray.length(); k++) {
                                                        JSONObject contentObject = contentArray.getJSONObject(k);
                                                        Content content = new Content();
                                                        // Every field is kept as a string, duration
                                                        // included; the url and title set here are the two
                                                        // values later passed to each download task.
                                                        content.setAnimationType(contentObject.getString("image_display_type"));
                                                        content.setDuration(contentObject.getString("play_duration"));
                                                        content.setTitle(contentObject.getString("image_video_name"));
                                                        content.setType(contentObject.getString("file_type"));
                                                        content.setUrl(contentObject.getString("image_video_path"));
                                                        contentArrayList.add(content);
                                                    }
                                                }
                                                playlist.setContentArrayList(contentArrayList);

                                                playlistArrayList.add(playlist);
                                            }
                                        }

                                        section.setPlaylistArrayList(playlistArrayList);

                                        sectionArrayList.add(section);
                                    }
                                }
                                player.setSectionArrayList(sectionArrayList);
                                // Only one of scrolling text or RSS feed is set: if scroll_text
                                // has scrolling_text, rss_feeds is not read. An empty scrolling
                                // text is stored as null, and an RSS value of exactly one space is
                                // stored as null.
                                JSONObject scrollingObject = jsonObject.getJSONObject("scroll_text");
                                if (scrollingObject.has("scrolling_text")) {
                                    if (scrollingObject.getString("scrolling_text").equals("")) {
                                        player.setScrollingText(null);
                                    } else {
                                        player.setScrollingText(scrollingObject.getString("scrolling_text"));
                                    }
                                } else if (scrollingObject.has("rss_feeds")) {
                                    if (scrollingObject.getString("rss_feeds").equals(" ")) {
                                        player.setRssUrl(null);
                                    } else {
                                        player.setRssUrl(scrollingObject.getString("rss_feeds"));
                                    }
                                } else {
                                    player.setRssUrl(null);
                                    player.setScrollingText(null);
                                }
                                // The player must be in the list before clearData runs, because
                                // saveData serialises global.playerArrayList.
                                global.playerArrayList.add(player);
                                clearData();
                                // Start downloading from the current section / playlist / content position
                                if (section < global.playerArrayList.get(0).getSectionArrayList().size()) {
                                    if (playlist < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().size()) {
                                        // With the cursor at its start of 0, 0, 0, this branch
                                        // downloads the first item of the first playlist of the
                                        // first section, passing its url and title as the task's
                                        // two parameters.
                                        if (content < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size()) {
                                            ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                                            imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                                            progressBar.setProgress(0);
                                            // Shows the one-based position within the current
                                            // playlist, for example 1 / 4 for the first of four
                                            // items.
                                            textView.setText((content + 1 ) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                                        } else {
                                            // Reached when the current playlist has no item at
                                            // content, which at the start means the first playlist
                                            // is empty; the cursor moves to the next playlist at
                                            // its first item.
                                            content = 0;
                                            playlist++;
                                            if (playlist < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().size()) {
                                                // An empty playlist has no first item, so the walk goes on past it.
                                                if (global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().isEmpty()) {
                                                    // Calling onPostExecute directly runs the advance
                                                    // step at once on this thread without any background
                                                    // work; it reads the shared cursor, finds the empty
                                                    // list and moves on.
                                                    new ImageDownloadingTask().onPostExecute("done");
                                                    return;
                                                }
                                                ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                                                imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                                                progressBar.setProgress(0);
                                                textView.setText((content + 1 ) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                                            } else {
                                                // The first section's playlists are used up, so the
                                                // cursor moves to the first playlist of the next
                                                // section.
                                                content = 0;
                                                playlist = 0;
                                                section++;
                                                if (section < global.playerArrayList.get(0).getSectionArrayList().size()) {
                                                    if (playlist < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().size()) {
                                                        // An empty playlist has no first item, so the walk goes on past it.
                                                        if (global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().isEmpty()) {
                                                            new ImageDownloadingTask().onPostExecute("done");
                                                            return;
                                                        }
                                                        ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                                                        imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                                                        progressBar.setProgress(0);
                                                        textView.setText((content + 1) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                                                    } else {
                                                        // The next section has no playlists, so the cursor
                                                        // skips one more section in the same step.
                                                        content = 0;
                                                        playlist = 0;
                                                        section++;
                                                        // A missing section or playlist, or an empty one, has no first item, so the walk goes on past it.
                                                        if (section >= global.playerArrayList.get(0).getSectionArrayList().size() || global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().isEmpty() || global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().isEmpty()) {
                                                            new ImageDownloadingTask().onPostExecute("done");
                                                            return;
                                                        }
                                                        ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                                                        imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                                                        progressBar.setProgress(0);
                                                        textView.setText((content + 1) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                                                    }
                                                } else {
                                                    // No further section exists, so nothing is
                                                    // downloaded.
                                                    Toast.makeText(GetContentActivity.this, "No content available", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    } else {
                                        // The first section has no playlists, so the walk goes on past it.
                                        new ImageDownloadingTask().onPostExecute("done");
                                    }
                                } else {
                                    // The player has no sections at all.
                                    Toast.makeText(GetContentActivity.this, "No content available", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            // A parse failure shows a connection message and hides the progress
                            // bar; unlike a network error, it is not retried.
                            e.printStackTrace();
                            Utils.generateToast(getApplicationContext(), "Check Internet Connection");
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Retry the request up to three times before giving up
                failureCount++;
                // failureCount starts at 0 and is raised before the test, so at most two more requests
                // follow the first one, three in all, before the error toast.
                if (failureCount < 3) {
                    // The list is cleared again so that a later success still places its player at
                    // index 0.
                    global.playerArrayList.clear();
                    playerUrl = Constant.PLAYER_URL + playerId;
                    progressBar.setVisibility(View.VISIBLE);
                    loadData(playerUrl);
                } else {
                    // After the third failure no further request is sent and the bar is hidden;
                    // the screen stays open with no download started.
                    Utils.generateToast(getApplicationContext(), "Check Internet Connection");
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // The request queue is created on the first call and reused by every retry.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Volley delivers both listeners on the main thread, which is also where the AsyncTask
        // callbacks that move the cursor run.
        requestQueue.add(stringRequest);
    }

    /**
     * Wipes every key in the data preferences with a synchronous commit, then writes the player
     * list afresh, so no value from an earlier run is left beside it.
     */
    private void clearData() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
        saveData();
    }

    /**
     * Serialises the whole global player list with Gson and stores it under dataList; apply writes
     * it to disk in the background.
     */
    private void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(global.playerArrayList);
        editor.putString("dataList", json);
        editor.apply();
    }

    /**
     * One download per instance: params[0] is the file URL and params[1] the title used as its
     * file name. Its onPostExecute moves the activity's cursor and starts the next instance,
     * chaining the downloads.
     */
    public class ImageDownloadingTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String path = params[0];
            Log.e("myPaths", "" + path);
            String title = params[1];
            ImageDownloader.downloadImage(getApplicationContext(), path);
            File externalStorageDir = Environment.getExternalStorageDirectory();
            // The target is the title under a fixed folder on external storage, so the title alone
            // decides the file name, and two items with the same title share one file.
            File file = new File(externalStorageDir.getAbsolutePath() + "/KimblApp/" + title);
            // The title may contain path parts; a title that resolves outside the folder, such as
            // one starting with ../, is skipped and reported as done.
            if (!isWithin(new File(externalStorageDir.getAbsolutePath() + "/KimblApp"), file)) {
                return "done";
            }
            // An existing file is not fetched again, which lets a rerun pass over items already
            // stored; only the name is checked, not the size or content.
            if (file.exists()) {
                return "done";
            } else {
                try {
                    URL url = new URL(path);
                    // This connection is used only to read the content length; the bytes are read
                    // through url.openStream, which opens a separate connection.
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();
                    int fileLength = urlConnection.getContentLength();
                    File newFolder = new File(externalStorageDir.getAbsolutePath() + "/KimblApp");
                    // The folder is created on first use; mkdirs also creates any missing parent
                    // folders.
                    if (!newFolder.isDirectory()) {
                        newFolder.mkdirs();
                    }

                    File mediaFile = new File(newFolder, title);
                    // Checked again against the folder object used for writing; mediaFile names
                    // the same path as file above.
                    if (!isWithin(newFolder, mediaFile)) {
                        return "done";
                    }
                    // Bytes are copied in 1 KB chunks from an 8 KB buffered stream until read
                    // returns -1 at end of stream.
                    InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    OutputStream output = new FileOutputStream(mediaFile);
                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                        // total is a long, so total * 100 is computed in long before the cast to
                        // int; for example 512 of 2048 bytes gives 51200 / 2048 = 25 percent. An
                        // unknown (-1) or zero length gives no percentage.
                        if (fileLength > 0) {
                            int progress = (int) ((total * 100) / fileLength);
                            publishProgress(progress);
                        }
                    }
                    inputStream.close();
                    output.close();
                } catch (MalformedURLException e) {
                    // A failed download is logged; the task still returns "done", so the walk goes
                    // on to the next item.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A broken-off download leaves no part of the file behind, so a later run
                    // fetches it again.
                    file.delete();
                }
            }
            // Every path returns "done"; onPostExecute only passes the value along on its
            // recursive calls.
            return "done";
        }

        /**
         * Returns true only when file's canonical path lies under base's canonical path, with ..
         * and symbolic links resolved. The separator is appended so that a sibling such as /a/bc
         * does not match a base of /a/b. Any IOException counts as outside.
         */
        private boolean isWithin(File base, File file) {
            try {
                String basePath = base.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the percentage published by doInBackground; for example
            // 25 sets the bar to 25 and the text to "25 %".
            progressBar.setProgress(values[0]);
            textProgress.setText((values[0])+" %");
        }

        /**
         * Also called directly, not only by the AsyncTask, whenever the walk must pass over an
         * empty playlist or section. Each direct call runs synchronously on the caller's thread
         * and recurses until it reaches an item to download or the end.
         */
        @Override
        protected void onPostExecute(String imagePath) {
            // Move on to the next content item, playlist or section; finish when everything is downloaded
            if (section < global.playerArrayList.get(0).getSectionArrayList().size()) {

                if (playlist < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().size()) {
                    // size - 1 is the last index, so this holds only when another item follows:
                    // with three items, content 1 moves to 2, while content 2 goes to the next
                    // playlist. For an empty list size - 1 is -1, so the walk moves on there as
                    // well.
                    if (content < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size() - 1) {
                        content++;
                        ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                        imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                        progressBar.setProgress(0);
                        textView.setText((content + 1) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                    } else {
                        // Reset before the playlist test so that the next playlist starts at its
                        // first item.
                        content = 0;
                        playlist++;
                        if (playlist < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().size()) {
                            // An empty playlist has no first item, so the walk goes on past it.
                            if (global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().isEmpty()) {
                                // Recursing with content 0 on an empty list: 0 is not below -1, so
                                // the next pass moves the playlist on again.
                                onPostExecute(imagePath);
                                return;
                            }
                            ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                            imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                            progressBar.setProgress(0);
                            textView.setText((content + 1) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                        } else {
                            content = 0;
                            playlist = 0;
                            // All playlists of this section are done; the walk moves to the first
                            // playlist of the next section.
                            section++;
                            if (section < global.playerArrayList.get(0).getSectionArrayList().size()) {
                                if (playlist < global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().size()) {
                                    // An empty playlist has no first item, so the walk goes on past it.
                                    if (global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().isEmpty()) {
                                        onPostExecute(imagePath);
                                        return;
                                    }
                                    ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                                    imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                                    progressBar.setProgress(0);
                                    textView.setText((content + 1) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                                } else {
                                    // The new section has no playlists, so one more section is
                                    // skipped in the same step.
                                    content = 0;
                                    playlist = 0;
                                    section++;
                                    // A missing section or playlist, or an empty one, has no first item, so the walk goes on past it.
                                    if (section >= global.playerArrayList.get(0).getSectionArrayList().size() || global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().isEmpty() || global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().isEmpty()) {
                                        onPostExecute(imagePath);
                                        return;
                                    }
                                    ImageDownloadingTask imageDownloadingTask = new ImageDownloadingTask();
                                    imageDownloadingTask.execute(global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getUrl(), global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().get(content).getTitle());
                                    progressBar.setProgress(0);
                                    textView.setText((content + 1) + " / " + global.playerArrayList.get(0).getSectionArrayList().get(section).getPlaylistArrayList().get(playlist).getContentArrayList().size());
                                }
                            } else {
                                // The cursor has run past the last section, so every item has been
                                // handled, whether its download worked or not, and the main screen
                                // replaces this one.
                                Utils.generateToast(getApplicationContext(), "Download Complete");
                                Intent intent = new Intent(GetContentActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else {
                    // The section has no playlists: content -1 stands before the first item, so the walk
                    // starts the next section at its first item.
                    content = -1;
                    playlist = 0;
                    section++;
                    // Example: on re-entry into a playlist of two items, -1 is below 1, so content
                    // becomes 0 and item 0 is downloaded; with no items, -1 is not below -1 and
                    // the walk moves on.
                    onPostExecute(imagePath);
                }

            } else {
                // Reached when the cursor already points past the last section on entry, including
                // right after a skip above.
                Utils.generateToast(getApplicationContext(), "Download Complete");
                Intent intent = new Intent(GetContentActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
