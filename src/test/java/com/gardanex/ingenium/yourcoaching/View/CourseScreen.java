/*
 * JUnit rule for the screen tests. Before each test it starts the course server on base_url's
 * port, stores student 7 in the Mydata preferences and gives the seeded video a 330-second length
 * in the media-player shadow; after each test it stops the server. launch starts the course screen
 * and waits until a toast shows or every tab has loaded. await, texts and text are the polling and
 * view-search helpers.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import coursestub.CourseServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as its start does: the stub course server on this machine, a student signed
 * in as the app's sign-in leaves it (the 'Mydata' preferences), and the course screen. As the
 * host, it gives the player the seeded video's duration.
 */
public class CourseScreen extends ExternalResource {

    /**
     * STUDENT is the id written to preferences and passed to API calls; VIDEO is the URL given a
     * length in before.
     */
    static final String STUDENT = "7", VIDEO = "https://media.example/kinematics.mp4";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Open to tests, which may stop it to bind another server on its port.
     */
    CourseServer server;
    ActivityController<ActivityPurchasedCourseNew> controller;

    @Override
    protected void before() throws IOException {
        server = new CourseServer(URI.create(app.getString(R.string.base_url)).getPort());
        // commit writes synchronously, so the values are present before any activity reads them.
        app.getSharedPreferences("Mydata", Context.MODE_PRIVATE).edit().putString("client_user_id", STUDENT).putString("username", "Asha Rao").commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(330_000, 0));
    }

    @Override
    protected void after() {
        server.stop();
    }

    ActivityPurchasedCourseNew launch(String courseId, String type) {
        Intent intent = new Intent(app, ActivityPurchasedCourseNew.class).putExtra("course_id", courseId).putExtra("type", type);
        // setup runs create, start, postCreate, resume and visible, so the fragments have views
        // and their requests are under way.
        controller = Robolectric.buildActivity(ActivityPurchasedCourseNew.class, intent).setup();
        ActivityPurchasedCourseNew activity = controller.get();
        // Any toast ends the wait, so a failed load does not run to the timeout; callers check
        // what loaded.
        await(() -> ShadowToast.shownToastCount() > 0 || loaded(activity));
        return activity;
    }

    /** Whether every tab shows what the server answered. */
    private static boolean loaded(ActivityPurchasedCourseNew activity) {
        // Both list adapters set, the detail name filled, a rating shown and at least one review
        // listed.
        return ((RecyclerView) activity.fragmentLectures.getView()).getAdapter() != null
                && ((RecyclerView) activity.fragmentLecturesNew.getView()).getAdapter() != null
                && ((TextView) activity.fragmentCourseDetail.getView().findViewById(R.id.tvName)).length() > 0
                && activity.fragmentCourseReview.tvRating.length() > 0
                && activity.fragmentCourseReview.rvReviews.getAdapter().getItemCount() > 0;
    }

    /** Runs the main looper until done holds; fails after 10 seconds. */
    static void await(BooleanSupplier done) {
        // Real time bounds the wait because the server answers on other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Hidden views and empty texts are skipped, so lists hold only what a user sees.
        if (root instanceof TextView && root.isShown() && ((TextView) root).length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        // Depth-first over children in index order, a view's own text before its children's.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** The shown TextView under root that reads text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
