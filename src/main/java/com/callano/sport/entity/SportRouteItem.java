/*
 * Holds one sport route parsed by Gson: id, images, title, participant counts, mileage, status
 * ints, a boxed bonus, the coordinate list, the users on the route and a single userInfo entry.
 * isShowDetail is transient, so it lives only in memory. toString dumps every field, including the
 * nested objects.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SportRouteItem implements Serializable {

    @SerializedName("roadId")
    public int roadId;
    @SerializedName("coverImage")
    public String img;
    @SerializedName("details")
    public String details;
    //路线背景图片
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("medalImg")
    public String medalImg;
    @SerializedName("title")
    public String title;
    @SerializedName("nowPartNum")
    public int nowPartNum;
    @SerializedName("cumulativePartNum")
    public int cumulativePartNum;
    /**
     * Held as a double, but the constructor fills it from a float.
     */
    @SerializedName("mileage")
    public double mileage;

    @SerializedName("surplusMileage")
    public double surplusMileage;
    /**
     * The JSON key joinStatus lands in lockStatus; the annotation, not the field name, binds it.
     */
    @SerializedName("joinStatus")
    public int lockStatus;
    @SerializedName("addStatus")
    public int addStatus;


    @SerializedName("isDelete")
    public int isDelete;
    @SerializedName("medalId")
    public int medalId;
    @SerializedName("nowPartAllRoadCount")
    public int nowPartAllRoadCount;
    /**
     * Boxed, so it is null when the key is absent and prints as null in toString.
     */
    @SerializedName("bonusGold")
    public Long bonusGold;

    /**
     * These lists are null, not empty, when the keys are absent, so check them before iterating.
     */
    @SerializedName("userList")
    public ArrayList<SportRouteUserInfo> sportRouteUserInfos  ;
    @SerializedName("latLngList")
    public ArrayList<SportRouteLatLng> latLngList;

    @SerializedName("historyPartAllRoadCount")
    public int historyPartAllRoadCount;
    @SerializedName("userInfo")
    public SportRouteUserInfo userInfo;

    /**
     * With Gson's default settings and in Java serialization, transient fields are skipped, so a
     * parsed or deserialized item starts with false.
     */
    public transient boolean isShowDetail;

    /**
     * Widens the float mileage to double; for example, 3.2f becomes 3.200000047683716, so mileages
     * set this way should not be compared for exact decimal equality. details, thumbnail, medalImg
     * and the lists stay null.
     */
    public SportRouteItem(int roadId, String img, String title, int nowPartNum, int cumulativePartNum, float mileage, int lockStatus, int addStatus, boolean isShowDetail) {
        this.roadId = roadId;
        this.img = img;
        this.title = title;
        this.nowPartNum = nowPartNum;
        this.cumulativePartNum = cumulativePartNum;
        this.mileage = mileage;
        this.lockStatus = lockStatus;
        this.addStatus = addStatus;
        this.isShowDetail = isShowDetail;
    }

    /**
     * Nested values print through their own toString. SportRouteUserInfo defines none, so userInfo
     * and userList entries appear as a class name and hash code.
     */
    @Override
    public String toString() {
        return "SportRouteItem{" +
                "roadId=" + roadId +
                ", img='" + img + '\'' +
                ", details='" + details + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", medalImg='" + medalImg + '\'' +
                ", title='" + title + '\'' +
                ", nowPartNum=" + nowPartNum +
                ", cumulativePartNum=" + cumulativePartNum +
                ", mileage=" + mileage +
                ", surplusMileage=" + surplusMileage +
                ", lockStatus=" + lockStatus +
                ", addStatus=" + addStatus +
                ", isDelete=" + isDelete +
                ", medalId=" + medalId +
                ", nowPartAllRoadCount=" + nowPartAllRoadCount +
                ", bonusGold=" + bonusGold +
                ", sportRouteUserInfos=" + sportRouteUserInfos +
                ", latLngList=" + latLngList +
                ", historyPartAllRoadCount=" + historyPartAllRoadCount +
                ", userInfo=" + userInfo +
                ", isShowDetail=" + isShowDetail +
                '}';
    }
}
