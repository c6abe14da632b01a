package core.shared.app.model;

/** Goods of a grade; prices in fen. */
public class GoodsItem {
    public String goodsName;
    public String desc;
    /**
     * Whole fen, e.g. 1990 is 19.90 yuan.
     */
    public long price;
    public long discountPrice;
    public boolean selected;
}
