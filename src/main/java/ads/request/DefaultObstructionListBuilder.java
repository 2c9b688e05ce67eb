/*
 * Collects a list of obstructions, keeps it as the result of zd_2.v, and builds an
 * ObstructionListData from it; build fails until setObstructions has been called.
 */
package ads.request;

import com.google.ads.interactivemedia.v3.internal.zd_2;

import java.util.List;

final class DefaultObstructionListBuilder extends ObstructionListBuilder {
    private zd_2<Obstruction> obstructions;

    DefaultObstructionListBuilder() {
    }

    @Override
    public ObstructionListBuilder setObstructions(List<Obstruction> obstructions) {
        this.obstructions = zd_2.v(obstructions);
        return this;
    }

    @Override
    public ObstructionList build() {
        // A null field makes concat " obstructions", so build throws IllegalStateException with
        // "Missing required properties: obstructions"; once set, concat is empty and the data
        // object is returned.
        String concat = this.obstructions == null ? "".concat(" obstructions") : "";
        if (concat.isEmpty()) {
            return new ObstructionListData(this.obstructions);
        }
        throw new IllegalStateException(concat.length() != 0 ? "Missing required properties:".concat(concat) : new String("Missing required properties:"));
    }
}
