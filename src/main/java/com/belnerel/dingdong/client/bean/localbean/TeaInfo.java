/*
 * Holds one teacher's teaid, teaname, teapic, sex, phone, birth and profile as Strings, each with
 * a plain getter and setter and no checks.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class TeaInfo {
    /**
     * Every field starts null, so a caller that reads one before its setter runs gets null, not an
     * empty string.
     */
    private String teaid = null;
    private String teaname = null;
    private String teapic = null;
    private String sex = null;
    private String phone = null;
    /**
     * birth is stored exactly as given, and nothing here parses it or checks its format.
     */
    private String birth = null;
    private String profile = null;

    public String getBirth() {
        return birth;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile() {
        return profile;
    }

    public String getSex() {
        return sex;
    }

    public String getTeaid() {
        return teaid;
    }

    public String getTeaname() {
        return teaname;
    }

    public String getTeapic() {
        return teapic;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTeaid(String teaid) {
        this.teaid = teaid;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public void setTeapic(String teapic) {
        this.teapic = teapic;
    }

}
