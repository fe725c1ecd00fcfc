/*
 * Plain data holder for one course's details. It covers identifiers, names and images, pricing,
 * group-booking fields, purchase and sale state, validity, expiry and viewing position. Each
 * getter and setter touches only its own field, so no value is derived, checked or kept consistent
 * with another here. Prices are plain ints while the group-booking price is a String, so callers
 * handle the two in different ways. Unset int fields read 0, the boolean reads false, and unset
 * String fields read null.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.model;

public class SLCourseInfoEntity {

    // smallImageUrl
    private String smallImageUrl;
    /**
     * Like price and originalPrice, an int with no unit or scale defined in this class.
     */
    private int vipPrice;
    private String goodsType;

    private String validDay;

    /**
     * The buyState accessors sit above the field they use; field order has no effect in Java.
     */
    public String getBuyState() {
        return buyState;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    private String buyState;

    private String goodsInfo;

    private String courseCatalogId;
    private String courseName;
    /**
     * A String rather than a boolean, so this class does not restrict which values it can hold.
     */
    private String isSell;

    private int courseId;
    private int moduleType;
    /**
     * Flags and statuses here are ints read back unchanged. Their meaning is set by whatever code
     * fills and reads them, not here.
     */
    private int whereGroupBooking;
    private int gpStatus;
    private String groupBookingId;
    /**
     * Unlike the int price fields, this one is text, so it may carry formatting that the int
     * fields cannot.
     */
    private String groupBookingPrice;
    /**
     * Held as an int here, while courseCatalogId and groupBookingId are Strings, so the ids do not
     * share one type.
     */
    private int goodsId;
    // 主播标识
    private boolean whetherPresenter;
    // 开课时间
    private String curriculumTime;
    // 失效时间
    private String gmtExpiration;
    // 描述
    private String brief;
    // 课程码
    private String courseNumber;
    // 课程封面
    private String courseImageUrl;
    // 最后观看序列
    private String lastIndex;
    /**
     * Field and accessor names keep this spelling. Renaming either would change the bean property
     * name that callers and any name-based mapping use.
     */
    private String indroduceUrl;
    private String state;
    private int originalPrice;
    private int isDiscount;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getGroupBookingId() {
        return groupBookingId;
    }

    public void setGroupBookingId(String groupBookingId) {
        this.groupBookingId = groupBookingId;
    }

    public int getWhereGroupBooking() {
        return whereGroupBooking;
    }

    public void setWhereGroupBooking(int whereGroupBooking) {
        this.whereGroupBooking = whereGroupBooking;
    }

    public int getGpStatus() {
        return gpStatus;
    }

    public void setGpStatus(int gpStatus) {
        this.gpStatus = gpStatus;
    }

    public String getGroupBookingPrice() {
        return groupBookingPrice;
    }

    public void setGroupBookingPrice(String groupBookingPrice) {
        this.groupBookingPrice = groupBookingPrice;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getCurriculumTime() {
        return curriculumTime;
    }

    public void setCurriculumTime(String curriculumTime) {
        this.curriculumTime = curriculumTime;
    }

    public boolean isWhetherPresenter() {
        return whetherPresenter;
    }

    public void setWhetherPresenter(boolean whetherPresenter) {
        this.whetherPresenter = whetherPresenter;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    public String getCourseCatalogId() {
        return courseCatalogId;
    }

    public void setCourseCatalogId(String courseCatalogId) {
        this.courseCatalogId = courseCatalogId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGmtExpiration() {
        return gmtExpiration;
    }

    public void setGmtExpiration(String gmtExpiration) {
        this.gmtExpiration = gmtExpiration;
    }

    public String getIndroduceUrl() {
        return indroduceUrl;
    }

    public void setIndroduceUrl(String indroduceUrl) {
        this.indroduceUrl = indroduceUrl;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Declared below its accessors and after the other price fields. It starts at 0 until setPrice
     * is called.
     */
    private int price;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getIsSell() {
        return isSell;
    }

    public void setIsSell(String isSell) {
        this.isSell = isSell;
    }
}
