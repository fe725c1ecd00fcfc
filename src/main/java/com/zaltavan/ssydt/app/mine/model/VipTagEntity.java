package com.zaltavan.ssydt.app.mine.model;

/**
 * A VIP bag on sale (id is its goods id), or, built locally, a benefit row whose id is a drawable.
 * selected is local list state.
 */
public class VipTagEntity {

    /**
     * id : 0
     * bagName : string
     * price : 98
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

    public VipTagEntity() {
    }

    public VipTagEntity(String bagName, int id, boolean selected) {
        this.bagName = bagName;
        this.id = id;
        this.selected = selected;
    }
}
