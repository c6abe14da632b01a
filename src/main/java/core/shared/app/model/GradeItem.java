/*
 * One cloud-phone grade with its goods grouped by month, quarter and year. Goods and each of its
 * lists start out non-null and empty.
 */
package core.shared.app.model;

import java.util.ArrayList;
import java.util.List;

/** A cloud-phone grade and its goods by period. */
public class GradeItem {
    public String name;
    public String config;
    public boolean selected;
    public Goods goods = new Goods();

    public static class Goods {
        public List<GoodsItem> monthGoods = new ArrayList<>();
        public List<GoodsItem> quarterGoods = new ArrayList<>();
        public List<GoodsItem> yearGoods = new ArrayList<>();
    }
}
