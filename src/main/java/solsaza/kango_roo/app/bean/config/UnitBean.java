/*
 * Serializable holder of a category3Id long array, kept by reference, and an isAllCategory2Id
 * flag; the one-argument constructor leaves the flag false.
 */
package solsaza.kango_roo.app.bean.config;

import java.io.Serializable;

public class UnitBean implements Serializable {

    public long[] category3Id;
    public boolean isAllCategory2Id;

    public UnitBean(long[] category3Id){
        this.category3Id = category3Id;
    }

    public UnitBean(long[] category3Id, boolean isAllCategory2Id){
        this.category3Id = category3Id;
        this.isAllCategory2Id = isAllCategory2Id;
    }
}
