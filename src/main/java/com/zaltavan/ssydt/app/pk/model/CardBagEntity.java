/*
 * Holds one year as text plus a list of per-month rows. Each row pairs two counts for that month,
 * so a caller can show a figure such as 3 of 10 for each month. The list stays null until it is
 * set, so readers must check it before iterating.
 */
package com.zaltavan.ssydt.app.pk.model;

import java.util.List;

/**
 * One year of the card bag: per month, how many of its current-affairs cards the user holds.
 */
public class CardBagEntity {

    private String years;
    private List<ListBean> list;

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Per-month row: months and yearMonths are kept as text in whatever form they arrive, and
     * myCardNumber and cardNumber are ints that read 0 when absent.
     */
    public static class ListBean {

        private String months;
        private int myCardNumber;
        private int cardNumber;
        private String yearMonths;

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public int getMyCardNumber() {
            return myCardNumber;
        }

        public void setMyCardNumber(int myCardNumber) {
            this.myCardNumber = myCardNumber;
        }

        public int getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(int cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getYearMonths() {
            return yearMonths;
        }

        public void setYearMonths(String yearMonths) {
            this.yearMonths = yearMonths;
        }

    }

}
