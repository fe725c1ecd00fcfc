package com.zaltavan.ssydt.app.mine.model;

import java.io.Serializable;

/**
 * One diamond bag on sale; id is the goods id the order is placed for. Serializable, because the
 * list is handed to BuyJewelsActivity as an extra. selected is local list state.
 */
public class GoldPayJewelEntity implements Serializable {

    /**
     * id : 0
     * bagName : string
     * price : 6
     * selected : false
     */
    private int id;
    private String bagName;
    private String price;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
