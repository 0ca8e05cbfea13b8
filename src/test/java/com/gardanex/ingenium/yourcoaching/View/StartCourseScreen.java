package com.gardanex.ingenium.yourcoaching.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start, not a test: opens the course screen for -Dcourse_id and -Dtype against the
 * stub course server, waits until it has loaded and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCourseScreen {

    @Rule
    public CourseScreen screen = new CourseScreen();

    @Test
    public void start() {
        ActivityPurchasedCourseNew activity = screen.launch(System.getProperty("course_id", "12"), System.getProperty("type", "purchased"));
        System.out.println("Screen: " + CourseScreen.texts(activity.rlAppBar) + " " + CourseScreen.texts(activity.rlVideo));
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            System.out.println("Tab " + activity.tabLayout.getTabAt(i).getText() + ": "
                    + CourseScreen.texts(activity.getSupportFragmentManager().getFragments().get(i).getView()));
        }
        if (ShadowToast.shownToastCount() > 0) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
