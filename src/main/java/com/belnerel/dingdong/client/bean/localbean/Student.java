/*
 * Holds one student's details as Strings, an int id and a list of StuFamily records, and carries
 * the same student fields as Stulist plus phone, loginname, registertime, userid, classid and id,
 * keeping family as a List rather than an array.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class Student {
    /**
     * With no other constructor declared, this behaves like the default one and keeps a public
     * no-argument constructor in place for code that creates instances that way.
     */
    public Student() {
        super();
    }

    private String stuid = null;
    private String stuname = null;
    private String stupic = null;
    private String sex = null;
    private String birth = null;
    private String phone = null;
    private String loginname = null;
    private String age = null;
    private String pym = null;
    private String qyzt = null;
    private String registertime = null;
    /**
     * id is a primitive int that reads 0 until setId runs, so 0 cannot be told apart from an unset
     * id.
     */
    private int id;

    public String getBirth() {
        return birth;
    }

    public String getSex() {
        return sex;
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

    /**
     * userid and classid, like stufamily below, have no initializer, yet as fields they still
     * start as null just like the ones above.
     */
    private String userid;

    private String classid;

    private List<StuFamily> stufamily;

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public List<StuFamily> getStufamily() {
        return stufamily;
    }

    /**
     * The list is stored by reference with no copy, so later edits the caller makes to it are seen
     * here.
     */
    public void setStufamily(List<StuFamily> stufamily) {
        this.stufamily = stufamily;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPym() {
        return pym;
    }

    public void setPym(String pym) {
        this.pym = pym;
    }

    public String getQyzt() {
        return qyzt;
    }

    public void setQyzt(String qyzt) {
        this.qyzt = qyzt;
    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
