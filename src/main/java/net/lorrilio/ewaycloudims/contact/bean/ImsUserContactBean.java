/*
 * Holds a user's contact screen in two shapes under an int status and a message. recents is a flat
 * list of people with full details, and groups is a list where each entry is a name plus its own
 * list of members. Group members are a leaner type holding only id, name and position, so avatar,
 * phone and department are available only for recents.
 */
package net.lorrilio.ewaycloudims.contact.bean;

import java.util.List;

public class ImsUserContactBean {

    private int status;
    private String msg;
    /**
     * Null until set. The recents and groups lists inside it are independent of each other, and
     * either may be null.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returns the same list instance the setter received; no copy is made.
         */
        private List<RecentsBean> recents;
        private List<GroupsBean> groups;

        public List<RecentsBean> getRecents() {
            return recents;
        }

        public void setRecents(List<RecentsBean> recents) {
            this.recents = recents;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        /**
         * RecentsBean carries the same String fields as UserEntity apart from pinyin. The
         * differences are that UserEntity names the person nick and the phone mobile, so moving a
         * recent into a UserEntity is a field-by-field copy with those two renames.
         */
        public static class RecentsBean {

            private String id;
            private String name;
            private String headImg;
            /**
             * Job title, which is the one field RecentsBean and ContactersBean share besides id
             * and name.
             */
            private String position;
            private String dept;
            private String phone;
            private String companyName;
            /**
             * A String, not a boolean, so tests on it compare text.
             */
            private String isRepairman;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getDept() {
                return dept;
            }

            public void setDept(String dept) {
                this.dept = dept;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getIsRepairman() {
                return isRepairman;
            }

            public void setIsRepairman(String isRepairman) {
                this.isRepairman = isRepairman;
            }
        }

        /**
         * One named group; its members are in contacters, which stays null if never set.
         */
        public static class GroupsBean {

            /**
             * Group label; nothing here requires it to be unique across groups.
             */
            private String name;
            private List<ContactersBean> contacters;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ContactersBean> getContacters() {
                return contacters;
            }

            public void setContacters(List<ContactersBean> contacters) {
                this.contacters = contacters;
            }

            /**
             * Shares id, name and position with RecentsBean but none of its contact details.
             */
            public static class ContactersBean {

                private String id;
                private String name;
                private String position;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }
            }
        }
    }
}
