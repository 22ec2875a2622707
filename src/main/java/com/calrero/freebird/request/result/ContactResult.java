/*
 * Response holding contacts grouped under string keys, plus a contacts type and an md5 string.
 * getContactFormList flattens the groups into one list and stamps each contact with an index
 * letter taken from its group's key.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.ContactsForm;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取员工列表结果
 */
public class ContactResult extends BaseBeanResult {

    private ContactsListFormData data;

    public ContactsListFormData getData() {
        return data;
    }

    public void setData(ContactsListFormData data) {
        this.data = data;
    }

    /**
     * data must be non-null. Returns null, not an empty list, when deptContactList is null or
     * empty. Contacts keep the group order they arrive in, and each ContactsForm is changed in
     * place by setLetter before it is added.
     */
    public List<ContactsForm> getContactFormList()  {
        List<ContactsForm> datas = null;
        if ((this.data.getDeptContactList() != null) && (this.data.getDeptContactList().size() > 0)) {
            datas = new ArrayList<ContactsForm>();
            for (ContactsListForm listForm : this.data.getDeptContactList()) {
                for (ContactsForm contactsForm : listForm.getContactsList()) {
                    // All contacts in one group get the same letter, because it is derived from
                    // the group key, not from the contact.
                    contactsForm.setLetter(getAlpha(listForm.getKey()));
                    datas.add(contactsForm);
                }
            }

        }

        return datas;

    }

    /**
     * 转化首字母
     */
    private String getAlpha(String str) {
        // The key must be non-null. It takes the first character after trimming, upper-cased, and
        // keeps it only if it is A to Z: " bob" gives "B", "9x" gives "#", a blank key gives "#".
        String alpha = "#";
        if (!StringUtil.isEmpty(str.trim()) && str.trim().length() >= 1) {
            alpha = str.trim().substring(0, 1).toUpperCase();
            if (!alpha.matches("[A-Z]")) {
                alpha = "#";
            }
        }
        return alpha;
    }

    public class ContactsListFormData {
        private int contactsType;
        private String md5;
        private List<ContactsListForm> deptContactList;

        public List<ContactsListForm> getDeptContactList() {
            return deptContactList;
        }

        public void setDeptContactList(List<ContactsListForm> deptContactList) {
            this.deptContactList = deptContactList;
        }

        public int getContactsType() {
            return contactsType;
        }

        public void setContactsType(int contactsType) {
            this.contactsType = contactsType;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class ContactsListForm {

        private String key;
        private List<ContactsForm> contactsList;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<ContactsForm> getContactsList() {
            return contactsList;
        }

        public void setContactsList(List<ContactsForm> contactsList) {
            this.contactsList = contactsList;
        }

    }

}
