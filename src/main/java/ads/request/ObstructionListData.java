/*
 * Immutable ObstructionList that stores the collection passed by the builder and compares, hashes
 * and prints itself by that collection alone.
 */
package ads.request;

import com.google.ads.interactivemedia.v3.internal.zd_2;

final class ObstructionListData extends ObstructionList {
    private final zd_2<Obstruction> obstructions;

    ObstructionListData(zd_2<Obstruction> obstructions) {
        this.obstructions = obstructions;
    }

    @Override
    zd_2<Obstruction> getObstructions() {
        return this.obstructions;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ObstructionList) {
            // Equal to any ObstructionList whose getObstructions is equal to this one's, whatever
            // its class.
            return this.obstructions.equals(((ObstructionList) obj).getObstructions());
        }
        return false;
    }

    public int hashCode() {
        // The field's hash XORed with 1000003, so a field hash of 0 gives 1000003.
        return this.obstructions.hashCode() ^ 1000003;
    }

    public String toString() {
        String valueOf = String.valueOf(this.obstructions);
        return new StringBuilder(valueOf.length() + 34).append("ObstructionListData{obstructions=").append(valueOf).append("}").toString();
    }
}
