/*
 * The paging list and grid are subclassed here only to name GET_NEWS as their worker and to pass
 * their request bundle through unchanged, and both are hosted by DataLayerTest.Screen, so the
 * recorded finished list shows which page requests came back. Rows is a minimal adapter over
 * strings that lets a test feed items in directly and count what the adapter itself holds, apart
 * from any header row the ListView adds.
 */
package com.galvimex.andsantos.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andsantos.abstracts.ExtensibleListAdapter;
import com.galvimex.andsantos.abstracts.IGridView;
import com.galvimex.andsantos.abstracts.IListView;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The paging list and grid ask their screen for each page, and header rows are no items. */
@RunWith(RobolectricTestRunner.class)
public class PagingViewsTest {

    @Rule
    public final Feed feed = new Feed();

    /**
     * Reusing DataLayerTest.Screen means each page request is recorded as "success GET_NEWS" or
     * "error GET_NEWS", in arrival order.
     */
    private DataLayerTest.Screen screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(DataLayerTest.Screen.class).setup().get();
    }

    @Test
    public void reloadAndScrollingToTheEndSendThePageRequests() throws Exception {
        feed.put("club-api.example/mobileapi/noticias-json-min/page/1/", "{\"data\":[{\"title\":\"A\"}]}")
                .put("club-api.example/mobileapi/noticias-json-min/page/2/", "{\"data\":[{\"title\":\"B\"}]}");
        NewsList list = new NewsList(screen);
        NewsGrid grid = new NewsGrid(screen);

        list.reload();
        // first 0, visible 26, total 26 puts the last visible row at the last item, which is the
        // end-of-list case; the logged URLs show the grid then asks for page 2.
        grid.onScroll(grid, 0, 26, 26);
        AppHost.settle();

        // Both the reload and the scroll reach the worker, and the logged URLs show the list's
        // page 1 was sent before the grid's page 2.
        assertEquals(List.of("success GET_NEWS", "success GET_NEWS"), screen.finished);
        assertTrue(feed.requests().get(0).contains("noticias-json-min/page/1/"));
        assertTrue(feed.requests().get(1).contains("noticias-json-min/page/2/"));
    }

    @Test
    public void headerRowsAreNeitherCountedNorTheAdapter() {
        NewsList list = new NewsList(screen);
        // The header is added before the adapter is set, so the ListView counts it as position 0
        // on top of the adapter's items.
        list.addHeaderView(new View(screen));
        Rows rows = new Rows();
        list.initListView(rows, null, null);

        list.onRequestFinished(List.of("1", "2"), 3, -1, rows);
        // total 3 is one header row plus the two items, all of them visible, so this scroll
        // reaches the end and starts loading the next page.
        list.onScroll(list, 0, 3, 3);
        assertTrue(list.isLoading());

        // After reset, the adapter passed to initListView is empty; the header row is not counted
        // as one of its items.
        list.reset();
        assertEquals(0, rows.getCount());
    }

    private static final class NewsList extends IListView {
        NewsList(Context context) {
            super(context);
        }

        @Override
        protected RequestType getWorkerType() {
            return RequestType.GET_NEWS;
        }

        @Override
        public Bundle getRequestBundle(Bundle params) {
            // The bundle is returned as given, so the view's own paging parameters reach the
            // worker without changes.
            return params;
        }
    }

    private static final class NewsGrid extends IGridView {
        NewsGrid(Context context) {
            super(context);
        }

        @Override
        protected RequestType getWorkerType() {
            return RequestType.GET_NEWS;
        }

        @Override
        public Bundle getRequestBundle(Bundle params) {
            return params;
        }
    }

    /**
     * Rows sets the inherited items list in its constructor, so getCount and reset work before any
     * page has arrived.
     */
    private static final class Rows extends ExtensibleListAdapter<String> {
        Rows() {
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored, which is enough
            // for these tests.
            TextView view = new TextView(parent.getContext());
            view.setText(items.get(position));
            return view;
        }
    }
}
