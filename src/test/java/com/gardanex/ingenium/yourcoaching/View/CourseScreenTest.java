/*
 * Checks that the course screen opens with the Lectures, Content, Detail and Review tabs in that
 * order, in a window flagged secure, which keeps its contents out of screenshots and non-secure
 * displays.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.view.WindowManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseScreenTest {

    @Rule
    public CourseScreen screen = new CourseScreen();

    @Test
    public void opensTheFourTabsInASecureWindow() {
        ActivityPurchasedCourseNew activity = screen.launch("12", "purchased");

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(activity.tabLayout.getTabAt(i).getText()));
        }
        // Titles are read through String.valueOf, so a tab without text would appear as null.
        assertEquals(Arrays.asList("Lectures", "Content", "Detail", "Review"), titles);
        // Only the FLAG_SECURE bit of the window flags is checked.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
