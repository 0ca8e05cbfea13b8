/*
 * Tests what the open button starts for each kind of content, and the course chat shown over the
 * content. open clicks tvOpenDoc and waits for the next started activity. extras turns an intent
 * into its class's simple name followed by the chosen string extras, so one string compares both
 * target and data. Documents and tests are also checked for the viewed time the server then holds,
 * read through ContentTabTest.seen.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gardanex.ingenium.yourcoaching.Activity.Introduction.ActivityBBBStream;
import com.gardanex.ingenium.yourcoaching.Activity.Introduction.PlayYouTubeVideo;
import com.gardanex.ingenium.yourcoaching.Activity.Student.ActivityShowHomework;
import com.gardanex.ingenium.yourcoaching.Activity.Teacher.ActivityShowAttachment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The open button of each kind of content, and the course chat. */
@RunWith(RobolectricTestRunner.class)
public class OpenContentTest {

    @Rule
    public CourseScreen screen = new CourseScreen();

    /** The screen that the open button starts, once it has. */
    private static Intent open(ActivityPurchasedCourseNew activity) {
        activity.tvOpenDoc.performClick();
        return started(activity);
    }

    private static Intent started(ActivityPurchasedCourseNew activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is seen once and a
        // later open waits for a new one.
        CourseScreen.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String extras(Intent intent, String... keys) {
        // Keeps what follows the last dot of the class name; a missing extra shows as null.
        StringBuilder text = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String key : keys) text.append(' ').append(intent.getStringExtra(key));
        return text.toString();
    }

    @Test
    public void aDocumentIsReportedViewedAndOpened() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        ContentTabTest.tap(activity, "Kinematics notes");

        assertEquals("ActivityShowAttachment https://media.example/kinematics-notes.pdf Kinematics notes pdf",
                extras(open(activity), "attachment_url", "attachment_name", "type"));
        // Opening the document reports it fully viewed, 600 of 600.
        CourseScreen.await(() -> "600/600".equals(ContentTabTest.seen(activity, 103)));
    }

    @Test
    public void aYoutubeVideoOpensByTheYoutubeMethodSetting() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        ContentTabTest.tap(activity, "Newton's laws explained");
        String[] started = new String[3];
        // The youtube_method preference picks the player: android and no value start
        // PlayYouTubeVideo with the id, webview starts ActivityBBBStream with a player URL built
        // from it.
        String[] methods = {"android", "webview", null};
        for (int i = 0; i < methods.length; i++) {
            activity.getSharedPreferences("Mydata", 0).edit().putString("youtube_method", methods[i]).commit();
            // The same tapped row is opened again under each setting.
            started[i] = extras(open(activity), "videoId", "serverUrl");
        }
        assertEquals(Arrays.asList("PlayYouTubeVideo M7lc1UVf-VE null", "ActivityBBBStream null http://player.example/videoplayer/M7lc1UVf-VE",
                "PlayYouTubeVideo M7lc1UVf-VE null"), Arrays.asList(started));
    }

    @Test
    public void anAttemptedTestIsReportedAndOpensItsAnalysisAfterTheDialog() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        ContentTabTest.tap(activity, "Motion quiz");
        CourseScreen.await(() -> activity.tvOpenDoc.getText().toString().equals("View Analysis"));

        activity.tvOpenDoc.performClick();
        // An attempted test asks through a dialog first; only its positive button starts the
        // analysis screen.
        CourseScreen.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have already submitted this assignment.", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The signed-in name and id come from Mydata; 41 is the quiz's test id.
        assertEquals("ActivityShowHomework Asha Rao 7 student 41 Motion quiz english", extras(started(activity),
                "student_name", "student_id", "fromWhere", "test_id", "test_name", "language_type"));
        // After opening, the quiz counts as fully viewed, 1200 of 1200.
        CourseScreen.await(() -> "1200/1200".equals(ContentTabTest.seen(activity, 101)));
    }

    @Test
    public void aTestNotAttemptedOpensTheAttemptScreen() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        ContentTabTest.tap(activity, "Forces assignment");
        CourseScreen.await(() -> activity.tvOpenDoc.getText().toString().equals("Attempt Test"));

        // An unattempted test starts the attempt screen with fromWhere course, test 42, its type
        // and its language.
        assertEquals("ActivityHomeWorkAttempt course 42 assignment hindi",
                extras(open(activity), "fromWhere", "test_id", "test_type", "language_type"));
    }

    @Test
    public void theChatOpensOverTheContentAndCloses() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");

        activity.ivChat.performClick();
        // The chat fragment arrives asynchronously, so wait for both the container's visibility
        // and a child.
        CourseScreen.await(() -> activity.container.getVisibility() == View.VISIBLE && activity.container.getChildCount() > 0);
        assertEquals(View.GONE, activity.rlContent.getVisibility());
        // Close button, chat name and unread count, taken from the fragment's arguments.
        assertEquals(Arrays.asList("Close", "Physics for Class 11 - Doubts", "4"), CourseScreen.texts(activity.container));

        CourseScreen.text(activity.container, "Close").performClick();
        assertEquals(View.GONE, activity.container.getVisibility());
        assertEquals(View.VISIBLE, activity.rlContent.getVisibility());

        activity.ivChat.performClick();
        // The screen is paused and stopped right after the tap; the chat must still appear and
        // keep its texts after restart and resume.
        screen.controller.pause().stop();
        CourseScreen.await(() -> activity.container.getVisibility() == View.VISIBLE);
        screen.controller.restart().resume();
        assertEquals(Arrays.asList("Close", "Physics for Class 11 - Doubts", "4"), CourseScreen.texts(activity.container));
    }

    @Test
    public void aCourseWithoutChatShowsTheFailure() {
        ActivityPurchasedCourseNew activity = screen.launch("99", "purchased");

        activity.ivChat.performClick();
        // Course 99 gets the failure toast, and the container stays hidden.
        CourseScreen.await(() -> ShadowToast.showedToast("Chat can not be loaded, Try after sometime."));
        assertEquals(View.GONE, activity.container.getVisibility());
    }
}
