/*
 * Tests the Review tab of course 12 against the server's three reviews. reviews writes each shown
 * review row as name, date, stars and an edit mark taken from the name's end drawable. bars writes
 * each rating row as its stars and each chart bar's fill in thirds of the chart width. With these
 * the tests check the chart, the average, the filter chips, posting with its blank check, and
 * reopening the student's own review for editing.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The Review tab: rating bars, rating, reviews, filters, posting and editing. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTabTest {

    @Rule
    public CourseScreen screen = new CourseScreen();

    /** Each review row as name, date, stars, and "edit" where it has the edit icon. */
    private static List<String> reviews(FragmentCourseReview review) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < review.rvReviews.getChildCount(); i++) {
            View row = review.rvReviews.getChildAt(i);
            TextView name = row.findViewById(R.id.tvName);
            // Index 2 of getCompoundDrawables is the right-hand drawable; its presence is written
            // as edit.
            rows.add(name.getText() + ", " + ((TextView) row.findViewById(R.id.tvRating)).getText() + ", "
                    + ((RatingBar) row.findViewById(R.id.rbRating)).getProgress() + (name.getCompoundDrawables()[2] != null ? ", edit" : ""));
        }
        return rows;
    }

    /** Each rating row as its stars and, for each bar of its chart, the bar's length in thirds. */
    private static List<String> bars(FragmentCourseReview review) {
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < review.rvRatingBar.getChildCount(); i++) {
            View row = review.rvRatingBar.getChildAt(i);
            ViewGroup chart = row.findViewById(R.id.bcRating);
            StringBuilder bar = new StringBuilder().append(((RatingBar) row.findViewById(R.id.rbRating)).getProgress());
            for (int j = 0; j < chart.getChildCount(); j++) {
                // Fill is the bar's first child; rounding 3 × fill width ÷ chart width gives,
                // e.g., round(1.5) = 2 for a half-width fill.
                bar.append(':').append(Math.round(3f * ((ViewGroup) chart.getChildAt(j)).getChildAt(0).getWidth() / chart.getWidth()));
            }
            bars.add(bar.toString());
        }
        return bars;
    }

    @Test
    public void showsTheRatingBarsTheRatingAndTheReviews() {
        FragmentCourseReview review = screen.launch("12", "purchased").fragmentCourseReview;

        // Each of the 5-, 4- and 2-star bars fills a third of its chart, and the others none.
        assertEquals(Arrays.asList("5:1", "4:1", "3:0", "2:1", "1:0"), bars(review));
        // Rebinding must draw the same bars, not only the first layout.
        review.rvRatingBar.getAdapter().notifyDataSetChanged();
        CourseScreen.await(() -> !review.rvRatingBar.isLayoutRequested());
        assertEquals(Arrays.asList("5:1", "4:1", "3:0", "2:1", "1:0"), bars(review));
        // (5 + 4 + 2) / 3 = 3.67, shown to one decimal as 3.7.
        assertEquals("3.7", review.tvRating.getText().toString());
        assertEquals(Arrays.asList("Rahul Mehta, 03 Nov 2025, 5", "Priya Nair, 20 Apr 2026, 4", "Karan Singh, 14 Feb 2026, 2"), reviews(review));
        assertEquals(View.VISIBLE, review.llRatingFeedback.getVisibility());

        // Launched as all_courses, the rating form is hidden.
        assertEquals(View.GONE, screen.launch("12", "all_courses").fragmentCourseReview.llRatingFeedback.getVisibility());
    }

    @Test
    public void theFiltersOrderAndPickTheReviews() {
        FragmentCourseReview review = screen.launch("12", "purchased").fragmentCourseReview;

        List<String> shown = new ArrayList<>();
        for (String filter : Arrays.asList("Newest", "Highest", "Lowest", "5", "4")) {
            CourseScreen.text(review.rvFilter, filter).performClick();
            CourseScreen.await(() -> !review.rvReviews.isLayoutRequested());
            // Only the name is kept from each row string.
            shown.add(filter + ": " + String.join(", ", reviews(review).stream().map(row -> row.split(", ")[0]).toArray(String[]::new)));
        }
        // Newest orders by date (20 Apr 2026, 14 Feb 2026, 03 Nov 2025), Highest and Lowest by
        // stars, and a star chip keeps only that rating.
        assertEquals(Arrays.asList("Newest: Priya Nair, Karan Singh, Rahul Mehta", "Highest: Rahul Mehta, Priya Nair, Karan Singh",
                "Lowest: Karan Singh, Priya Nair, Rahul Mehta", "5: Rahul Mehta", "4: Priya Nair"), shown);
        int selected = review.getContext().getColor(R.color.rating_color);
        assertEquals(selected, ((ColorDrawable) CourseScreen.text(review.rvFilter, "4").getBackground()).getColor());
        assertNotEquals(selected, ((ColorDrawable) CourseScreen.text(review.rvFilter, "Newest").getBackground()).getColor());
    }

    @Test
    public void aPostedReviewJoinsTheListAndOpensAgainForEditing() throws InterruptedException {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");
        FragmentCourseReview review = activity.fragmentCourseReview;

        // Whitespace alone counts as blank.
        review.etReview.setText("  ");
        review.btnPost.performClick();
        assertEquals("Review can not be blank", ShadowToast.getTextOfLatestToast());
        // Gives the toast's posted work time to run; the form must still be open after a blank
        // post.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, review.llRatingFeedback.getVisibility());

        review.rbRating.setRating(4);
        review.etReview.setText("Clear and calm ");
        review.btnPost.performClick();
        CourseScreen.await(() -> reviews(review).size() == 4);
        // A post adds a fourth row and hides the form.
        assertEquals(View.GONE, review.llRatingFeedback.getVisibility());
        String today = Utility.getDateCurrentTimeZone(activity, System.currentTimeMillis() / 1000);
        // The new review, under the signed-in name and today's date, sits between the 5- and
        // 4-star rows and alone has the edit mark.
        assertEquals(Arrays.asList("Rahul Mehta, 03 Nov 2025, 5", "Asha Rao, " + today + ", 4, edit", "Priya Nair, 20 Apr 2026, 4",
                "Karan Singh, 14 Feb 2026, 2"), reviews(review));

        // Another's row leaves the form hidden; the student's own row, next, reopens it.
        review.rvReviews.getChildAt(0).performClick();
        assertEquals(View.GONE, review.llRatingFeedback.getVisibility());
        review.rvReviews.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, review.llRatingFeedback.getVisibility());
        // The trailing space is gone and the cursor sits at the end, 14 characters into "Clear and
        // calm".
        assertEquals("Clear and calm", review.etReview.getText().toString());
        assertEquals(14, review.etReview.getSelectionStart());

        // The user id may be held as a decimal string.
        activity.getSharedPreferences("Mydata", 0).edit().putString("client_user_id", "7.0").commit();
        FragmentCourseReview again = screen.launch("12", "purchased").fragmentCourseReview;
        // (5 + 4 + 4 + 2) / 4 = 3.75, shown as 3.8.
        assertEquals("3.8", again.tvRating.getText().toString());
        assertEquals(View.GONE, again.llRatingFeedback.getVisibility());
        again.rvReviews.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, again.llRatingFeedback.getVisibility());
        // Opening the student's own review restores its 4 stars.
        assertEquals(4f, again.rbRating.getRating(), 0f);
    }
}
