/*
 * Builds city records from a bundled UTF-8 asset and filters them by typed text. getAllCities
 * parses the whole file on each call, and searchCities calls it again for every search, so nothing
 * is cached between calls.
 */
package unnamed;

import com.androidx.utils.PlateContextUtils;
import com.evravio.ticket.pdt.hcp.bean.AddressManagerBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The cities of the asset cities.txt (one a line: city,province,pinyin; in pinyin order). */
public final class AddressDataSource {
    private AddressDataSource() {
    }

    public static List<AddressManagerBean> getAllCities() {
        List<AddressManagerBean> cities = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PlateContextUtils.getContext().getAssets().open("cities.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line with fewer than three comma-separated fields throws
                // ArrayIndexOutOfBoundsException on the next line.
                String[] fields = line.split(",");
                cities.add(new AddressManagerBean(fields[0], fields[1], fields[2]));
            }
        } catch (IOException e) {
            // A failed read surfaces as an unchecked exception, so callers get no partial list.
            throw new IllegalStateException(e);
        }
        return cities;
    }

    /** The cities whose name holds the text or whose pinyin starts with it. */
    public static List<AddressManagerBean> searchCities(String text) {
        List<AddressManagerBean> found = new ArrayList<>();
        for (AddressManagerBean city : getAllCities()) {
            // The name test is case-sensitive, while only the typed text is lowercased for the
            // pinyin prefix test. For example, "bei" matches any city whose stored pinyin starts
            // with "bei". Empty text matches every city, because contains("") is true.
            if (city.getCity().contains(text) || city.getPinyin().startsWith(text.toLowerCase())) {
                found.add(city);
            }
        }
        return found;
    }
}
