/*
 * Holds five values set once in the constructor. The fields are private and have no getters, so
 * they can be read only by reflection, as a JSON serializer does.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * App information handed to the Q&A web page as JSON.
 */
public class CgmAppInfo {
    private String patientId;
    private int userType;
    private int clientType;
    private String accessToken;
    private String nickName;

    /**
     * None of the values is checked here, so null strings stay null.
     */
    public CgmAppInfo(String patientId, int userType, int clientType, String accessToken, String nickName) {
        this.patientId = patientId;
        this.userType = userType;
        this.clientType = clientType;
        this.accessToken = accessToken;
        this.nickName = nickName;
    }
}
