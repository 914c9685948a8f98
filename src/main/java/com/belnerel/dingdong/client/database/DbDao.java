/*
 * Stores and reads a local address book in the shared SQLite database held by MyApplication.db.
 * The insert methods make sure the tables exist, compile one prepared insert per table and write
 * every row inside one transaction, so a batch is stored completely or not at all. The query
 * methods build WHERE text with escapeSql and call findAllByWhere, then fill each class's students
 * and each student's family contacts with one extra lookup per item. Classes, students and
 * families are linked by classid and stuid, and teachers are keyed by dwid.
 */
package com.belnerel.dingdong.client.database;

import android.database.sqlite.SQLiteStatement;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 班级数据库操作
 */
public class DbDao {
	
	/**
	 * 转义查询条件中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside a quoted SQL literal; for example
		// O'Neil becomes O''Neil. Null stays null, which String.format later writes into the
		// condition as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 保存班级通讯录 信息
	 */
	public static void insertClassStudentBook(List<ClassBean> classs,String userid) {
		// Creates any missing table first, because compileStatement fails when the table named in
		// the insert text does not exist.
		MyApplication.db.checkTableExist(ClassBean.class);
		MyApplication.db.checkTableExist(Student.class);
		MyApplication.db.checkTableExist(StuFamily.class);
		
		// Each statement is compiled once and reused for every row. Each loop rebinds all of its
		// indexes before executeInsert, so no value carries over from the previous row.
		SQLiteStatement classstatement = MyApplication.db.getDataBase().compileStatement("insert into com_belnerel_dingdong_client_bean_localbean_ClassBean(classid,classname,userid) values(?,?,?)");
		SQLiteStatement studentstatement = MyApplication.db.getDataBase().compileStatement("insert into com_belnerel_dingdong_client_bean_localbean_Student(userid,classid,stuid,stuname,stupic,sex,birth,phone,loginname,age,pym,qyzt,registertime) values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		SQLiteStatement stufamilystatement = MyApplication.db.getDataBase().compileStatement("insert into com_belnerel_dingdong_client_bean_localbean_StuFamily(stuid,fid,fcw,fphone) values(?,?,?,?)");
		try {
			MyApplication.db.getDataBase().beginTransaction();
			for(ClassBean classbean :classs){
				// classid is kept in a local so it can be swapped for an empty string for the
				// student rows without changing the class row already written.
				String classid = classbean.getClassid();
				classstatement.bindString(1, classbean.getClassid());
				classstatement.bindString(2, classbean.getClassname());
				classstatement.bindString(3, userid);
				classstatement.executeInsert();
				
				List<Student> stulist = classbean.getStulist();
				if(stulist!=null)
					for(Student stu:stulist){
						String stuid =stu.getStuid();
						// bindString rejects null, so null ids and fields are bound as empty
						// strings instead. These checks sit inside the loop but only change a
						// value the first time.
						if(userid==null){
							userid="";
						}
						studentstatement.bindString(1, userid);
						
						if(classid==null){
							classid="";
						}
						studentstatement.bindString(2, classid);
						
						if(stuid==null){
							stuid="";
						}
						studentstatement.bindString(3, stuid);
						
						studentstatement.bindString(4, stu.getStuname()==null ? "" : stu.getStuname());
						
						studentstatement.bindString(5, stu.getStupic()==null ? "" : stu.getStupic());
						
						studentstatement.bindString(6, stu.getSex()==null ? "" : stu.getSex());
						
						studentstatement.bindString(7, stu.getBirth()==null ? "" : stu.getBirth());
						
						studentstatement.bindString(8, stu.getPhone()==null ? "" : stu.getPhone());
						
						studentstatement.bindString(9, stu.getLoginname()==null ? "" : stu.getLoginname());
						
						studentstatement.bindString(10, stu.getAge()==null ? "" : stu.getAge());
						
						studentstatement.bindString(11, stu.getPym()==null ? "" : stu.getPym());
						
						studentstatement.bindString(12, stu.getQyzt()==null ? "" : stu.getQyzt());
						
						studentstatement.bindString(13, stu.getRegistertime()==null ? "" : stu.getRegistertime());
						
						
						studentstatement.executeInsert();
						
						// Family rows are stored under the student's stuid, and the query methods
						// use that key to reattach them to the student later.
						List<StuFamily> stufamilylist = stu.getStufamily();
						if(stufamilylist!=null)
							for (StuFamily stufamily : stufamilylist) {
								if(stuid==null){
									stuid="";
								}
								stufamilystatement.bindString(1,stuid );
								
								stufamilystatement.bindString(2, stufamily.getFid()==null ? "" : stufamily.getFid());
								
								stufamilystatement.bindString(3, stufamily.getFcw()==null ? "" : stufamily.getFcw());
								
								stufamilystatement.bindString(4, stufamily.getFphone()==null ? "" : stufamily.getFphone());
								stufamilystatement.executeInsert();
								
							}
					}
			}
			// Marking the transaction successful here, after the last insert, is what makes
			// endTransaction commit instead of roll back.
			MyApplication.db.getDataBase().setTransactionSuccessful();
		} catch (Exception e) {
			
			// A failure part way through is only logged; the transaction was not marked
			// successful, so endTransaction rolls back every row inserted before it.
			e.printStackTrace();
		}finally{
			MyApplication.db.getDataBase().endTransaction(); 
		}
	}

		/**
	 * 保存教师通讯录 信息
	 */
	public static void insertTeacherBook(List<Teacher> teachers,String dwid) {
		MyApplication.db.checkTableExist(Teacher.class);
		 
		// Teacher rows store the caller's dwid, which is the key that queryTeacherBook filters on.
		SQLiteStatement statement = MyApplication.db.getDataBase().compileStatement("insert into com_belnerel_dingdong_client_bean_localbean_Teacher(dwid,teacherid,teachername,teacherpic,sex,phone,classid,classname) values(?,?,?,?,?,?,?,?)");
		
		try {
			MyApplication.db.getDataBase().beginTransaction();
				 for (int i = 0; i < teachers.size(); i++) {
					 Teacher teacher = teachers.get(i);		
					 
					 // A null dwid makes bindString throw, so the loop stops and earlier rows are
					 // rolled back.
					 statement.bindString(1,dwid);
					 
					 statement.bindString(2, teacher.getTeacherid()==null ? "" : teacher.getTeacherid());
					 
					 statement.bindString(3, teacher.getTeachername()==null ? "" : teacher.getTeachername());
					 
					 statement.bindString(4, teacher.getTeacherpic()==null ? "" : teacher.getTeacherpic());
			
					 statement.bindString(5, teacher.getSex()==null ? "" : teacher.getSex());
					 
					 statement.bindString(6, teacher.getPhone()==null ? "" : teacher.getPhone());
					 
					statement.bindString(7, teacher.getClassid()==null ? "" : teacher.getClassid());
					
					statement.bindString(8, teacher.getClassname()==null ? "" : teacher.getClassname());
					
					statement.executeInsert();
				}
				MyApplication.db.getDataBase().setTransactionSuccessful();
		} catch (Exception e) {
			
			e.printStackTrace();
		}finally{
			MyApplication.db.getDataBase().endTransaction(); 
		}
	}
	/**
	 * 判断oa系统中是否有新消息
	 */
	public static boolean isOAClodeNewMsg(List<OaMenu> oaList) {
		// Returns true at the first non-null menu whose mark is exactly "1". An empty list, or one
		// holding only nulls, gives false.
		boolean flag = false;
		for(OaMenu oaMenu:oaList){
			if(oaMenu!= null){
				if(!oaMenu.getMark().isEmpty() && oaMenu.getMark().equals("1")){
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	/**
	 * 查询 所有班级
	 */
	
	public static List<ClassBean> queryClassListBook(String userid,String classname) {
		List<ClassBean> classs = new ArrayList<ClassBean>();
		
		// Loads only the classes that were saved under this userid.
		classs = MyApplication.db.findAllByWhere(ClassBean.class,  String.format("userid='%s'", escapeSql(userid)));
		// Both branches run the same per-class lookups; a classname first drops the classes whose
		// name does not contain it.
		if(StringUtils.isEmpty(classname)){
			for(ClassBean classbean :classs){
				 // Runs one query per class and one per student, so a class with 30 students costs
				 // 31 lookups.
				 List<Student> stulist = MyApplication.db.findAllByWhere(Student.class,  String.format("classid='%s'",escapeSql(classbean.getClassid())));
				 classbean.setStulist(stulist);
				 for(Student stu:stulist){
					  List<StuFamily> stufamilylist = MyApplication.db.findAllByWhere(StuFamily.class, String.format("stuid='%s'",escapeSql(stu.getStuid())));
					  stu.setStufamily(stufamilylist);
				 }
			}
		}else{
			// Removes entries through the iterator so the list can be changed while looping. The
			// match is a case-sensitive substring; for example "二" keeps both "二班" and "十二班".
			for(Iterator<ClassBean> it = classs.iterator(); it.hasNext();){
				if(!it.next().getClassname().contains(classname)){
					it.remove();
				}
			}
			for(ClassBean classbean :classs){
				
				String classSql =  "classid='" + escapeSql(classbean.getClassid()) + "'";
				List<Student> stulist = MyApplication.db.findAllByWhere(Student.class,  classSql);
				 classbean.setStulist(stulist);
				 for(Student stu:stulist){
					  List<StuFamily> stufamilylist = MyApplication.db.findAllByWhere(StuFamily.class, String.format("stuid='%s'",escapeSql(stu.getStuid())));
					  stu.setStufamily(stufamilylist);
				 }
			}
		
		}
		 
		return classs;

	}
	
	/**
	 * 查询 学生
	 */
	
		public static List<Student> queryStudentListBook(String userid, String studentName) {
			List<Student> stulist = new ArrayList<Student>();
			
			if(StringUtils.isEmpty(studentName)){
				// Without a name, returns every student saved under this userid.
				stulist = MyApplication.db.findAllByWhere(Student.class,  String.format("userid='%s'",escapeSql(userid)));
				 for(Student stu:stulist){
					  List<StuFamily> stufamilylist = MyApplication.db.findAllByWhere(StuFamily.class, String.format("stuid='%s'",escapeSql(stu.getStuid())));
					  stu.setStufamily(stufamilylist);
				 }
				
			}else{
				// The like pattern wraps the name in %, so it matches anywhere in stuname; for
				// example "明" finds both "小明" and "明明".
				String studentSql = "userid='" + escapeSql(userid) + "' and stuname like '%" + escapeSql(studentName) +"%'";
				stulist = MyApplication.db.findAllByWhere(Student.class,  studentSql);
				 for(Student stu:stulist){
					  List<StuFamily> stufamilylist = MyApplication.db.findAllByWhere(StuFamily.class, String.format("stuid='%s'",escapeSql(stu.getStuid())));
					  stu.setStufamily(stufamilylist);
					  
				 }
			}	
			 
			return stulist;

		}
		
	/**
	 * 查询 所有教师
	 */
	public static List<Teacher> queryTeacherBook(String teacherId, String dwid, String teacherName) {
		List<Teacher> teachers = new ArrayList<Teacher>();
		
		if(StringUtils.isEmpty(teacherName)){
			// Leaves out the row with the caller's own teacherId, so the list shows only the other
			// teachers under the same dwid.
			teachers = MyApplication.db.findAllByWhere(Teacher.class, String.format("dwid='%s' and teacherid !='%s'",escapeSql(dwid),escapeSql(teacherId)));
		}else{
			// Applies the same filter as the branch above, plus a like match that finds the name
			// anywhere in teachername.
			String teacherSql = "teacherid !='" +escapeSql(teacherId)+ "' and dwid='" +escapeSql(dwid)+ "' and teachername like '%" + escapeSql(teacherName) +"%'";
			teachers = MyApplication.db.findAllByWhere(Teacher.class,  teacherSql);
			
		}
		
		return teachers;
	}
}
