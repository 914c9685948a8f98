/*
 * Holds a student's stuid, stuname, stupic, sex, birth, age, qyzt and pym as Strings plus an array
 * of StuFamily records, all null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Stulist {
    /**
     * Behaves the same as the default constructor, since no other constructor is declared.
     */
    public Stulist() {
        super();
    }

    private String stuid = null;
    private String stuname = null;
    private String stupic = null;
    private String sex = null;
    private String birth = null;
    private String age = null;
    private String qyzt = null;
    private String pym = null;

    /**
     * The array is stored and returned as the same object, so writing its elements through
     * getStufamily changes this instance, and its length is fixed by whoever built it.
     */
    private StuFamily[] stufamily = null;

    public String getAge() {
        return age;
    }

    public String getBirth() {
        return birth;
    }

    public String getPym() {
        return pym;
    }

    public String getQyzt() {
        return qyzt;
    }

    public String getSex() {
        return sex;
    }

    public StuFamily[] getStufamily() {
        return stufamily;
    }

    public String getStuid() {
        return stuid;
    }

    public String getStuname() {
        return stuname;
    }

    public String getStupic() {
        return stupic;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setPym(String pym) {
        this.pym = pym;
    }

    public void setQyzt(String qyzt) {
        this.qyzt = qyzt;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStufamily(StuFamily[] stufamily) {
        this.stufamily = stufamily;
    }

    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public void setStuname(String stuname) {
        this.stuname = stuname;
    }

    public void setStupic(String stupic) {
        this.stupic = stupic;
    }

}
