/*
 * Checks the tutorials list in two ways. First it is opened from the bottom bar with no video
 * list, since the storage can't be reached. Then it is built by hand with a parsed list put into
 * the intent's extras, as the main screen would pass it. The second test follows a video tap to
 * the player's intent and a GIF tap to its page, including after the screen is rebuilt.
 */
package com.talmero.emerald.jobs;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.VideoActivity;
import com.talmero.emerald.activities.VideoListActivity;
import com.talmero.emerald.fragments.GifFragment;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListResponse;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tutorials: bottom "Tutorials" → VideoListActivity → VideoActivity. The video list comes from the
 * remote video storage, which this machine can't reach: the list screen gets no response then.
 */
public class TasksTutorialsTest extends TasksTest {

    @Test
    public void tutorialsOpenFromTheBottomBarWithoutTheRemoteList() {
        MainActivity main = logIn("dana", "dana123");
        tapBottom(main, R.string.video_tutorial);
        VideoListActivity videos = follow(main, VideoListActivity.class, 10000);
        // No VIDEO_RESPONSE extra reaches the list screen, and a known video title is absent from
        // it.
        assertNull(videos.getIntent().getExtras().getParcelable("VIDEO_RESPONSE"));
        assertFalse(showsText(videos, "Online report"));
    }

    @Test
    public void theListShowsTheVideosOfTheAppLanguageAndTheFeatureGifs() {
        // Two English videos and one Hebrew video, parsed into the same response type the screen
        // reads from its extras.
        VideoListResponse response = new Gson().fromJson("{"
                + "\"eng\":[{\"name\":\"Online report\",\"description\":\"The machines now\",\"url\":\"https://storage.example/ManagerVideos/online.mp4\"},"
                + "{\"name\":\"Shift report\",\"description\":\"The shift so far\",\"url\":\"https://storage.example/ManagerVideos/shift.mp4\"}],"
                + "\"heb\":[{\"name\":\"Hebrew video\",\"description\":\"-\",\"url\":\"https://storage.example/ManagerVideos/he.mp4\"}]}",
                VideoListResponse.class);
        // as MainActivity passes the list once the storage answered
        MainActivity main = logIn("dana", "dana123");
        tapBottom(main, R.string.video_tutorial);
        // The intent the app asked for is taken rather than followed, so extras can be added
        // before the activity is built.
        Intent intent = started(VideoListActivity.class, 10000);
        Bundle extras = new Bundle();
        extras.putParcelable("VIDEO_RESPONSE", response);
        intent.putExtras(extras);
        // The controller is kept so that the same screen can be recreated at the end.
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        VideoListActivity videos = controller.get();

        assertShows(videos, "Online report", "Shift report");
        // the two videos, then the four feature GIFs
        assertEquals(6, ((RecyclerView) videos.findViewById(R.id.AVL_videoList)).getAdapter().getItemCount());
        // Only the list for the app's language is shown, so the Hebrew entry is absent.
        assertFalse(showsText(videos, "Hebrew video"));

        tapText(videos, "Shift report");
        // The tap must start the player, carrying the tapped video's URL.
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://storage.example/ManagerVideos/shift.mp4", next.getStringExtra("STRING_URL"));

        // a feature GIF opens on its own page, and stays there when the screen is built again
        ((RecyclerView) videos.findViewById(R.id.AVL_videoList)).scrollToPosition(5);
        // Scrolling to the last item binds the GIF rows so that their titles can be found and
        // tapped.
        StandIn.idleFor(200);
        tapText(videos, videos.getString(R.string.gif_insights_templates_title));
        // The tapped GIF opens the pager at page 2, and the rebuilt screen must keep that page.
        assertEquals(2, gifPage(videos));
        assertEquals(2, gifPage(controller.recreate().get()));
    }

    /**
     * Lets the looper run, then reads the current page of the pager inside the GIF fragment found
     * by its tag.
     */
    private static int gifPage(VideoListActivity videos) {
        StandIn.idleFor(200);
        GifFragment gifs = (GifFragment) videos.getSupportFragmentManager().findFragmentByTag(GifFragment.TAG);
        return ((ViewPager2) gifs.getView().findViewById(R.id.gif_fragment_pager)).getCurrentItem();
    }
}
