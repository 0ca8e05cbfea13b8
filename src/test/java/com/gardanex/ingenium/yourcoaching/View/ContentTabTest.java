/*
 * Tests the two content lists, the player, back and the open button's label against the server
 * that the CourseScreen rule starts. Each test launches course 12 and taps rows by their visible
 * title; tap clicks the row and drains the main looper before any check. What the app reported is
 * read back through seen, which asks the same API for a content's finished and total time. ROWS is
 * the expected text of the seeded course in both list tabs.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gardanex.ingenium.yourcoaching.Activity.Backend.ApiService;
import com.gardanex.ingenium.yourcoaching.Activity.Backend.RetroClient;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.ContentArray;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.yourcoaching.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Content, Lectures and Detail tabs, the player and back, offline and failed calls. */
@RunWith(RobolectricTestRunner.class)
public class ContentTabTest {

    @Rule
    public CourseScreen screen = new CourseScreen();

    /**
     * Section title, then per content its number, title and type label; a video label adds its
     * length, e.g. 330 s as VIDEO-5:30 and 3725 s as YOUTUBE-1:02:05.
     */
    private static final java.util.List<String> ROWS = Arrays.asList("Kinematics", "1.", "Motion quiz", "QUIZ", "2.", "Motion in a line",
            "VIDEO-5:30", "3.", "Kinematics notes", "PDF", "Laws of motion", "1.", "Newton's laws explained", "YOUTUBE-1:02:05",
            "2.", "Forces assignment", "ASSIGNMENT");

    /** The content row that shows title, in the Content tab. */
    private static View row(ActivityPurchasedCourseNew activity, String title) {
        // The title's parent is taken as the row, so the title must be a direct child of the row;
        // an unknown title makes text return null and getParent throw.
        return (View) CourseScreen.text(activity.fragmentLecturesNew.getView(), title).getParent();
    }

    /**
     * Idling runs the work the click posted, so callers see its effects at once.
     */
    static void tap(ActivityPurchasedCourseNew activity, String title) {
        row(activity, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSectionsWithTypesIconsAndProgress() throws IOException {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");

        assertEquals(ROWS, CourseScreen.texts(activity.fragmentLecturesNew.getView()));
        // Expected icon resource and progress for the quiz, video and notes rows, in the order of
        // titles.
        int[][] iconAndProgress = {{R.drawable.ic_test_24, 0}, {R.drawable.ic_video_24, 50}, {R.drawable.ic_document_24, 0}};
        String[] titles = {"Motion quiz", "Motion in a line", "Kinematics notes"};
        for (int i = 0; i < titles.length; i++) {
            View row = row(activity, titles[i]);
            assertEquals(iconAndProgress[i][0], shadowOf(((ImageView) row.findViewById(R.id.ivFileImg)).getDrawable()).getCreatedFromResId());
            assertEquals(iconAndProgress[i][1], ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        }

        // A video without a known length, and one whose length is not whole seconds
        ApiService api = new RetroClient().getApiService(activity);
        // Writes empty times for content 102 through the API itself, so the relaunched list shows
        // a bare VIDEO label.
        api.updateCourseContentViewStatus("102", "", "", CourseScreen.STUDENT).execute();
        // Only 95.5 as the total fits the 1:35 label: that is 95 whole seconds, so the half second
        // is dropped rather than rounded up.
        api.updateCourseContentViewStatus("104", "40", "95.5", CourseScreen.STUDENT).execute();
        // A fresh launch is needed because the list is fetched only when the fragment's view is
        // created.
        java.util.List<String> rows = CourseScreen.texts(screen.launch("12", "purchased").fragmentLecturesNew.getView());
        assertEquals(Arrays.asList("VIDEO", "YOUTUBE-1:35"), Arrays.asList(rows.get(6), rows.get(13)));
    }

    @Test
    public void aTappedContentFillsTheHeaderAndTheOpenButton() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");

        tap(activity, "Motion in a line");
        // The player got the seeded URL, which CourseScreen registered with a 330-second length.
        assertEquals(DataSource.toDataSource(CourseScreen.VIDEO), shadowOf(activity.andExoPlayerView.getPlayer()).getDataSource());
        assertTrue(activity.andExoPlayerView.getPlayer().isPlaying());
        assertEquals(View.VISIBLE, activity.andExoPlayerView.getVisibility());
        // The course name view shows the section title, while the section name and other-course
        // views both show the content title.
        assertEquals(Arrays.asList("Kinematics", "Motion in a line", "Motion in a line"), Arrays.asList(activity.tvCourseName.getText().toString(),
                activity.tvSectionName.getText().toString(), activity.tvOtherCourse.getText().toString()));
        int highlight = activity.getColor(R.color.fab_button_color);
        assertEquals(highlight, ((ColorDrawable) row(activity, "Motion in a line").getBackground()).getColor());
        assertEquals(activity.getColor(R.color.white), ((ColorDrawable) row(activity, "Motion quiz").getBackground()).getColor());

        tap(activity, "Kinematics notes");
        assertEquals("Open Document", activity.tvOpenDoc.getText().toString());
        assertEquals(View.VISIBLE, activity.rlDoc.getVisibility());
        assertEquals(highlight, ((ColorDrawable) row(activity, "Kinematics notes").getBackground()).getColor());
        tap(activity, "Newton's laws explained");
        assertEquals("Open Youtube", activity.tvOpenDoc.getText().toString());
        tap(activity, "Motion quiz");
        // Test rows set the button only after a server reply, hence polling instead of a direct
        // check.
        CourseScreen.await(() -> activity.tvOpenDoc.getText().toString().equals("View Analysis"));
        tap(activity, "Forces assignment");
        CourseScreen.await(() -> activity.tvOpenDoc.getText().toString().equals("Attempt Test"));
    }

    @Test
    public void backReportsThePlayedSecondsAndCloses() throws IOException {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        tap(activity, "Motion in a line");
        // 90.5 seconds of looper time pass while the video plays; the report below reads 90, so
        // whole seconds are sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90_500));

        activity.ivBack.performClick();

        assertTrue(activity.isFinishing());
        // The report reaches the server after the screen starts finishing, so it is polled; 330 is
        // the registered 330_000 ms in seconds.
        CourseScreen.await(() -> "90/330".equals(seen(activity, 102)));
    }

    /** finished/total time of a content as the server now gives it to the student. */
    static String seen(ActivityPurchasedCourseNew activity, int sectionHasFileId) {
        try {
            CourseDetailResponse detail = new RetroClient().getApiService(activity)
                    .getCourseDetailsStudent("12", activity.getClientId(), CourseScreen.STUDENT).execute().body();
            for (CourseDetailResponse.Section section : detail.getResult().getSections()) {
                for (ContentArray content : section.getContents()) {
                    // Gives finished then total, e.g. 90/330; null when no content has that id.
                    if (content.getSectionHasFileId() == sectionHasFileId) return content.getFinishedTime() + "/" + content.getTotalTime();
                }
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void lecturesTabListsTheSameAndDetailTabDescribesTheCourse() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");

        assertEquals(ROWS, CourseScreen.texts(activity.fragmentLectures.getView()));
        assertEquals(Arrays.asList("Physics for Class 11", "Motion, forces and energy, with a quiz and an assignment."),
                CourseScreen.texts(activity.fragmentCourseDetail.getView()));
    }

    @Test
    public void aTestRowOfflineOrWithAFailingServerKeepsItsLabel() throws IOException {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the tap ends in the network-error toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tap(activity, "Motion quiz");
        assertEquals(activity.getString(R.string.network_error_generic_msg), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        screen.server.stop();
        // The server is stopped and one replying 500 to every path binds the same port from
        // base_url, so the app reaches it unchanged.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", URI.create(activity.getString(R.string.base_url)).getPort()), 0);
        boolean[] answered = new boolean[1];
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            answered[0] = true;
        });
        failing.start();
        // The first tap gets the 500 reply; after this server stops, the next tap finds nothing
        // listening, so both the error-status and the call-failure paths run.
        tap(activity, "Motion quiz");
        CourseScreen.await(() -> answered[0]);
        failing.stop(1);
        tap(activity, "Motion quiz");
        CourseScreen.await(() -> activity.getString(R.string.generic_failure_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.tvOpenDoc.getText().toString());
    }
}
