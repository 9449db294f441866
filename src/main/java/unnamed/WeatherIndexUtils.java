/*
 * Maps numeric weather and air readings, plus a few string codes, to Chinese display labels,
 * Android resource IDs and colour ints, using fixed threshold tables. No lookup keeps state, and
 * none calls another. The @JvmStatic methods are called on the class, and the instance grade
 * methods are reached through INSTANCE. Each pollutant grade method places a value in one of six
 * bands. An optional style flag equal to 1 then picks a short label instead of the long one ending
 * in 污染. The static OrDefault bridges force that flag to 0 when the mask bit is set, and
 * getLevelColor turns the long labels back into colours.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.evravio.ticket.pdt.R;

import java.util.Date;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherIndexUtils {
    /**
     * The only instance the class creates; the OrDefault bridges take it as a parameter because
     * the grade methods they forward to are not static.
     */
    @NotNull
    public static final WeatherIndexUtils INSTANCE = new WeatherIndexUtils();

    @JvmStatic
    @NotNull
    public static final String describeStrength(int windLevel) {
        // Bands for a level: 0–2, 3–4, 5–6 and 7–9. Anything else, including negative values and
        // values of 10 or more, falls through to the strongest label.
        if (windLevel == 0 || windLevel == 1 || windLevel == 2) {
            return "最弱";
        }
        if (windLevel == 3 || windLevel == 4) {
            return "弱";
        }
        // Worked cases: windLevel 8 gives 强, 12 gives 很强, and -1 also gives 很强 because no branch
        // tests for negatives.
        return windLevel == 5 || windLevel == 6 ? "中等" : windLevel == 7 || windLevel == 8 || windLevel == 9 ? "强" : "很强";
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getO3LevelOrDefault(WeatherIndexUtils weatherIndexUtils, int value, Integer style, int mask, Object marker) {
        // With mask 2 or 3 the caller's style is dropped and 0 is passed, which every grade method
        // treats like null, so the long 污染 labels come back. With mask 0 the given style, even
        // null, is forwarded unchanged.
        return weatherIndexUtils.getO3Level(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    @JvmStatic
    public static final int getAirQualityIcon(int i) {
        // AQI bands are 0–50, 51–100, 101–150, 151–200, 201–300 and above 300. Negative input
        // passes this first test because only an upper bound is checked. Each later check is
        // half-open: 150 picks zjxxybf_jthwj, while 151 picks uzllysf_ctlb_ccnyd.
        if (i <= 50) {
            return R.mipmap.wvzprj_hsdgj_kndx;
        }
        if (51 <= i && i < 101) {
            return R.mipmap.xlpzs_pbuw_gvivlwo;
        }
        if (101 <= i && i < 151) {
            return R.mipmap.zjxxybf_jthwj;
        }
        if (151 <= i && i < 201) {
            return R.mipmap.uzllysf_ctlb_ccnyd;
        }
        if (201 <= i && i < 301) {
            return R.mipmap.dznwabg_sfrpgiz_qjpjny;
        }
        // Reached by every value above 300, with no upper limit.
        return R.mipmap.goyspm_msqsg_kewvdfe;
    }

    @JvmStatic
    @NotNull
    public static final String getPressureComfort(double pressure) {
        // Only the closed range 101.325 to 1001.0 counts as comfortable. For example, 100.0 and
        // 1013.0 both give 不舒适, while 500.0 gives 一般舒适.
        return pressure < 101.325d || pressure > 1001.0d ? "不舒适" : "一般舒适";
    }

    @JvmStatic
    @NotNull
    public static final String getHumidityComfort(int i) {
        // Bands are 0–3, 4–5, 6–8 and above 8.
        if (i >= 0 && i < 4) {
            return "较舒适";
        }
        if (4 <= i && i < 6) {
            return "有风感";
        }
        if (6 <= i && i < 9) {
            return "出行困难";
        }
        // Only negative inputs reach the else branch, so they share the label of the 0–3 band.
        return i > 8 ? "地质级灾害" : "较舒适";
    }

    @JvmStatic
    @NotNull
    public static final String getMoistureLevel(int i) {
        // Bands are ten wide. Each lower bound repeats the previous upper bound, but that value
        // has already returned, so the effective bands are below 10, 10–20, 21–30, 31–40 and so on
        // up to 71–80.
        if (i < 10) {
            return "特别干燥";
        }
        if (10 <= i && i < 21) {
            return "较干燥";
        }
        if (20 <= i && i < 31) {
            return "干燥";
        }
        if (30 <= i && i < 41) {
            return "舒适干燥";
        }
        if (40 <= i && i < 51) {
            return "轻微潮湿";
        }
        if (50 <= i && i < 61) {
            return "偏潮";
        }
        if (60 <= i && i < 71) {
            return "潮湿";
        }
        if (70 <= i && i < 81) {
            return "较湿润";
        }
        // Values of 81 and up land here.
        return i > 80 ? "特别湿润" : "舒适干燥";
    }

    @JvmStatic
    @NotNull
    public static final String getAirQualityAdvice(int i) {
        // Uses the same AQI bands as getAirQualityIcon, so the advice text and the icon agree for
        // any reading.
        if (i <= 50) {
            return "空气太好啦，快出门活动一下吧！";
        }
        if (51 <= i && i < 101) {
            return "当前空气不错，可以放心外出哦！";
        }
        if (101 <= i && i < 151) {
            return "空气质量较差，减少长时间、高强度的户外锻炼。";
        }
        if (151 <= i && i < 201) {
            return "空气质量指数151-200。避免长时间、高强度的户外锻炼，适量减少户外运动。";
        }
        if (201 <= i && i < 301) {
            return "空气质量指数201-300。空气质量很差，减少户外运动。";
        }
        // Only readings of 301 and up reach this line, and they get the avoid-outdoors text.
        return i > 300 ? "避免户外活动。" : "当前空气不错，可以放心外出哦！";
    }

    @JvmStatic
    public static final int getWeatherIconRes(int i) {
        // Several condition codes share an icon: 2 through 5 share one, and 1 and 30 both return
        // ubona_rmdkwez. Codes with no case go to default, for example 9, 10, 27, 28, 42,
        // negatives or anything above 44.
        switch (i) {
            case 1:
                return R.mipmap.ubona_rmdkwez;
            case 2:
            case 3:
            case 4:
            case 5:
                return R.mipmap.edwglvb_eohqex;
            case 6:
                return R.mipmap.whvx_zwrsqes;
            case 7:
                return R.mipmap.jtmodj_kyjn;
            case 8:
                return R.mipmap.pziae_bbzu;
            case 11:
                return R.mipmap.pjpcjz_xggck_hrbsmgx;
            case 12:
                return R.mipmap.nvul_eixs;
            case 13:
            case 16:
                return R.mipmap.txffxm_qpoionr_caaoy;
            case 14:
            case 17:
                return R.mipmap.idcztra_tickmmt;
            case 15:
                return R.mipmap.nmozqbs_npuqm_dhbsm;
            case 18:
                return R.mipmap.mzmrxgm_zkxy_kvxd;
            case 19:
            case 20:
            case 21:
            case 23:
                return R.mipmap.aaieels_yctgrpa;
            case 22:
                return R.mipmap.ybzuskz_vulneoe_dhstab;
            case 24:
                return R.mipmap.phlkwi_ckiqykc_yxdqk;
            case 25:
            case 26:
                return R.mipmap.ymwmtro_qjbix_rtylvwr;
            case 29:
                return R.mipmap.nolmac_szzzcn_jkjtk;
            case 30:
                return R.mipmap.ubona_rmdkwez;
            case 31:
                return R.mipmap.pziae_bbzu;
            case 32:
                return R.mipmap.ysvx_agqhqv;
            case 33:
                return R.mipmap.ezezudj_tejbe;
            case 34:
                return R.mipmap.waqmzxb_uoflu;
            case 35:
            case 36:
            case 37:
            case 38:
                return R.mipmap.whvx_zwrsqes;
            case 39:
                return R.mipmap.nvul_eixs;
            case 40:
                return R.mipmap.idcztra_tickmmt;
            case 41:
                return R.mipmap.nmozqbs_npuqm_dhbsm;
            case 43:
                return R.mipmap.croyqs_bmezb_ufxu;
            case 44:
                return R.mipmap.uxjsoq_rycv_einvu;
            // This is the same fallback resource that getSkyIconRes returns, so unknown codes from
            // either table look alike.
            default:
                return R.mipmap.cixdjx_gwcmfpu_lsywbdi;
        }
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getNo2LevelOrDefault(WeatherIndexUtils weatherIndexUtils, int value, Integer style, int mask, Object marker) {
        // Example: value 200 with mask 2 and style 1 reaches getNo2Level with style 0 and yields
        // 轻度污染 rather than 轻度.
        return weatherIndexUtils.getNo2Level(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    @JvmStatic
    public static final int getAqiDrawableRes(int i) {
        // Uses the same six AQI bands as getIndexIconRes and getAirQualityIcon, but picks
        // drawables. Negative readings satisfy i <= 50 and get the first drawable.
        if (i <= 50) {
            return R.drawable.jvnlan_rris;
        }
        if (51 <= i && i < 101) {
            return R.drawable.frlkj_rduwy;
        }
        if (101 <= i && i < 151) {
            return R.drawable.kdpt_zappjdh_npcjj;
        }
        if (151 <= i && i < 201) {
            return R.drawable.ubehz_zagjbw_vlgv;
        }
        if (201 <= i && i < 301) {
            return R.drawable.gjoqi_bhpr;
        }
        // Any value above 300 selects gsezf_eihno_iqlopo.
        return i > 300 ? R.drawable.gsezf_eihno_iqlopo : R.drawable.jvnlan_rris;
    }

    @JvmStatic
    public static final int getSkyIconRes(int i) {
        // Codes 0–10 and 13–20 are tested one at a time. Codes 11 and 12 have no entry, so they
        // drop through to the switch's default. Some icons repeat across codes: 13 and 34, 18 and
        // 32, and 20 and 36.
        if (i == 0) {
            return R.mipmap.ubona_rmdkwez;
        }
        if (i == 1) {
            return R.mipmap.whvx_zwrsqes;
        }
        if (i == 2) {
            return R.mipmap.pziae_bbzu;
        }
        if (i == 3) {
            return R.mipmap.nvul_eixs;
        }
        if (i == 4) {
            return R.mipmap.nmozqbs_npuqm_dhbsm;
        }
        if (i == 5) {
            return R.mipmap.ehie_lost;
        }
        if (i == 6) {
            return R.mipmap.nolmac_szzzcn_jkjtk;
        }
        if (i == 7) {
            return R.mipmap.nsuq_nkfpxob;
        }
        if (i == 8) {
            return R.mipmap.kaal_tqzb_lzpvbw;
        }
        if (i == 9) {
            return R.mipmap.sbctk_mcmh_ugho;
        }
        if (i == 10) {
            return R.mipmap.drjm_xehw_xyfnaaa;
        }
        if (i == 13) {
            return R.mipmap.croyqs_bmezb_ufxu;
        }
        if (i == 14) {
            return R.mipmap.aaieels_yctgrpa;
        }
        if (i == 15) {
            return R.mipmap.phlkwi_ckiqykc_yxdqk;
        }
        if (i == 16) {
            return R.mipmap.ybzuskz_vulneoe_dhstab;
        }
        if (i == 17) {
            return R.mipmap.mlqm_swxbsfk_bmkodk;
        }
        if (i == 18) {
            return R.mipmap.lsfyf_xszi_qxpb;
        }
        if (i == 19) {
            return R.mipmap.ymwmtro_qjbix_rtylvwr;
        }
        if (i == 20) {
            return R.mipmap.taetjt_zntydmb;
        }
        // The switch covers 29–36 only, and 29 and 35 share an icon.
        switch (i) {
            case 29:
            case 35:
                return R.mipmap.xyfs_zcvmtq_uxvfxkl;
            case 30:
                return R.mipmap.ezezudj_tejbe;
            case 31:
                return R.mipmap.jtmodj_kyjn;
            case 32:
                return R.mipmap.lsfyf_xszi_qxpb;
            case 33:
                return R.mipmap.txffxm_qpoionr_caaoy;
            case 34:
                return R.mipmap.croyqs_bmezb_ufxu;
            case 36:
                return R.mipmap.taetjt_zntydmb;
            default:
                // Inside default, 44 and the pair 45–46 get their own icons. Every other code,
                // including 21–28, 37–43, 47 and up, and negatives, gets the shared fallback.
                if (i == 44) {
                    return R.mipmap.whpl_nkcrodb_gghl;
                }
                if (i == 45 || i == 46) {
                    return R.mipmap.pjpcjz_xggck_hrbsmgx;
                }
                return R.mipmap.cixdjx_gwcmfpu_lsywbdi;
        }
    }

    @JvmStatic
    @NotNull
    public static final String getPollutionLevel(int i, @Nullable Integer num) {
        // The style flag selects short labels only when it is an Integer equal to 1. Null, 0 or
        // any other value gives the long label. For example, 180 with style 1 gives 中度, and 180
        // with null gives 中度污染. Negative values return 优 here.
        if (i <= 50) {
            return "优";
        }
        if (51 <= i && i < 101) {
            return "良";
        }
        if (101 <= i && i < 151) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (151 <= i && i < 201) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (201 <= i && i < 301) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        if (301 <= i && i < 501) {
            return (num != null && num.intValue() == 1) ? "严重" : "严重污染";
        }
        // Values from 501 to 100000 give 爆表; values above 100000 give 其他.
        return 501 <= i && i < 100001 ? "爆表" : "其他";
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getPollutionLevelOrDefault(int value, Integer style, int mask, Object marker) {
        // The bridge takes no instance parameter because getPollutionLevel is static. Mask 2 turns
        // a style of 1 into 0, so 120 gives 轻度污染.
        return getPollutionLevel(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getCoLevelOrDefault(WeatherIndexUtils weatherIndexUtils, int value, Integer style, int mask, Object marker) {
        // Example: value 800 with mask 2 reaches getCoLevel with style 0 and yields 中度污染.
        return weatherIndexUtils.getCoLevel(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getSo2LevelOrDefault(WeatherIndexUtils weatherIndexUtils, int value, Integer style, int mask, Object marker) {
        // Example: value 250 with mask 0 and style 1 keeps the flag and yields 轻度.
        return weatherIndexUtils.getSo2Level(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    @JvmStatic
    public static final int getIndexIconRes(int i) {
        // Uses the same bands as getAqiDrawableRes but a different set of drawables. Negative
        // readings also take the first drawable.
        if (i <= 50) {
            return R.drawable.incqird_xloficw_lvhowc;
        }
        if (51 <= i && i < 101) {
            return R.drawable.vlauorp_eeuxu;
        }
        if (101 <= i && i < 151) {
            return R.drawable.ksxxhyf_uardfhk_dkbx;
        }
        if (151 <= i && i < 201) {
            return R.drawable.sdobo_eccztc_imqfupg;
        }
        if (201 <= i && i < 301) {
            return R.drawable.ftsfhyh_twtcg;
        }
        return i > 300 ? R.drawable.xovn_ogpqp_mkuchil : R.drawable.incqird_xloficw_lvhowc;
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getPollutionGradeOrDefault(WeatherIndexUtils weatherIndexUtils, int value, Integer style, int mask, Object marker) {
        // Example: value 100 with mask 2 yields 轻度污染 from getPollutionGrade's 76–115 band.
        return weatherIndexUtils.getPollutionGrade(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    // Default-argument bridge: bit 2 of the mask substitutes 0 for the style flag.
    public static String getSeverityLevelOrDefault(WeatherIndexUtils weatherIndexUtils, int value, Integer style, int mask, Object marker) {
        return weatherIndexUtils.getSeverityLevel(value, (mask & 2) != 0 ? Integer.valueOf(0) : style);
    }

    @JvmStatic
    @NotNull
    public static final String getProtectionAdvice(int i) {
        // Same band layout as describeStrength. For example, 6 gives 需要防晒, and both 11 and -3 give
        // 避免外出.
        return (i == 0 || i == 1 || i == 2) ? "不需要防晒" : (i == 3 || i == 4) ? "适当防晒" : (i == 5 || i == 6) ? "需要防晒" : (i == 7 || i == 8 || i == 9) ? "尽量避免外出" : "避免外出";
    }

    @JvmStatic
    public static final int getIndexColor(int i) {
        String color;
        if (i <= 50) {
            color = "#49C628";
        } else {
            // The lower bound of 1 never matters, because values of 50 and below have already been
            // handled. This branch therefore covers 51–100; for example, 75 gives #F8D800.
            if (1 <= i && i < 101) {
                color = "#F8D800";
            } else {
                if (101 <= i && i < 151) {
                    color = "#FE9250";
                } else {
                    if (151 <= i && i < 201) {
                        color = "#E42324";
                    } else {
                        if (201 <= i && i < 301) {
                            color = "#9F44D3";
                        } else {
                            // Readings above 300 return directly. This is the same #812525 that
                            // getLevelColor uses for 严重污染 and for unmatched labels.
                            return Color.parseColor("#812525");
                        }
                    }
                }
            }
        }
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse; only the
        // fixed literals above are ever passed here.
        return Color.parseColor(color);
    }

    @Nullable
    public final String getPollutionGrade(int i, @Nullable Integer num) {
        // Bands are 35 and below, 36–75, 76–115, 116–150, 151–250 and 251–500, with the same style
        // rule as getPollutionLevel.
        if (i <= 35) {
            return "优";
        }
        if (36 <= i && i < 76) {
            return "良";
        }
        if (76 <= i && i < 116) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (116 <= i && i < 151) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (151 <= i && i < 251) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        // Values above 500 return 优, the same label as the lowest band, so 600 and 20 display
        // alike.
        return (251 <= i && i < 501) ? (num != null && num.intValue() == 1) ? "严重" : "严重污染" : "优";
    }

    @Nullable
    public final String getWindDirectionName(@NotNull String type) {
        // A Java string switch compares with equals and first calls hashCode on the value, so a
        // null type throws NullPointerException. Matching is also case-sensitive, so "ne" returns
        // "". Sixteen compass codes collapse to eight labels: ENE and NNE both give 东北.
        switch (type) {
            case "E":
                return "东";
            case "N":
                return "北";
            case "S":
                return "南";
            case "W":
                return "西";
            case "NE":
                return "东北";
            case "NW":
                return "西北";
            case "SE":
                return "东南";
            case "SW":
                return "西南";
            case "ENE":
                return "东北";
            case "ESE":
                return "东南";
            case "NNE":
                return "东北";
            case "NNW":
                return "西北";
            case "SSE":
                return "东南";
            case "SSW":
                return "西南";
            case "WNW":
                return "西北";
            case "WSW":
                return "西南";
            case "Calm":
                return "微";
            case "Whirlwind":
                return "旋转";
            default:
                break;
        }
        // Unknown codes yield an empty string, not null.
        return "";
    }

    @Nullable
    public final String getSeverityLevel(int i, @Nullable Integer num) {
        // Bands are 50 and below, 51–150, 151–250, 251–350, 351–420 and 421–600. Values above 600
        // fall back to 优.
        if (i <= 50) {
            return "优";
        }
        if (51 <= i && i < 151) {
            return "良";
        }
        if (151 <= i && i < 251) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (251 <= i && i < 351) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (351 <= i && i < 421) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        return (421 <= i && i < 601) ? (num != null && num.intValue() == 1) ? "严重" : "严重污染" : "优";
    }

    public final boolean isDateInRange(@Nullable String start, @Nullable String end, @Nullable String input, @NotNull String pattern) {
        // TextUtils.isEmpty is true for both null and "", so a missing bound or input returns
        // false before any parsing.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(input)) {
            return false;
        }
        // All three strings are parsed with one pattern, so start, end and input must share the
        // same format.
        Date startDate = DateUtils.parseDate(start, pattern);
        Date endDate = DateUtils.parseDate(end, pattern);
        Date inputDate = DateUtils.parseDate(input, pattern);
        // The interval is half-open: an input equal to start returns true, and an input equal to
        // end returns false.
        return inputDate.getTime() >= startDate.getTime() && inputDate.getTime() < endDate.getTime();
    }

    @Nullable
    public final String getSo2Level(int i, @Nullable Integer num) {
        // Bands are 160 and below, 161–200, 201–300, 301–400, 401–800 and 801–1200. Values above
        // 1200 fall back to 优.
        if (i <= 160) {
            return "优";
        }
        if (161 <= i && i < 201) {
            return "良";
        }
        if (201 <= i && i < 301) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (301 <= i && i < 401) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (401 <= i && i < 801) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        return (801 <= i && i < 1201) ? (num != null && num.intValue() == 1) ? "严重" : "严重污染" : "优";
    }

    @Nullable
    public final String getCoLevel(int i, @Nullable Integer num) {
        // Bands are 100 and below, 101–200, 201–700, 701–1200, 1201–2340 and 2341–3840. Values
        // above 3840 fall back to 优.
        if (i <= 100) {
            return "优";
        }
        if (101 <= i && i < 201) {
            return "良";
        }
        if (201 <= i && i < 701) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (701 <= i && i < 1201) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (1201 <= i && i < 2341) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        return (2341 <= i && i < 3841) ? (num != null && num.intValue() == 1) ? "严重" : "严重污染" : "优";
    }

    public final int getLevelColor(@NotNull String label) {
        String color;
        // The switch matches only 优, 良 and the four long 污染 labels. Short labels that come from
        // style 1, such as 轻度, along with 爆表, 其他 and "", all fall to default. A null label throws
        // NullPointerException.
        switch (label) {
            case "优":
                color = "#49C628";
                break;
            case "良":
                color = "#F8D800";
                break;
            case "中度污染":
                color = "#E42324";
                break;
            case "严重污染":
                // 严重污染 returns the same dark red as the default branch.
                return Color.parseColor("#812525");
            case "轻度污染":
                color = "#FE9250";
                break;
            case "重度污染":
                color = "#9F44D3";
                break;
            default:
                return Color.parseColor("#812525");
        }
        return Color.parseColor(color);
    }

    @NotNull
    public final String getMoonPhaseName(@NotNull String phase) {
        // Matching is case-sensitive. Unknown phases, or a phase such as "full", return 新月, so
        // they cannot be told apart from "New".
        switch (phase) {
            case "WaningCrescent":
                return "残月";
            case "WaxingGibbous":
                return "盈凸月";
            case "WaxingCrescent":
                return "峨眉月";
            case "New":
                return "新月";
            case "Full":
                return "满月";
            case "Last":
                return "下弦月";
            case "First":
                return "上弦月";
            case "WaningGibbous":
                return "亏凸月";
            default:
                break;
        }
        return "新月";
    }

    @Nullable
    public final String getNo2Level(int i, @Nullable Integer num) {
        // Bands are 50 and below, 51–150, 151–475, 476–800, 801–1600 and 1601–2100. Values above
        // 2100 fall back to 优.
        if (i <= 50) {
            return "优";
        }
        if (51 <= i && i < 151) {
            return "良";
        }
        if (151 <= i && i < 476) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (476 <= i && i < 801) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (801 <= i && i < 1601) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        return (1601 <= i && i < 2101) ? (num != null && num.intValue() == 1) ? "严重" : "严重污染" : "优";
    }

    @Nullable
    public final String getO3Level(int i, @Nullable Integer num) {
        // Bands are 5 and below, 6–10, 11–35, 36–60, 61–90 and 91–150. For example, 40 gives 中度污染,
        // or 中度 with style 1.
        if (i <= 5) {
            return "优";
        }
        if (6 <= i && i < 11) {
            return "良";
        }
        if (11 <= i && i < 36) {
            return (num != null && num.intValue() == 1) ? "轻度" : "轻度污染";
        }
        if (36 <= i && i < 61) {
            return (num != null && num.intValue() == 1) ? "中度" : "中度污染";
        }
        if (61 <= i && i < 91) {
            return (num != null && num.intValue() == 1) ? "重度" : "重度污染";
        }
        // Values of 151 and above return 优, the same as the lowest band.
        return (91 <= i && i < 151) ? (num != null && num.intValue() == 1) ? "严重" : "严重污染" : "优";
    }
}
