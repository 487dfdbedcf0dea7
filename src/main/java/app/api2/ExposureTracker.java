/*
 * Reports book exposure events through StatsReporter under the event name exp_item_slyd, tagging
 * each event with the page name fixed at construction. A single book is sent as item_id and
 * item_name fields. A list of several books is turned into BookItem entries and sent as one
 * book_list field. Both tracking methods are synchronized on the tracker instance.
 */
package app.api2;

import android.content.Context;

import com.yd.base.info.BookBean;

import analytics.event.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExposureTracker {
    public Context context;
    public String pageName;

    public ExposureTracker(Context context, String pageName) {
        // Keeping the application context instead of the passed one means a tracker held beyond a
        // screen does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.pageName = pageName;
    }

    public static ExposureTracker create(Context context, String pageName) {
        // Delegates to the three-argument constructor with an empty action string.
        return new ExposureTracker(context, pageName, "");
    }

    public static ExposureTracker create(Context context, String pageName, String action) {
        return new ExposureTracker(context, pageName, action);
    }

    public synchronized void trackBookExposure(BookBean book, String moduleType) {
        StatsReporter.dispatch(context, "exp_item_slyd", StatsReporter.newBuilder().addParam("page_name", pageName).addParam("item_id", book.getBookId()).addParam("item_name", book.getBookName()).addParam("module_type", moduleType).getParams());
    }

    public synchronized void trackBookListExposure(List<BookBean> bookList, String moduleType) {
        if (bookList == null) return;
        // A one-book list is sent in the single-item shape (item_id/item_name), not as book_list.
        if (bookList.size() == 1) {
            trackBookExposure(bookList.get(0), moduleType);
            return;
        }
        List<BookItem> ids = new ArrayList<>();
        for (BookBean book : bookList) {
            // List entries take the string form of the id (getBookIdString), while the single-item
            // path uses getBookId.
            ids.add(new BookItem(book.getBookName(), book.getBookIdString()));
        }
        StatsReporter.dispatch(context, "exp_item_slyd", StatsReporter.newBuilder().addParam("page_name", pageName).addParam("book_list", ids).addParam("module_type", moduleType).getParams());
    }

    public ExposureTracker(Context context, String pageName, String action) {
        this.context = context.getApplicationContext();
        this.pageName = pageName;
    }

    /**
     * Serializable holder for one book_list entry. The constructor takes the name first and the id
     * second.
     */
    public class BookItem implements Serializable {
        public String bookId;
        public String bookName;

        public BookItem(String bookName, String bookId) {
            this.bookId = bookId;
            this.bookName = bookName;
        }
    }
}
