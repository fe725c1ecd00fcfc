package com.common.common;

/**
 * 当前登录用户的资料，由 UserDataUtil 以 JSON 保存在本地。
 * Unset numbers are 0 and unset flags false.
 */
public class UserEntity {

    /**
     * bindQq : false
     * bindWechat : false
     * bindWeibo : false
     * city : string
     * coin : 0
     * county : string
     * diamondCount : 0
     * examCity : string
     * examCityId : string
     * examDate : string
     * examProvince : string
     * examProvinceId : string
     * examRange : string
     * examRangeId : string
     * examType : string
     * examTypeId : string
     * frameImg : string
     * gender : string
     * imageUrl : string
     * mobile : string
     * nickname : string
     * postId : string
     * postType : string
     * province : string
     * userId : string
     * vip : false
     * vipEndTime : string
     * vipType : 0
     */
    private boolean bindQq;
    private boolean bindWechat;
    private boolean bindWeibo;
    private String city;
    private long coin;
    private String county;
    private long diamondCount;
    private String examCity;
    private String examCityId;
    private String examDate;
    private String examProvince;
    private String examProvinceId;
    private String examRange;
    private String examRangeId;
    private String examType;
    private String examTypeId;
    private String frameImg;
    private String gender;
    private String imageUrl;
    private String mobile;
    private String nickname;
    private String postId;
    private String postType;
    private String province;
    private String userId;
    private boolean vip;
    private String vipEndTime;
    private int vipType;

    public boolean isBindQq() {
        return bindQq;
    }

    public void setBindQq(boolean bindQq) {
        this.bindQq = bindQq;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isBindWeibo() {
        return bindWeibo;
    }

    public void setBindWeibo(boolean bindWeibo) {
        this.bindWeibo = bindWeibo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public String getExamCity() {
        return examCity;
    }

    public void setExamCity(String examCity) {
        this.examCity = examCity;
    }

    public String getExamCityId() {
        return examCityId;
    }

    public void setExamCityId(String examCityId) {
        this.examCityId = examCityId;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamProvince() {
        return examProvince;
    }

    public void setExamProvince(String examProvince) {
        this.examProvince = examProvince;
    }

    public String getExamProvinceId() {
        return examProvinceId;
    }

    public void setExamProvinceId(String examProvinceId) {
        this.examProvinceId = examProvinceId;
    }

    public String getExamRange() {
        return examRange;
    }

    public void setExamRange(String examRange) {
        this.examRange = examRange;
    }

    public String getExamRangeId() {
        return examRangeId;
    }

    public void setExamRangeId(String examRangeId) {
        this.examRangeId = examRangeId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(String examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
