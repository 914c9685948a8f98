/*
 * Holds five independent String fields, jsrid, jsr, xplj, azzt and phone, each behind a plain
 * getter and setter with nothing linking or checking them.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class NoticeReader {

   /**
    * Every field starts as null, so a getter called before its setter returns null rather than an
    * empty string.
    */
   private String jsrid=null;
   private String jsr=null;
   private String xplj=null;
   private String azzt=null;
   private String phone=null;
   public String getAzzt() {
       return azzt;
   }
   
   public String getJsr() {
       return jsr;
   }
   public String getJsrid() {
       return jsrid;
   }
   public String getPhone() {
       return phone;
   }
   public String getXplj() {
       return xplj;
   }
   public void setAzzt(String azzt) {
       this.azzt = azzt;
   }
   public void setJsr(String jsr) {
       this.jsr = jsr;
   }
   public void setJsrid(String jsrid) {
       this.jsrid = jsrid;
   }
   public void setPhone(String phone) {
       this.phone = phone;
   }
   public void setXplj(String xplj) {
       this.xplj = xplj;
   }
}
