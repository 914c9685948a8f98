/*
 * Aggregates one record of sixteen string properties plus four lists, of TagConfig, Attach,
 * CircleComment and CircleGood entries. Every field starts null, either through an explicit
 * initializer or, for isShared, sfkfx, sfksc and sfkpb, through Java's default for object fields.
 * Getters return the stored list reference itself and setters keep the caller's list, so the bean
 * and its caller share the same list objects.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * 动态信息实体类，含附件、评论和点赞列表
 */
public class CircleInfo
{
	private String fsr = null;

	private String xplj = null;

	private String fsrid = null;
	private String bjmc = null;
	private String fssj = null;
	private String nr = null;
	private String xxid = null;
	private String dtlx = null;
	private String dtid = null;
	/**
	 * ifgood and sfpb are plain strings; no method converts them, so any test on them is a string
	 * comparison done by callers.
	 */
	private String ifgood = null;
	private String sfpb = null;
	/**
	 * These four have no initializer but, as object fields, they are still null until set, the
	 * same as the others.
	 */
	private String isShared;
	private String sfkfx;
	private String sfksc;
	private String sfkpb;
	private String yhlxid = null;

	/**
	 * Any of the four lists may be null rather than empty when never set, so iterate over them
	 * only after a null check.
	 */
	private List<TagConfig> tagconfig = null;
	private List<Attach> attachlist = null;
	private List<CircleComment> commentlist = null;
	private List<CircleGood> goodlist = null;

	/**
	 * Returns the live list, so adding or removing through it changes this bean's contents.
	 */
	public List<Attach> getAttachlist()
	{
		return attachlist;
	}

	public String getBjmc()
	{
		return bjmc;
	}

	public List<CircleComment> getCommentlist()
	{
		return commentlist;
	}

	public String getDtid()
	{
		return dtid;
	}

	public String getDtlx()
	{
		return dtlx;
	}

	public String getFsr()
	{
		return fsr;
	}

	public String getFsrid()
	{
		return fsrid;
	}

	public String getFssj()
	{
		return fssj;
	}

	public List<CircleGood> getGoodlist()
	{
		return goodlist;
	}

	public String getIfgood()
	{
		return ifgood;
	}

	public String getIsShared()
	{
		return isShared;
	}

	public String getNr()
	{
		return nr;
	}

	public String getSfkfx()
	{
		return sfkfx;
	}

	public String getSfkpb()
	{
		return sfkpb;
	}

	public String getSfksc()
	{
		return sfksc;
	}

	public String getSfpb()
	{
		return sfpb;
	}

	public List<TagConfig> getTagconfig()
	{
		return tagconfig;
	}

	public String getXplj()
	{
		return xplj;
	}

	public String getXxid()
	{
		return xxid;
	}

	public String getYhlxid()
	{
		return yhlxid;
	}

	/**
	 * Stores the given reference without copying, so later changes to the caller's list show up
	 * here.
	 */
	public void setAttachlist(List<Attach> attachlist)
	{
		this.attachlist = attachlist;
	}

	public void setBjmc(String bjmc)
	{
		this.bjmc = bjmc;
	}

	public void setCommentlist(List<CircleComment> commentlist)
	{
		this.commentlist = commentlist;
	}

	public void setDtid(String dtid)
	{
		this.dtid = dtid;
	}

	public void setDtlx(String dtlx)
	{
		this.dtlx = dtlx;
	}

	public void setFsr(String fsr)
	{
		this.fsr = fsr;
	}

	public void setFsrid(String fsrid)
	{
		this.fsrid = fsrid;
	}

	public void setFssj(String fssj)
	{
		this.fssj = fssj;
	}

	public void setGoodlist(List<CircleGood> goodlist)
	{
		this.goodlist = goodlist;
	}

	public void setIfgood(String ifgood)
	{
		this.ifgood = ifgood;
	}

	public void setIsShared(String isShared)
	{
		this.isShared = isShared;
	}

	public void setNr(String nr)
	{
		this.nr = nr;
	}

	public void setSfkfx(String sfkfx)
	{
		this.sfkfx = sfkfx;
	}

	public void setSfkpb(String sfkpb)
	{
		this.sfkpb = sfkpb;
	}

	public void setSfksc(String sfksc)
	{
		this.sfksc = sfksc;
	}

	public void setSfpb(String sfpb)
	{
		this.sfpb = sfpb;
	}

	public void setTagconfig(List<TagConfig> tagconfig)
	{
		this.tagconfig = tagconfig;
	}

	public void setXplj(String xplj)
	{
		this.xplj = xplj;
	}

	public void setXxid(String xxid)
	{
		this.xxid = xxid;
	}

	public void setYhlxid(String yhlxid)
	{
		this.yhlxid = yhlxid;
	}

}
