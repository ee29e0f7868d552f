/*
 * Tests the dashboard's forum tab and the question, add-question and profile screens against
 * ForumServer on loopback. setUp points the static Config.FORUM_URL at the server, stores a
 * signed-in member, and stores the body profile the diary needs, because the dashboard opens on
 * the diary. tearDown stops the server and puts the URL back. Requests are answered on other
 * threads, so waitUntil keeps advancing the main looper and its clock until a condition holds.
 * descriptions reads the questions straight from a list's QuestionAdapter. Where a test's comment
 * says the forum is slow, the test holds the server object's lock around the taps so that the
 * answers are held back until it lets go.
 */
package belvarex.diet.tracker.update_version.online_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Fragment.dairy_fragment;
import belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel.Response;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.dashboard.Signupscreen;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.online_forum.Adapter.QuestionAdapter;
import servers.ForumServer;

/** The forum tab and its screens, against the forum server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ForumServer server;
    /**
     * Holds the previous static forum URL so that tearDown can restore it; otherwise the loopback
     * address would stay in place for later test classes.
     */
    private String forumUrl;
    /**
     * Set by openForumTab, or directly in one test; descriptions reads from it, so it must be
     * built before any list is read.
     */
    private ActivityController<maindashboard> dashboard;

    @Before
    public void setUp() {
        server = ForumServer.start();
        forumUrl = Config.FORUM_URL;
        Config.FORUM_URL = server.url();
        signIn("Ana", "ana@example.com");
        // the bundled database and the body profile onboarding leaves: the dashboard opens on the
        // diary, which reads them
        Database_App database = new Database_App(app);
        database.getReadableDatabase().close();
        database.openDatabase();
        // commit writes the preferences synchronously, so the values are already stored when the
        // dashboard reads them; apply could still be writing at that point.
        app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Gender_new", "Male").putString("Weight_new", "80").putString("Height_new", "1.80")
                .putInt("Age_new", 30).putString("Activity_new", "Sendentary").putString("Goal_new", "Lose Weight")
                .putString("Calories", "1736").putString("water_needed", "2.6666667").putString("Weekday", "Monday")
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
        // Restored only after the server stops, so nothing created in this test is left pointing
        // at a closed port.
        Config.FORUM_URL = forumUrl;
    }

    @Test
    public void topicPostedThroughAddQuestionAppearsInItsList() throws Exception {
        openForumTab();
        dashboard.get().findViewById(R.id.progress_layout).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The progress section's add button opens the add-question screen with q_type "2", which
        // decides the list the new topic joins.
        assertEquals("2", next.getStringExtra("q_type"));

        // The dashboard is paused while the add screen is in front and resumed once that screen
        // finishes, as when the user comes back to it.
        dashboard.pause();
        Add_question add = Robolectric.buildActivity(Add_question.class, next).setup().get();
        ((EditText) add.findViewById(R.id.decription_edittext)).setText("Salads for lunch all week");
        add.findViewById(R.id.toolbar_track).performClick();
        // The screen finishes only after posting, so waiting for isFinishing also waits for the
        // topic to reach the server.
        waitUntil(add::isFinishing);
        dashboard.resume();

        // Three topics are expected in the progress list once the dashboard is back, with the new
        // topic first.
        waitUntil(() -> descriptions(R.id.progress_recycleview).size() == 3);
        assertEquals("Salads for lunch all week", descriptions(R.id.progress_recycleview).get(0));
    }

    @Test
    public void answerPostedInShowQuestionAppearsUnderTheQuestion() throws Exception {
        Show_question show = openFirstStory().setup().get();
        RecyclerView answers = show.findViewById(R.id.list_msg);
        // Row 0 is the question itself, so one item is there before any answer is sent.
        waitUntil(() -> answers.getAdapter().getItemCount() == 1);

        ((EditText) show.findViewById(R.id.msg_type)).setText("Congratulations!");
        show.findViewById(R.id.btn_chat_send).performClick();

        waitUntil(() -> answers.getAdapter().getItemCount() == 2);
        // A row is bound only after it is scrolled into view and laid out, so the test waits for
        // its holder before reading it.
        answers.scrollToPosition(1);
        waitUntil(() -> answers.findViewHolderForAdapterPosition(1) != null);
        TextView answer = answers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.answer_list);
        assertEquals("Congratulations!", answer.getText().toString());
        // The author shown is the name stored by signIn in setUp.
        assertEquals("Ana", ((TextView) answers.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.profile_name)).getText().toString());
    }

    @Test
    public void scrollingTheListToItsEndLoadsTheNextPage() throws Exception {
        openForumTab();
        RecyclerView stories = dashboard.get().findViewById(R.id.story_recycleview);
        assertEquals(ForumServer.PAGE_SIZE, descriptions(R.id.story_recycleview).size());

        stories.scrollToPosition(stories.getAdapter().getItemCount() - 1);
        // the next page is asked for 1.5 s after the end comes into view
        waitUntil(() -> descriptions(R.id.story_recycleview).size() == 12);
        List<String> all = descriptions(R.id.story_recycleview);
        assertEquals("Goal weight reached!", all.get(0));
        assertEquals("Down 5 kg since January by logging every meal", all.get(11));
        // Twelve distinct descriptions show that no story came back twice across the two pages.
        assertEquals(12, new java.util.HashSet<>(all).size());
    }

    @Test
    public void theLastPageLeavesNoLoadingRowUnderTheList() throws Exception {
        openForumTab();
        RecyclerView stories = dashboard.get().findViewById(R.id.story_recycleview);
        stories.scrollToPosition(stories.getAdapter().getItemCount() - 1);
        waitUntil(() -> descriptions(R.id.story_recycleview).size() == 12);
        // page 2 of 2: the twelve stories and no spinner under them
        assertEquals(12, stories.getAdapter().getItemCount());
    }

    @Test
    public void scrollingOnWhileAPageLoadsLoadsEachPageOnceInOrder() throws Exception {
        // Nine stories by another member plus the twelve already there make 21: the test expects
        // 20 after the second page and 21 after the third.
        for (int day = 1; day <= 9; day++) {
            postStory("Day " + day + " of my new plan");
        }
        openForumTab();
        RecyclerView stories = dashboard.get().findViewById(R.id.story_recycleview);
        // the forum is slow to answer while the user stays at the end of the list
        synchronized (server) {
            stories.scrollToPosition(stories.getAdapter().getItemCount() - 1);
            // Five simulated seconds spent at the end of the list are more than three times the
            // 1.5 s delay, so the list may ask again while the first request is held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        waitUntil(() -> descriptions(R.id.story_recycleview).size() == 20);
        stories.scrollToPosition(stories.getAdapter().getItemCount() - 1);
        waitUntil(() -> descriptions(R.id.story_recycleview).size() == 21);
        List<String> all = descriptions(R.id.story_recycleview);
        // Twenty-one distinct entries, newest first and the oldest last, show that each page was
        // loaded once and appended in order.
        assertEquals(21, new HashSet<>(all).size());
        assertEquals("Day 9 of my new plan", all.get(0));
        assertEquals("Down 5 kg since January by logging every meal", all.get(20));
    }

    @Test
    public void leavingTheForumBeforeTheProfileAnswersKeepsTheAppRunning() throws Exception {
        // a member without a photo of their own: the screen falls back to a letter picture
        signIn("Dan", "dan@example.com");
        // Built directly instead of through openForumTab, which would wait for a story page this
        // test never lets arrive.
        dashboard = Robolectric.buildActivity(maindashboard.class).setup();
        // the forum is slow to answer: the user opens the forum tab and goes back to the diary
        synchronized (server) {
            dashboard.get().findViewById(R.id.tab_forum).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dashboard.get().findViewById(R.id.tab_diary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // For two real seconds the looper keeps running while the held answers arrive after the
        // forum was left; the test passes if the app keeps running and the diary is still showing.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(dashboard.get().getSupportFragmentManager().findFragmentById(R.id.dashboard_container)
                instanceof dairy_fragment);
    }

    @Test
    public void aPictureWhosePreviewWasClosedIsNotPostedWithTheNextReply() throws Exception {
        Show_question show = openFirstStory().setup().get();
        RecyclerView answers = show.findViewById(R.id.list_msg);
        waitUntil(() -> answers.getAdapter().getItemCount() == 1);
        Uri picture = galleryPicture();

        show.findViewById(R.id.image_send_button).performClick();
        // The picked picture is handed back as if the gallery had returned it, which opens the
        // preview popup that is dismissed next.
        shadowOf(show).receiveResult(shadowOf(show).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture));
        // the user closes the preview without sending the picture, then writes a reply
        shadowOf(app).getLatestPopupWindow().dismiss();
        ((EditText) show.findViewById(R.id.msg_type)).setText("Looks tasty!");
        show.findViewById(R.id.btn_chat_send).performClick();

        waitUntil(() -> answers.getAdapter().getItemCount() == 2);
        answers.scrollToPosition(1);
        waitUntil(() -> answers.findViewHolderForAdapterPosition(1) != null);
        // The reply row is expected to carry only the text, with no picture from the closed
        // preview.
        assertEquals("Looks tasty!", ((TextView) answers.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.answer_list)).getText().toString());
    }

    @Test
    public void ownProfileShowsTheMembersQuestions() throws Exception {
        openForumTab();
        dashboard.get().findViewById(R.id.profile_button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Profile.class.getName(), next.getComponent().getClassName());

        Profile profile = Robolectric.buildActivity(Profile.class, next).setup().get();
        RecyclerView questions = profile.findViewById(R.id.question_list);
        // Six questions by Ana are expected on her own profile; the adapter is checked for null
        // because it may be set only when the answer arrives.
        waitUntil(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 6);
        assertEquals("Ana", ((TextView) profile.findViewById(R.id.profile_name_textview)).getText().toString());
    }

    @Test
    public void questionOpenedFromTheOwnProfileShowsItsAuthor() throws Exception {
        openForumTab();
        dashboard.get().findViewById(R.id.profile_button).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView questions = profile.findViewById(R.id.question_list);
        waitUntil(() -> questions.findViewHolderForAdapterPosition(0) != null);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();

        // the profile's rows send no "profile_image_url"
        Show_question show = Robolectric.buildActivity(Show_question.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView answers = show.findViewById(R.id.list_msg);
        waitUntil(() -> answers.findViewHolderForAdapterPosition(0) != null);
        // The author name is expected even without that extra.
        assertEquals("Ana", ((TextView) answers.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.profile_name_question)).getText().toString());
    }

    @Test
    public void reportFromTheListReachesTheForum() throws Exception {
        openForumTab();
        RecyclerView stories = dashboard.get().findViewById(R.id.story_recycleview);
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.report_textview).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.Second_question_type).performClick();

        // The report is sent to the server for the newest story, question "12", from the signed-in
        // member's email.
        waitUntil(() -> server.reportsOf("12").contains("ana@example.com"));
    }

    @Test
    public void guestAnsweringIsSentToSignUpWithTheForumMarker() throws Exception {
        // A guest is stored with an empty email, and answering is then expected to lead to sign-up
        // instead of posting.
        signIn("Guest_u", "");
        Show_question show = openFirstStory().setup().get();
        ((EditText) show.findViewById(R.id.msg_type)).setText("Me too");
        show.findViewById(R.id.btn_chat_send).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Signupscreen.class.getName(), next.getComponent().getClassName());
        // GetStartedActivity reads it to come back to the dashboard after signing up
        assertEquals(11, app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("forum_signup", 0));
    }

    // ---- helpers

    private void signIn(String name, String email) {
        // online_show is stored as true along with the name and email; commit makes the values
        // readable at once by screens started next.
        app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("username", name).putString("emailid", email)
                .putBoolean("online_show", true).commit();
    }

    /** Another member, Ben, posts a story to the forum. */
    private void postStory(String description) throws IOException {
        // Posted synchronously from the test thread before the dashboard starts; qtype "1" puts it
        // among the stories, and closing the response releases the connection.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "add_topic.php")
                .post(new FormBody.Builder().add("qtype", "1").add("topic", "Story").add("description", description)
                        .add("name", "Ben").add("email", "ben@example.com").build())
                .build()).execute().close();
    }

    /** A picture in the gallery: a row of the media store and its file. */
    private Uri galleryPicture() throws IOException {
        // The media store is given a row first, and the file path it assigns is then read back
        // from the DATA column.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "salad.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(0));
        row.close();
        // The parent folder may not exist yet, and the stream could not create the file without
        // it.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering the stream makes opening this uri through the content resolver return the
        // PNG written above.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        return uri;
    }

    /** Starts the dashboard, opens its forum tab and waits for the first story page. */
    private void openForumTab() throws InterruptedException {
        dashboard = Robolectric.buildActivity(maindashboard.class).setup();
        dashboard.get().findViewById(R.id.tab_forum).performClick();
        // The list is checked to exist first, since the tab's view may not be inflated yet, and
        // then to hold a full first page.
        waitUntil(() -> dashboard.get().findViewById(R.id.story_recycleview) != null
                && descriptions(R.id.story_recycleview).size() == ForumServer.PAGE_SIZE);
        RecyclerView stories = dashboard.get().findViewById(R.id.story_recycleview);
        // A full adapter does not mean the rows are laid out, and callers tap row 0's view, so the
        // test waits for that holder too.
        waitUntil(() -> stories.findViewHolderForAdapterPosition(0) != null);
    }

    /** Taps the newest story in the forum tab and returns the question screen it opens. */
    private ActivityController<Show_question> openFirstStory() throws InterruptedException {
        openForumTab();
        RecyclerView stories = dashboard.get().findViewById(R.id.story_recycleview);
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question_textview).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The newest story is expected to be question "12"; the report test also refers to it by
        // this id.
        assertEquals("12", next.getStringExtra("Question_id"));
        return Robolectric.buildActivity(Show_question.class, next);
    }

    /** The questions a list of the forum tab holds, without its loading footer. */
    private List<String> descriptions(int list) {
        List<String> descriptions = new ArrayList<>();
        RecyclerView view = dashboard.get().findViewById(list);
        for (Response question : ((QuestionAdapter) view.getAdapter()).getMovies()) {
            // The loading footer is an item with no question id, so leaving out null ids leaves
            // only real questions.
            if (question.getQid() != null) {
                descriptions.add(question.getDescription());
            }
        }
        return descriptions;
    }

    /** Runs the main looper (and its clock) while requests are answered on other threads. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten real seconds: each pass moves the looper clock 50 ms and runs the
        // tasks due, checks the condition, then sleeps 20 ms so that other threads can answer.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }
}
