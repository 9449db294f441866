/*
 * Pins the bands that WeatherIndexUtils maps numeric readings into. These cover air-quality
 * labels, icons, drawables, colours and advice, per-pollutant grades, humidity and strength
 * levels, and pressure comfort. Further checks cover weather and sky icons, wind-direction and
 * moon-phase names, and a date-range check. Most checks go through bands, which reads alternating
 * reading and expected-value pairs so that each band edge is tested on both sides. Expected
 * resources are the app's R ids, and the Chinese strings are the exact texts the utility returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.evravio.ticket.pdt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherIndexUtilsTest {
    /**
     * Instance methods are reached through the INSTANCE singleton, while static ones are called on
     * the class.
     */
    private final WeatherIndexUtils utils = WeatherIndexUtils.INSTANCE;

    /** pairs: reading, expected, reading, expected ... */
    private static void bands(IntFunction<Object> table, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            // The message names the reading, so a failure points at the edge that moved; each
            // reading must be an Integer or the cast throws.
            assertEquals("at " + pairs[i], pairs[i + 1], table.apply((Integer) pairs[i]));
        }
    }

    @Test
    public void airQualityReadingGivesLabelAdviceIconAndColour() {
        assertEquals("轻度污染", WeatherIndexUtils.getPollutionLevel(120, null));
        assertEquals("空气质量较差，减少长时间、高强度的户外锻炼。", WeatherIndexUtils.getAirQualityAdvice(120));
        assertEquals(R.mipmap.zjxxybf_jthwj, WeatherIndexUtils.getAirQualityIcon(120));
        assertEquals(Color.parseColor("#FE9250"), WeatherIndexUtils.getIndexColor(120));
        // Looking up the label gives back the same colour that getIndexColor gives for the reading
        // 120.
        assertEquals(WeatherIndexUtils.getIndexColor(120), utils.getLevelColor("轻度污染"));
    }

    @Test
    public void aqiBandEdges() {
        // Each band includes both its ends, for example 50 in the first and 51 in the next.
        // Negative readings fall in the first band, readings up to 100000 get the overflow label,
        // and 100001 gets a separate fallback.
        bands(i -> WeatherIndexUtils.getPollutionLevel(i, null), -3, "优", 50, "优", 51, "良", 100, "良", 101, "轻度污染",
                150, "轻度污染", 151, "中度污染", 200, "中度污染", 201, "重度污染", 300, "重度污染", 301, "严重污染",
                500, "严重污染", 501, "爆表", 100000, "爆表", 100001, "其他");
        bands(i -> WeatherIndexUtils.getAirQualityIcon(i), 50, R.mipmap.wvzprj_hsdgj_kndx, 51, R.mipmap.xlpzs_pbuw_gvivlwo,
                100, R.mipmap.xlpzs_pbuw_gvivlwo, 101, R.mipmap.zjxxybf_jthwj, 151, R.mipmap.uzllysf_ctlb_ccnyd,
                201, R.mipmap.dznwabg_sfrpgiz_qjpjny, 300, R.mipmap.dznwabg_sfrpgiz_qjpjny, 301, R.mipmap.goyspm_msqsg_kewvdfe);
        bands(i -> WeatherIndexUtils.getAqiDrawableRes(i), 50, R.drawable.jvnlan_rris, 51, R.drawable.frlkj_rduwy,
                150, R.drawable.kdpt_zappjdh_npcjj, 151, R.drawable.ubehz_zagjbw_vlgv, 300, R.drawable.gjoqi_bhpr, 301, R.drawable.gsezf_eihno_iqlopo);
        bands(i -> WeatherIndexUtils.getIndexIconRes(i), 50, R.drawable.incqird_xloficw_lvhowc, 51, R.drawable.vlauorp_eeuxu,
                101, R.drawable.ksxxhyf_uardfhk_dkbx, 200, R.drawable.sdobo_eccztc_imqfupg, 201, R.drawable.ftsfhyh_twtcg, 301, R.drawable.xovn_ogpqp_mkuchil);
        bands(i -> WeatherIndexUtils.getIndexColor(i), 50, Color.parseColor("#49C628"), 51, Color.parseColor("#F8D800"),
                100, Color.parseColor("#F8D800"), 101, Color.parseColor("#FE9250"), 151, Color.parseColor("#E42324"),
                201, Color.parseColor("#9F44D3"), 301, Color.parseColor("#812525"));
        // Advice for 300 quotes the 201-300 range, since 300 is still in that band.
        bands(i -> WeatherIndexUtils.getAirQualityAdvice(i), 50, "空气太好啦，快出门活动一下吧！", 51, "当前空气不错，可以放心外出哦！",
                300, "空气质量指数201-300。空气质量很差，减少户外运动。", 301, "避免户外活动。");
    }

    @Test
    public void styleFlagShortensOnlyPollutedLabelsAndColoursOnlyLongOnes() {
        // Style 1 cuts the polluted label for 160 to its first two characters, style 2 keeps it
        // whole, and the one-character label for 60 is unchanged.
        assertEquals("中度", WeatherIndexUtils.getPollutionLevel(160, 1));
        assertEquals("中度污染", WeatherIndexUtils.getPollutionLevel(160, 2));
        assertEquals("良", WeatherIndexUtils.getPollutionLevel(60, 1));
        // With a third argument of 2 the full label is returned despite style 1; with 0 the short
        // style 1 label is returned.
        assertEquals("中度污染", WeatherIndexUtils.getPollutionLevelOrDefault(160, 1, 2, null));
        assertEquals("中度", WeatherIndexUtils.getPollutionLevelOrDefault(160, 1, 0, null));
        // The SO2 variant with the same arguments returns the full label for 250.
        assertEquals("轻度污染", WeatherIndexUtils.getSo2LevelOrDefault(utils, 250, 1, 2, null));
        // The short moderate label gets the colour of the top AQI band rather than the one for
        // 151, while the one-character best label gets the first band's colour.
        assertEquals(Color.parseColor("#812525"), utils.getLevelColor("中度"));
        assertEquals(Color.parseColor("#49C628"), utils.getLevelColor("优"));
    }

    @Test
    public void pollutantScaleEdges() {
        // Each pollutant scale has its own edges, and a reading past its top band comes back as
        // the best label, not the worst.
        bands(i -> utils.getPollutionGrade(i, null), 35, "优", 36, "良", 75, "良", 76, "轻度污染", 116, "中度污染",
                151, "重度污染", 251, "严重污染", 500, "严重污染", 501, "优");
        bands(i -> utils.getSeverityLevel(i, null), 50, "优", 51, "良", 150, "良", 151, "轻度污染", 251, "中度污染",
                351, "重度污染", 421, "严重污染", 600, "严重污染", 601, "优");
        bands(i -> utils.getSo2Level(i, null), 160, "优", 161, "良", 201, "轻度污染", 301, "中度污染", 401, "重度污染",
                801, "严重污染", 1200, "严重污染", 1201, "优");
        bands(i -> utils.getCoLevel(i, null), 100, "优", 101, "良", 201, "轻度污染", 700, "轻度污染", 701, "中度污染",
                1201, "重度污染", 2341, "严重污染", 3841, "优");
        bands(i -> utils.getNo2Level(i, null), 50, "优", 150, "良", 151, "轻度污染", 476, "中度污染", 801, "重度污染",
                1601, "严重污染", 2101, "优");
        bands(i -> utils.getO3Level(i, null), 5, "优", 6, "良", 11, "轻度污染", 36, "中度污染", 61, "重度污染",
                91, "严重污染", 151, "优");
    }

    @Test
    public void comfortAndStrengthEdges() {
        // Readings below 10, negatives included, count as especially dry, and readings above 80
        // count as especially wet.
        bands(WeatherIndexUtils::getMoistureLevel, -5, "特别干燥", 9, "特别干燥", 10, "较干燥", 20, "较干燥", 21, "干燥",
                30, "干燥", 31, "舒适干燥", 41, "轻微潮湿", 51, "偏潮", 61, "潮湿", 71, "较湿润", 80, "较湿润", 81, "特别湿润");
        // Negative values share the lowest band, and values from 9 up reach the last one.
        bands(WeatherIndexUtils::getHumidityComfort, -1, "较舒适", 3, "较舒适", 4, "有风感", 5, "有风感", 6, "出行困难",
                8, "出行困难", 9, "地质级灾害");
        bands(WeatherIndexUtils::describeStrength, 2, "最弱", 3, "弱", 5, "中等", 6, "中等", 7, "强", 9, "强", 10, "很强");
        bands(WeatherIndexUtils::getProtectionAdvice, 2, "不需要防晒", 4, "适当防晒", 5, "需要防晒", 9, "尽量避免外出", 10, "避免外出");
        // Comfort holds from 101.325 to 1001.0 inclusive; anything just outside that range is
        // uncomfortable.
        assertEquals("不舒适", WeatherIndexUtils.getPressureComfort(101.324));
        assertEquals("一般舒适", WeatherIndexUtils.getPressureComfort(101.325));
        assertEquals("一般舒适", WeatherIndexUtils.getPressureComfort(1001.0));
        assertEquals("不舒适", WeatherIndexUtils.getPressureComfort(1001.01));
    }

    @Test
    public void iconsWindMoonAndDateRange() {
        // Codes 1 and 30 share one weather icon, and the sky icon for 11 is the same resource as
        // the weather icon for 9.
        assertEquals(WeatherIndexUtils.getWeatherIconRes(1), WeatherIndexUtils.getWeatherIconRes(30));
        assertEquals(R.mipmap.cixdjx_gwcmfpu_lsywbdi, WeatherIndexUtils.getWeatherIconRes(9));
        assertEquals(R.mipmap.whpl_nkcrodb_gghl, WeatherIndexUtils.getSkyIconRes(44));
        assertEquals(R.mipmap.cixdjx_gwcmfpu_lsywbdi, WeatherIndexUtils.getSkyIconRes(11));
        assertEquals("东北", utils.getWindDirectionName("ENE"));
        assertEquals("西南", utils.getWindDirectionName("WSW"));
        // ENE and WSW fold into the northeast and southwest names, and an unknown code gives an
        // empty name.
        assertEquals("", utils.getWindDirectionName("X"));
        assertEquals("满月", utils.getMoonPhaseName("Full"));
        // An unknown phase falls back to the new-moon name.
        assertEquals("新月", utils.getMoonPhaseName("Blue"));
        // The range includes its start day but not its end day, and an empty end gives false.
        assertTrue(utils.isDateInRange("2026-12-01", "2026-12-10", "2026-12-01", "yyyy-MM-dd"));
        assertFalse(utils.isDateInRange("2026-12-01", "2026-12-10", "2026-12-10", "yyyy-MM-dd"));
        assertFalse(utils.isDateInRange("2026-12-01", "", "2026-12-05", "yyyy-MM-dd"));
    }
}
