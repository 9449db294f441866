package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tallies the app's ad events: each request, and each show as its ad type and eCPM. */
public class EventReporter {

    public int requests;
    public final List<String> shows = new ArrayList<>();

    public void reportRequest() {
        requests++;
    }

    public void reportShow(int type, String ecpm) {
        shows.add(type + ":" + ecpm);
    }

    public static class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }
}
