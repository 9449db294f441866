/*
 * Resolves a fixed set of luck IDs once, when the class is initialized. Each BasisTask constant is
 * passed through BasisTask.decryption, and the result is used as a PID to look up a BasisEntry.
 * The entry's luck ID is then stored in a public constant. A lookup that returns no entry yields
 * an empty string rather than null.
 */
package unnamed;

import com.androidx.basis.BasisTask;
import com.androidx.basis.fore.ent.BasisEntry;

public class LuckIds {
    /**
     * Each field holds the luck ID of the entry whose PID is the decrypted BASIS constant of the
     * matching number, or an empty string.
     */
    public static final String luckIdZero;
    public static final String luckIdOne;
    public static final String luckIdTwo;
    public static final String luckIdFour;
    public static final String luckIdThree;
    
    public static final String luckIdEleven;
    public static final String luckIdTwelve;
    public static final String luckIdThirteen;
    
    static {
        
        // These lookups run in the static initializer on first use of the class. Any exception
        // thrown here fails class initialization, and later field access fails with it.
        BasisEntry zero = BasisTask
                .getBasisEntryByPID(
                        BasisTask.decryption(BasisTask.BASIS_ZERO));
        luckIdZero = (null != zero ? zero.getLuckId() : "");
        
        BasisEntry one = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE));
        luckIdOne = (null != one ? one.getLuckId() : "");
        
        BasisEntry two = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO));
        luckIdTwo = (null != two ? two.getLuckId() : "");

        BasisEntry four = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR));
        luckIdFour = (null != four) ? four.getLuckId() : "";
        
        BasisEntry three = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE));
        luckIdThree = (null != three) ? three.getLuckId() : "";
        
        BasisEntry eleven = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ELEVEN));
        luckIdEleven = (null != eleven) ? eleven.getLuckId() : "";
        
        BasisEntry twelve = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWELVE));
        luckIdTwelve = (null != twelve) ? twelve.getLuckId() : "";
        
        BasisEntry thirteen = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THIRTEEN));
        luckIdThirteen = (null != thirteen) ? thirteen.getLuckId() : "";
        
        BasisEntry fourteen = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOURTEEN));
        String luckIdFourteen = (null != fourteen) ? fourteen.getLuckId() : "";
    }
}
