/*
 * Writes fields of an IdsData, and an ad config string, into PlateMmkvUtils storage. Each field's
 * key is the text of a string resource, looked up at each call. saveIds and saveExtraIds store
 * different fields, so callers needing both must call both.
 */
package unnamed;

import com.androidx.basis.R;
import com.androidx.basis.fore.response.IdsData;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;

/** Stores the ids and the ad config the maker's servers hand out, under the keys the reports read. */
public final class IdListProvider {
    private IdListProvider() {
    }

    public static void saveIds(IdsData ids) {
        // The stored key is the resource's text, not its id, so changing that text moves where the
        // value is kept.
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.zerjkl_pgbwios), ids.getAid());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ntoevn_zcjacg), ids.getAdv_id());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.bcag_anhuwuf), ids.getCa_id());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.panq_wbwm), ids.getCid());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.pqepenf_bouhwz_efxmkot), ids.getAgency());
    }

    public static void saveExtraIds(IdsData ids) {
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.cjec_gwjwwdo), ids.getUnion_site());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.qlwal_vxje_rrgoi), ids.getNetwork());
    }

    public static void saveIdList(String adConfig) {
        // Unlike the id keys, this key is a literal, not a resource.
        PlateMmkvUtils.set("adConfig", adConfig);
    }
}
