/*
 * Data holder for one configuration entry parsed by Gson. Each @SerializedName maps a JSON key to
 * a private field, and every field has a plain getter and setter with no checks. The entry carries
 * page and operation codes, feedback type, voice, text and an HTML link, and nests a
 * SpiritActionDTO object with its own id, name, code, resource and version.
 */
package com.alvelix.delivery.bridge.network.bean.response.spirit;

import com.google.gson.annotations.SerializedName;

public class SpiritConfig {

    /**
     * Each annotation repeats its field name, so renaming a Java field keeps the JSON key
     * unchanged. A key absent from the JSON leaves its field at the default, which is null for the
     * string fields.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("appPage")
    private String appPage;
    @SerializedName("appPageCode")
    private String appPageCode;
    @SerializedName("operationCode")
    private String operationCode;
    @SerializedName("operation")
    private String operation;
    @SerializedName("feedbackType")
    private String feedbackType;
    @SerializedName("voice")
    private String voice;
    @SerializedName("htmlUrl")
    private String htmlUrl;
    @SerializedName("spiritActionCode")
    private String spiritActionCode;
    @SerializedName("text")
    private String text;
    /**
     * canHide, sno and version are ints, so an absent key reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("canHide")
    private int canHide;
    @SerializedName("sno")
    private int sno;
    /**
     * This version is an int while the nested DTO's version is a String, so the two are parsed and
     * compared differently.
     */
    @SerializedName("version")
    private int version;
    /**
     * Stays null when the JSON has no spiritActionDTO key, so callers of getSpiritActionDTO must
     * check for null before reading its fields.
     */
    @SerializedName("spiritActionDTO")
    private SpiritActionDTO spiritActionDTO;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAppPage(String appPage) {
        this.appPage = appPage;
    }

    public String getAppPage() {
        return appPage;
    }

    public void setAppPageCode(String appPageCode) {
        this.appPageCode = appPageCode;
    }

    public String getAppPageCode() {
        return appPageCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice() {
        return voice;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setSpiritActionCode(String spiritActionCode) {
        this.spiritActionCode = spiritActionCode;
    }

    public String getSpiritActionCode() {
        return spiritActionCode;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setCanHide(int canHide) {
        this.canHide = canHide;
    }

    public int getCanHide() {
        return canHide;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public int getSno() {
        return sno;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setSpiritActionDTO(SpiritActionDTO spiritActionDTO) {
        this.spiritActionDTO = spiritActionDTO;
    }

    public SpiritActionDTO getSpiritActionDTO() {
        return spiritActionDTO;
    }

    /**
     * Declared as a non-static inner class, so code outside needs an existing SpiritConfig to
     * create one with new, as in config.new SpiritActionDTO().
     */
    public class SpiritActionDTO {

        private String id;
        private String name;
        private String code;
        private String resource;
        private String version;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getResource() {
            return resource;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }
}
