/*
 * Keeps the history as one stored string: each pair on its own line, with start and end split by a
 * tab. getHistory parses that string, and save rebuilds the whole string with the new pair on top.
 */
package unnamed;

import android.text.TextUtils;

import com.androidx.utils.PlateMmkvUtils;
import com.evravio.ticket.pdt.hcp.bean.SearchHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The searched station pairs, newest first, kept in the persistent store one pair a line. */
public final class SearchHistoryStore {
    public static final SearchHistoryStore INSTANCE = new SearchHistoryStore();
    private static final String KEY = "search_history";

    private SearchHistoryStore() {
    }

    public List<SearchHistory> getHistory() {
        List<SearchHistory> history = new ArrayList<>();
        String saved = PlateMmkvUtils.getString(KEY);
        if (!TextUtils.isEmpty(saved)) {
            for (String line : saved.split("\n")) {
                String[] stations = line.split("\t");
                // Each line needs a tab followed by a non-empty end, because split drops trailing
                // empty parts. Without that, stations[1] is out of range and throws.
                history.add(new SearchHistory(stations[0], stations[1]));
            }
        }
        return history;
    }

    /** Puts the pair first; an earlier search of the same pair is dropped. */
    public void save(String start, String end) {
        List<SearchHistory> history = getHistory();
        Iterator<SearchHistory> iterator = history.iterator();
        while (iterator.hasNext()) {
            SearchHistory item = iterator.next();
            // Every earlier copy is removed. Saving A-B over the list A-B, C-D stores A-B, C-D,
            // not two A-B lines.
            if (item.getStart().equals(start) && item.getEnd().equals(end)) {
                iterator.remove();
            }
        }
        // The new pair is written first with no leading newline, and each older pair follows after
        // a newline. The list has no length limit.
        StringBuilder saved = new StringBuilder(start).append('\t').append(end);
        for (SearchHistory item : history) {
            saved.append('\n').append(item.getStart()).append('\t').append(item.getEnd());
        }
        PlateMmkvUtils.set(KEY, saved.toString());
    }

    public void clearHistory() {
        // An empty string is read back by getHistory as an empty list.
        PlateMmkvUtils.set(KEY, "");
    }
}
