/*
 * Plain data holder with a no-argument constructor, an all-fields constructor and a getter and
 * setter for each field. It serves both as a local row and as a Gson JSON object. Only the local
 * id is kept out of JSON, and Gson maps the API's "id" to rId.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息：本地用户表，同时也是 currentUser / updateUser 接口的 JSON 实体（字段名即 JSON 名）。
 */
public class CgmUserEntity {
    //数据库id，transient：不参与接口序列化，接口的 "id" 是 rId
    private transient Long id;
    //接口返回id
    @SerializedName("id")
    private int rId;
    private String patientId;//患者ID，本地按它查找用户；表中唯一，insertOrReplace 替换同一患者的旧行
    private String nickname;//昵称
    /**
     * sex, age, height, weight, diseaseYear, diseaseMonth and complication are primitives, so a
     * JSON response that lacks one of them leaves it at 0, and 0 is the only way to record such a
     * value as unknown.
     */
    private int sex;//性别：1男，2女，0未填
    private int age;//年龄
    private String imgPath;//头像
    private String birthday;//生日 yyyy-MM-dd
    private int height;//身高 cm
    /**
     * Being a double, weight is written with a decimal point; 60 kg goes out as 60.0.
     */
    private double weight;//体重 kg
    private String diseaseType;//用户类型id
    private String diseaseTypeText;//用户类型
    private int diseaseYear;//病程（年）
    private int diseaseMonth;//病程（月）
    /**
     * The class does no splitting or joining of these comma-separated lists; callers build and
     * parse the strings themselves.
     */
    private String treatmentType;//治疗方案id，逗号分隔
    private String treatmentTypeText;//治疗方案，逗号分隔
    private int complication;//并发症id
    private String complicationText;//并发症
    private String otherDisease;//其他疾病
    private String breakfastTime;//早餐时间 HH:mm
    private String lunchTime;//午餐时间
    private String dinnerTime;//晚餐时间
    private String snackTime;//加餐时间
    private String getUpTime;//起床时间
    private String bedtime;//睡觉时间

    /**
     * When this no-argument constructor exists, Gson uses it to create instances while parsing, so
     * any field missing from the JSON keeps its Java default of null or 0.
     */
    public CgmUserEntity() {
    }

    /**
     * Parameters follow field order, with runs of neighbouring ints and Strings; swapping two of
     * the same type still compiles, so check positions when calling it.
     */
    public CgmUserEntity(Long id, int rId, String patientId, String nickname, int sex, int age,
            String imgPath, String birthday, int height, double weight, String diseaseType,
            String diseaseTypeText, int diseaseYear, int diseaseMonth, String treatmentType,
            String treatmentTypeText, int complication, String complicationText, String otherDisease,
            String breakfastTime, String lunchTime, String dinnerTime, String snackTime,
            String getUpTime, String bedtime) {
        this.id = id;
        this.rId = rId;
        this.patientId = patientId;
        this.nickname = nickname;
        this.sex = sex;
        this.age = age;
        this.imgPath = imgPath;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.diseaseType = diseaseType;
        this.diseaseTypeText = diseaseTypeText;
        this.diseaseYear = diseaseYear;
        this.diseaseMonth = diseaseMonth;
        this.treatmentType = treatmentType;
        this.treatmentTypeText = treatmentTypeText;
        this.complication = complication;
        this.complicationText = complicationText;
        this.otherDisease = otherDisease;
        this.breakfastTime = breakfastTime;
        this.lunchTime = lunchTime;
        this.dinnerTime = dinnerTime;
        this.snackTime = snackTime;
        this.getUpTime = getUpTime;
        this.bedtime = bedtime;
    }

    /**
     * id is transient, so Gson neither writes nor reads it. This also keeps Gson from rejecting
     * the class, since rId already maps to the JSON name "id".
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Named after the Java field rId, not after its JSON name "id".
     */
    public int getRId() {
        return rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getDiseaseType() {
        return diseaseType;
    }

    public void setDiseaseType(String diseaseType) {
        this.diseaseType = diseaseType;
    }

    public String getDiseaseTypeText() {
        return diseaseTypeText;
    }

    public void setDiseaseTypeText(String diseaseTypeText) {
        this.diseaseTypeText = diseaseTypeText;
    }

    public int getDiseaseYear() {
        return diseaseYear;
    }

    public void setDiseaseYear(int diseaseYear) {
        this.diseaseYear = diseaseYear;
    }

    public int getDiseaseMonth() {
        return diseaseMonth;
    }

    public void setDiseaseMonth(int diseaseMonth) {
        this.diseaseMonth = diseaseMonth;
    }

    public String getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(String treatmentType) {
        this.treatmentType = treatmentType;
    }

    public String getTreatmentTypeText() {
        return treatmentTypeText;
    }

    public void setTreatmentTypeText(String treatmentTypeText) {
        this.treatmentTypeText = treatmentTypeText;
    }

    public int getComplication() {
        return complication;
    }

    public void setComplication(int complication) {
        this.complication = complication;
    }

    public String getComplicationText() {
        return complicationText;
    }

    public void setComplicationText(String complicationText) {
        this.complicationText = complicationText;
    }

    public String getOtherDisease() {
        return otherDisease;
    }

    public void setOtherDisease(String otherDisease) {
        this.otherDisease = otherDisease;
    }

    public String getBreakfastTime() {
        return breakfastTime;
    }

    public void setBreakfastTime(String breakfastTime) {
        this.breakfastTime = breakfastTime;
    }

    public String getLunchTime() {
        return lunchTime;
    }

    public void setLunchTime(String lunchTime) {
        this.lunchTime = lunchTime;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getSnackTime() {
        return snackTime;
    }

    public void setSnackTime(String snackTime) {
        this.snackTime = snackTime;
    }

    /**
     * Bean getter for the field getUpTime, so the get prefix appears twice.
     */
    public String getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(String getUpTime) {
        this.getUpTime = getUpTime;
    }

    public String getBedtime() {
        return bedtime;
    }

    public void setBedtime(String bedtime) {
        this.bedtime = bedtime;
    }
}
