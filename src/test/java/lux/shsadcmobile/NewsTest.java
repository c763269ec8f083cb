/*
 * Checks News and NewsOne against entries pushed straight into the database. The list has to show
 * the newest entry first, each card shows author and an "ago" time, and a click hands the article
 * to NewsOne. news() builds an entry with every field a card or article reads, all derived from
 * the title, plus createdDate in seconds.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTest {

    static Map<String, Object> news(String title, long createdDate) {
        Map<String, Object> m = new HashMap<>();
        m.put("Title", title);
        m.put("Author", "By " + title);
        m.put("Details", title + " story");
        m.put("NewsImage", title + ".jpg");
        m.put("createdDate", createdDate);
        return m;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensNewsNewestFirstAndACardOpensTheArticle() {
        long now = System.currentTimeMillis() / 1000;
        // The pushes go in the order Old, New, Mid, so the expected New, Mid, Old can only come
        // from sorting by createdDate and not by insertion.
        ref("news").push().setValue(news("Old", now - 3 * 86400));
        ref("news").push().setValue(news("New", now - 150));
        ref("news").push().setValue(news("Mid", now - 7200));
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        Home home = start(Home.class);
        click(home, R.id.news);
        News news = follow(home, News.class);

        RecyclerView list = news.findViewById(R.id.recycler);
        row(list, 0);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) cards.add(list.getChildAt(i));
        // Children are sorted by their top edge so that the titles are compared in on-screen
        // order.
        cards.sort(Comparator.comparingInt(View::getTop));
        List<String> titles = new ArrayList<>();
        for (View card : cards) titles.add(text(card, R.id.title));
        assertEquals(List.of("New", "Mid", "Old"), titles);
        View top = cards.get(0);
        assertEquals("By New", text(top, R.id.author));
        // 150 seconds is 2.5 minutes and is expected as "2 minutes", so part units are dropped.
        assertEquals("2 minutes ago", text(top, R.id.time));

        top.performClick();
        Intent intent = started(news, NewsOne.class);
        assertEquals("New.jpg", intent.getStringExtra("img"));
        // The intent that News started is reused to launch NewsOne, so the article is checked with
        // exactly the extras the card sent.
        NewsOne one = start(NewsOne.class, intent);
        assertEquals("New", text(one.getWindow().getDecorView(), R.id.title));
        assertEquals("By New", text(one.getWindow().getDecorView(), R.id.author));
        assertEquals("2 minutes ago", text(one.getWindow().getDecorView(), R.id.dat));
        assertEquals("New story", text(one.getWindow().getDecorView(), R.id.article));
    }

    @Test
    public void emptyNewsNodeToastsAndLeavingStopsListening() {
        News news = start(News.class);
        assertEquals("News Empty.", toast());
        // With no news node the screen toasts, and leave must then report 0.
        assertEquals(0, leave(news));
    }

    @Test
    public void agoCountsSecondsToMonthsSingularAndPlural() {
        News news = start(News.class);
        RecyclerView list = news.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The bracketed digits allow one second of drift, because the clock can tick between t0
        // and the binding.
        String[] units = {"2 months", "1 month", "2 weeks", "1 week", "2 days", "1 day", "2 hours", "1 hour",
                "2 minutes", "1 minute", "3[01] seconds", "[01] second"};
        // These are offsets in seconds, paired with units. Most sit between whole units: 5400 is
        // 1.5 hours shown as "1 hour", and 129600 is 1.5 days shown as "1 day". Each unit is
        // checked in both singular and plural.
        long[] ago = {6480000, 3888000, 1512000, 864000, 216000, 129600, 9000, 5400, 150, 90, 30, 0};
        for (int i = 0; i < ago.length; i++) {
            long t0 = System.currentTimeMillis();
            ref("news").push().setValue(news(units[i], t0 / 1000 - ago[i]));
            idle();
            // each entry is the newest, so the list binds it at its last position
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            String unit = text(holder.itemView, R.id.title), shown = text(holder.itemView, R.id.time);
            assertTrue(shown, shown.matches(unit + " ago"));
        }
    }
}
