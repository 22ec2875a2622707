/*
 * Serializable record with an int id, a parent id pid, a compname and a peoplecount kept as a
 * String. Each field is tagged with one of the tree.annotation markers PrimaryKey, ParentId, Name
 * and Count.
 */
package com.calrero.freebird.modle;

import com.calrero.freebird.tree.annotation.ParentId;
import com.calrero.freebird.tree.annotation.PrimaryKey;
import com.calrero.freebird.tree.annotation.Name;
import com.calrero.freebird.tree.annotation.Count;

import java.io.Serializable;

public class CompContactInfo  implements Serializable{


	/**
	 * Fixed, so edits to the class do not change its serialized identity; changing the value makes
	 * earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	@PrimaryKey
    private int id;
    @ParentId
    private  int  pid = -1;
    @Name
    private  String  compname;
    @Count
    private  String peoplecount;

    public CompContactInfo() {
    }

    public CompContactInfo(int id, int pid, String compname, String peoplecount) {
        this.id = id;
        this.pid = pid;
        this.compname = compname;
        this.peoplecount = peoplecount;
    }

    /**
     * Takes compname before id, unlike the four-argument form, and leaves pid at -1.
     */
    public CompContactInfo(String compname, int id , String peoplecount) {
        this.compname = compname;
        this.id = id;
        this.peoplecount = peoplecount;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getPeoplecount() {
        return peoplecount;
    }

    public void setPeoplecount(String peoplecount) {
        this.peoplecount = peoplecount;
    }
}
