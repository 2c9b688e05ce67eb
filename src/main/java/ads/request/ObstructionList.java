/*
 * Abstract wrapper around a zd_2 of Obstruction values; builder() gives a
 * DefaultObstructionListBuilder that builds an ObstructionListData.
 */
package ads.request;

import com.google.ads.interactivemedia.v3.internal.hc_2;
import com.google.ads.interactivemedia.v3.internal.zd_2;

@hc_2(a = ObstructionListData.class)
public abstract class ObstructionList {
    public static ObstructionListBuilder builder() {
        return new DefaultObstructionListBuilder();
    }

    abstract zd_2<Obstruction> getObstructions();
}
